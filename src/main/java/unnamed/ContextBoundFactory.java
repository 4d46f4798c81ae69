package unnamed;

import android.content.Context;

public final class ContextBoundFactory implements InstanceFactory {
   public final InstanceProvider<Context> contextProvider;
   public final InstanceProvider<ServiceConfig> firstProvider;
   public final InstanceProvider<ServiceState> secondProvider;
   public final InstanceProvider<ServiceCallback> thirdProvider;

   public ContextBoundFactory(InstanceProvider
           <Context> contextProvider, InstanceProvider
           <ServiceConfig> firstProvider, InstanceProvider
           <ServiceState> secondProvider, InstanceProvider
           <ServiceCallback> thirdProvider) {
      this.contextProvider = contextProvider;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
   }

   @Override
   public final Object get() {
      Context context = ((ContextSupplier)this.contextProvider).getContext();
      ServiceConfig config = ((ServiceConfigProvider)this.firstProvider).provide();
      ServiceState state = ((ServiceStateProvider)this.secondProvider).get();
      ServiceCallback callback = this.thirdProvider.get();
      return new ContextBoundService(context, config, state, callback);
   }
}
