/*
 * Runnable that holds its owning scheduler and a name; running it does no work.
 */
package unnamed;

public final class DelayedTask implements Runnable {
  public final TaskScheduler owner;
  public final String name;

  public DelayedTask(TaskScheduler owner, String name, long time, long duration) {
    this.owner = owner;
    this.name = name;
  }

  @Override
  public final void run() {
    // Intentionally does nothing.
  }
}
