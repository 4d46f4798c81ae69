package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * {@link ThreadFactory} that sets thread name.
 * 
 */
public final class NamedThreadFactory implements ThreadFactory {

  public final String  threadName;

  // The given name is not used; every thread gets the same fixed name.
  public NamedThreadFactory(final String threadName) {
        this.threadName = "Loader:ExtractorMediaPeriod";
  }

  @Override
  public final Thread newThread(final Runnable runnable) {
    return new Thread(runnable, threadName);
  }

}
