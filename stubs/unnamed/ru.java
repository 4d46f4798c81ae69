// Stand-in for the ads SDK's AdLoader (native ads), under the name the save screen calls: `a` is
// Builder (`c` forNativeAd, `g` withNativeAdOptions, `e` withAdListener, `a` build) and `a(..)` is
// loadAd. There is no ad server here: every load reports its failure to the listener on the main
// thread.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class ru {

    public final AdListenerBase adListener;

    public ru(AdListenerBase adListener) {
        this.adListener = adListener;
    }

    public void a(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new ResponseError(3, "No ad to show.", "com.google.android.gms.ads", null, null));
                }
            }
        });
    }

    public static class a {
        public y20.c nativeAdListener;
        public z20 nativeAdOptions;
        public AdListenerBase adListener;

        public a(Context context, String adUnitId) {
        }

        public a c(y20.c listener) {
            nativeAdListener = listener;
            return this;
        }

        public a g(z20 options) {
            nativeAdOptions = options;
            return this;
        }

        public a e(AdListenerBase listener) {
            adListener = listener;
            return this;
        }

        public ru a() {
            return new ru(adListener);
        }
    }
}
