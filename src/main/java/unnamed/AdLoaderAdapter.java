/*
 * Loads and shows one full-screen ad for a network config. initialize clears any previous ad and
 * starts an asynchronous load using config.h() and adRequest. On success the ad is stored through
 * setAd before the callback hears of it. showAd and getAdapterName act only on a stored ad; with
 * none they do nothing or return null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;

public class AdLoaderAdapter extends BaseAdLoader {
   public FullScreenAd ad;

   public AdLoaderAdapter(final NetworkConfig config, final AdLoadObserver observer) {
      super(config, observer);
   }

   /**
    * Static setter the anonymous load callback uses to store the ad; it returns the assigned
    * value.
    */
   public static FullScreenAd setAd(final AdLoaderAdapter adapter, final FullScreenAd ad) {
      return adapter.ad = ad;
   }

   @Override
   public String getAdapterName() {
      FullScreenAd ad = this.ad;
      return ad == null ? null : ad.getResponseInfo().getAdapterClassName();
   }

   @Override
   public void initialize(final Context context) {
      // Cleared first so that after a failed reload, showAd does nothing instead of showing the
      // old ad.
      this.ad = null;
      FullScreenAd.load(context, this.config.h(), this.adRequest, new FullScreenAdLoadCallback() {
         @Override
         public void onAdFailedToLoad(final ResponseError error) {
            AdLoaderAdapter.this.callback.onAdFailedToLoad(error);
         }

         @Override
         public void onAdLoaded(final FullScreenAd loadedAd) {
            // Stored before onAdLoaded fires, so the callback can call showAd right away.
            AdLoaderAdapter.setAd(AdLoaderAdapter.this, loadedAd);
            AdLoaderAdapter.this.callback.onAdLoaded();
         }
      });
   }

   @Override
   public void showAd(final Activity activity) {
      FullScreenAd ad = this.ad;
      if (ad != null) {
         ad.show(activity, new RewardCallback() {
            // Earned rewards are ignored.
            @Override
            public void onRewardEarned(final EarnedReward reward) {
            }
         });
      }
   }
}
