/*
 * Adapts a NativeAdData into the AdDataMapper form. The constructor copies each of its assets
 * (advertiser, images, texts, icon, rating, price, store, extras and video controller) through the
 * base setters and keeps the source in nativeAd.
 */
package unnamed;

import android.view.View;

import java.util.Map;

public final class NativeAdDataMapper extends AdDataMapper {
  public final NativeAdData nativeAd;

  public NativeAdDataMapper(final NativeAdData data) {
    this.nativeAd = data;
    this.setAdvertiser(data.getAdvertiser());
    this.setImages(data.getImages());
    this.setBody(data.getBody());
    this.setIcon(data.getIcon());
    this.setCallToAction(data.getCallToAction());
    this.setHeadline(data.getHeadline());
    this.setStarRating(data.getStarRating());
    this.setPrice(data.getPrice());
    this.setStore(data.getStore());
    this.setExtras(data.getExtras());
    // Both flags are set true for every instance, whatever data holds.
    this.setHandlesClicks(true);
    this.setRecordsImpressions(true);
    this.setVideoController(data.getVideoController());
  }

  @Override
  public final void mapSharedElements(final View view, final Map<String, View> assetViews, final Map<String, View> otherAssetViews) {
    if (view instanceof AdContainerView) {
      final AdContainerView adView = (AdContainerView)view;
      throw null;
    }

    if ((TrackedView)TrackedView.registry.get(view) != null) {
      throw null;
    }
  }
}
