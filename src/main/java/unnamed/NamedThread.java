/*
 * Thread that, once started, sends its stored name through a new RequestSender built with null.
 */
package unnamed;

public final class NamedThread extends Thread {
  public final String name;

  public NamedThread(ThreadLauncher launcher, String name) {
    this.name = name;
  }

  @Override
  public final void run() {
    RequestSender sender = new RequestSender(null);
    sender.send(name);
  }
}
