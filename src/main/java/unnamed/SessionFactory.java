package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SessionFactory {
  @NonNull public final WebViewFactory loader;
  @NonNull public final Context context;
  @Nullable public final ClientSettings settings;
  @Nullable public final EventTracker callbacks;
  @Nullable public final VersionInfo timing;
  @Nullable public final ConfigurationStore storage;
  @Nullable public final UsagePolicy policy;
  @Nullable public final RequestFactory requestFactory;

  public SessionFactory(
      @NonNull WebViewFactory loader,
      @NonNull Context context,
      @Nullable ClientSettings settings,
      @Nullable EventTracker callbacks,
      @Nullable VersionInfo timing,
      @Nullable ConfigurationStore storage,
      @Nullable UsagePolicy policy,
      @Nullable RequestFactory requestFactory) {
    this.loader = loader;
    this.context = context;
    this.settings = settings;
    this.callbacks = callbacks;
    this.timing = timing;
    this.storage = storage;
    this.policy = policy;
    this.requestFactory = requestFactory;
  }

  @NonNull
  public final AdWebView create(
      @NonNull AdSizeParcel params,
      @NonNull AdConfiguration deps,
      @NonNull AdResponseInfo callbacks)
      throws WebViewCreationException {
    return WebViewFactory.newWebView(
        context,
        WebViewSizes.fromAdSize(params),
        params.name,
        false,
        false,
        settings,
        this.callbacks,
        timing,
        null,
        new SessionWebViewClient(this),
        storage,
        policy,
        deps,
        callbacks);
  }

  public static RequestFactory getRequestFactory(SessionFactory factory) {
    return factory.requestFactory;
  }
}
