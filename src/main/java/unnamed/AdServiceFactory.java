/*
 * Builds a new AdService on every get call from ten injected providers. Each dependency is fetched
 * at that moment, so whether AdServices share an instance depends on each provider. The context
 * and the URL generator come through casts to concrete provider types, which ties this factory to
 * those implementations.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AdServiceFactory implements InstanceFactory {
  public final InstanceProvider<Context> contextProvider;
  public final InstanceProvider<Executor> executorProvider;
  public final InstanceProvider<TcfStore> tcfStoreProvider;
  public final InstanceProvider<ScarUrlGenerator> urlGeneratorProvider;
  public final InstanceProvider<Clock> clockProvider;
  public final InstanceProvider<ActiveViewScript> scriptProvider;
  public final InstanceProvider<GatekeeperTask> gatekeeperProvider;
  public final InstanceProvider<ActiveViewTask> activeViewTaskProvider;
  public final InstanceProvider<DspParamBuilder> dspParamBuilderProvider;
  public final InstanceProvider<ConfigInternalTask> configTaskProvider;

  public AdServiceFactory(
      InstanceProvider<Context> contextProvider,
      InstanceProvider<Executor> executorProvider,
      InstanceProvider<TcfStore> tcfStoreProvider,
      InstanceProvider<ScarUrlGenerator> urlGeneratorProvider,
      InstanceProvider<Clock> clockProvider,
      InstanceProvider<ActiveViewScript> scriptProvider,
      InstanceProvider<GatekeeperTask> gatekeeperProvider,
      InstanceProvider<ActiveViewTask> activeViewTaskProvider,
      InstanceProvider<DspParamBuilder> dspParamBuilderProvider,
      InstanceProvider<ConfigInternalTask> configTaskProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.tcfStoreProvider = tcfStoreProvider;
    this.urlGeneratorProvider = urlGeneratorProvider;
    this.clockProvider = clockProvider;
    this.scriptProvider = scriptProvider;
    this.gatekeeperProvider = gatekeeperProvider;
    this.activeViewTaskProvider = activeViewTaskProvider;
    this.dspParamBuilderProvider = dspParamBuilderProvider;
    this.configTaskProvider = configTaskProvider;
  }

  @Override
  public final Object get() {
    // contextProvider must be a ContextProvider, or this cast throws a ClassCastException.
    Context context = ((ContextProvider) contextProvider).getContext();
    Executor executor = executorProvider.get();
    TcfStore tcfStore = tcfStoreProvider.get();
    // Same kind of rule: urlGeneratorProvider must be a ScarUrlGeneratorProvider, and the
    // generator comes from provideGenerator, not from get.
    ScarUrlGenerator scarUrlGeneratorForGmaAdapter = ((ScarUrlGeneratorProvider) urlGeneratorProvider).provideGenerator();
    Clock clock = ClockModule.provideClock();
    // Each AdService gets a fresh ActiveViewScript made here.
    ActiveViewScript activeViewJs = new ActiveViewScript();
    GatekeeperTask gatekeeperTask = gatekeeperProvider.get();
    ActiveViewTask activeViewTask = activeViewTaskProvider.get();
    DspParamBuilder dspParamBuilder = dspParamBuilderProvider.get();
    ConfigInternalTask configInternalTask = configTaskProvider.get();
    // The arguments are passed in constructor order, so reordering them or inserting one must
    // follow AdService's parameter list.
    return new AdService(
        context,
        executor,
        tcfStore,
        scarUrlGeneratorForGmaAdapter,
        clock,
        activeViewJs,
        gatekeeperTask,
        activeViewTask,
        dspParamBuilder,
        configInternalTask);
  }
}
