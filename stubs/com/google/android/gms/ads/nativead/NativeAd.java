// Stand-in for the ads SDK's NativeAd and its OnNativeAdLoadedListener. No ad server answers here,
// so no instance is ever made.
package com.google.android.gms.ads.nativead;

import unnamed.MediaContent;
import unnamed.NativeAdImage;

public abstract class NativeAd {

    public abstract void destroy();

    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getHeadline();

    public abstract NativeAdImage getIcon();

    public abstract MediaContent getMediaContent();

    public abstract String getPrice();

    public abstract Double getStarRating();

    public abstract String getStore();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
