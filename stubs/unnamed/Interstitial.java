// Stand-in for the ads SDK's InterstitialAd. There is no ad server here: every load reports its
// failure to the callback on the main thread, so no instance is ever made.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public abstract class Interstitial {

    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onAdFailedToLoad(new ResponseError(3, "No ad to show.", "com.google.android.gms.ads", null, null));
            }
        });
    }

    public abstract void show(Activity activity);

    public abstract void setContentCallback(ContentCallback callback);
}
