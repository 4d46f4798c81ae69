/*
 * Builds a new AppComponent from a context and app info on each get. The providers are cast to
 * AppContextProvider and AppInfoProvider, so any other implementation fails with
 * ClassCastException.
 */
package unnamed;

import android.content.Context;

public final class AppComponentFactory implements InstanceFactory {
  public final InstanceProvider<Context> contextProvider;
  public final InstanceProvider<AppInfo> appInfoProvider;

  public AppComponentFactory(InstanceProvider<Context> contextProvider, InstanceProvider<AppInfo> appInfoProvider) {
    this.contextProvider = contextProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public final Object get() {
    Context context = ((AppContextProvider) contextProvider).getContext();
    AppInfo app = ((AppInfoProvider) appInfoProvider).get();
    return new AppComponent(context, app);
  }
}
