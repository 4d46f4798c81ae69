/*
 * Builds a new ContextBoundService from four providers on every get. The context, config and state
 * providers are cast to ContextSupplier, ServiceConfigProvider and ServiceStateProvider and read
 * through those types' methods. Callers must therefore pass those implementations, or get fails
 * with a ClassCastException. The callback comes from the plain provider get.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundFactory implements InstanceFactory {
   public final InstanceProvider<Context> contextProvider;
   public final InstanceProvider<ServiceConfig> configProvider;
   public final InstanceProvider<ServiceState> stateProvider;
   public final InstanceProvider<ServiceCallback> callbackProvider;

   public ContextBoundFactory(InstanceProvider
           <Context> contextProvider, InstanceProvider
           <ServiceConfig> configProvider, InstanceProvider
           <ServiceState> stateProvider, InstanceProvider
           <ServiceCallback> callbackProvider) {
      this.contextProvider = contextProvider;
      this.configProvider = configProvider;
      this.stateProvider = stateProvider;
      this.callbackProvider = callbackProvider;
   }

   @Override
   public final Object get() {
      Context context = ((ContextSupplier)this.contextProvider).getContext();
      ServiceConfig config = ((ServiceConfigProvider)this.configProvider).provide();
      ServiceState state = ((ServiceStateProvider)this.stateProvider).get();
      ServiceCallback callback = this.callbackProvider.get();
      return new ContextBoundService(context, config, state, callback);
   }
}
