/*
 * Builds a new Scheduler on each get call. It uses the value from the data provider and the
 * background executor from AdExecutors, which is null-checked first.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class SchedulerProvider implements InstanceFactory {
  public final InstanceProvider<AdData> dataProvider;
  public final InstanceProvider<Executor> executorProvider;

  public SchedulerProvider(InstanceProvider<AdData> dataProvider, InstanceProvider<Executor> executorProvider) {
    this.dataProvider = dataProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    AdData data = dataProvider.get();
    ListeningExecutor executor = AdExecutors.background;
    NullChecks.checkNotNull(executor);
    return new Scheduler<>(data, executor);
  }
}
