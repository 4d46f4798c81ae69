/*
 * Holds the dependencies needed to create ad web views and builds a new one on each create call.
 * create combines the stored context, settings, tracker, version info, storage and policy with the
 * ad size, configuration and response info passed to that call. It also hands the factory itself
 * to a new SessionWebViewClient. The static getRequestFactory exposes the request factory of
 * whichever instance it is given.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SessionFactory {
  @NonNull public final WebViewFactory loader;
  @NonNull public final Context context;
  @Nullable public final ClientSettings settings;
  @Nullable public final EventTracker eventTracker;
  @Nullable public final VersionInfo versionInfo;
  @Nullable public final ConfigurationStore storage;
  @Nullable public final UsagePolicy policy;
  @Nullable public final RequestFactory requestFactory;

  public SessionFactory(
      @NonNull WebViewFactory loader,
      @NonNull Context context,
      @Nullable ClientSettings settings,
      @Nullable EventTracker eventTracker,
      @Nullable VersionInfo versionInfo,
      @Nullable ConfigurationStore storage,
      @Nullable UsagePolicy policy,
      @Nullable RequestFactory requestFactory) {
    this.loader = loader;
    this.context = context;
    this.settings = settings;
    this.eventTracker = eventTracker;
    this.versionInfo = versionInfo;
    this.storage = storage;
    this.policy = policy;
    this.requestFactory = requestFactory;
  }

  @NonNull
  public final AdWebView create(
      @NonNull AdSizeParcel adSize,
      @NonNull AdConfiguration adConfiguration,
      @NonNull AdResponseInfo responseInfo)
      throws WebViewCreationException {
    // The web view size is derived from adSize, while adSize.name is passed separately; the two
    // false flags and the null argument are the same for every session.
    return WebViewFactory.newWebView(
        context,
        WebViewSizes.fromAdSize(adSize),
        adSize.name,
        false,
        false,
        settings,
        this.eventTracker,
        versionInfo,
        null,
        new SessionWebViewClient(this),
        storage,
        policy,
        adConfiguration,
        responseInfo);
  }

  /**
   * Static accessor that returns the given factory's request factory, which may be null.
   */
  public static RequestFactory getRequestFactory(SessionFactory factory) {
    return factory.requestFactory;
  }
}
