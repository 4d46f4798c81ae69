package unnamed;

public final class NamedThread extends Thread {
  public final String name;

  public NamedThread(ThreadLauncher launcher, String name) {
    this.name = name;
  }

  @Override
  public final void run() {
    RequestSender logger = new RequestSender(null);
    logger.send(name);
  }
}
