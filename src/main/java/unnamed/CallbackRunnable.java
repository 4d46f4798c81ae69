package unnamed;

/**
 * {@code CallbackRunnable} invokes its target when run.
 */
public final class CallbackRunnable implements Runnable {
  public final CallbackTarget target;

  public CallbackRunnable(CallbackDispatcher channel, CallbackTarget target) {
    this.target = target;
  }

  @Override
  public final void run() {
    target.invoke();
  }
}
