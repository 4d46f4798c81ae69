// Stand-in for the ads SDK's AdLoader (native ads), with its Builder. There is no ad server here:
// every load reports its failure to the listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import unnamed.AdListenerBase;
import unnamed.ResponseError;

public class AdLoader {

    public final AdListenerBase adListener;

    public AdLoader(AdListenerBase adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new ResponseError(3, "No ad to show.", "com.google.android.gms.ads", null, null));
                }
            }
        });
    }

    public static class Builder {
        public NativeAd.OnNativeAdLoadedListener nativeAdListener;
        public NativeAdOptions nativeAdOptions;
        public AdListenerBase adListener;

        /**
         * Context and ad unit id are ignored here, whereas the ads SDK requests ads for that unit.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            nativeAdOptions = options;
            return this;
        }

        public Builder withAdListener(AdListenerBase listener) {
            adListener = listener;
            return this;
        }

        /**
         * Only the ad listener reaches the loader, so the native-ad listener is never called,
         * unlike in the SDK.
         */
        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
