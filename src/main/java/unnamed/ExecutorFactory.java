/*
 * Builds a new ExecutorBinding on each get, from the AdEventListener that eventsProvider supplies
 * and the static AdExecutors.defaultExecutor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorFactory implements InstanceFactory {
   public final InstanceProvider<AdEventListener> eventsProvider;
   public final InstanceProvider<Executor> executorProvider;

   public ExecutorFactory(final InstanceProvider<AdEventListener> eventsProvider, final InstanceProvider<Executor> executorProvider) {
      this.eventsProvider = eventsProvider;
      this.executorProvider = executorProvider;
   }

   @Override
   public final Object get() {
      AdEventListener events = this.eventsProvider.get();
      TaskExecutorService executor = AdExecutors.defaultExecutor;
      // Fails before any binding is created if defaultExecutor has not been set.
      NullChecks.checkNotNull(executor);
      return new ExecutorBinding(events, executor);
   }
}
