/*
 * Loads interstitial and rewarded ads by placement id. Each load builds a loader from the adapter
 * that adapterStore finds for the placement, then posts the load through MainThreadRunner. When
 * the ad loads, the loader is put into loadedAds under that placement id. getInterstitialAds and
 * getRewardedAds both return the same loadedAds map, so both kinds share one key space. A later
 * successful load for a placement id replaces the earlier entry.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public class AdLoaderBridge extends AdLoaderBase implements AdLoaderContract {
    public AdapterStore adapterStore;

    public AdLoaderBridge(UserSettings userSettings) {
        super(userSettings);
        // The store must exist before the resolver, because the resolver is built with it.
        adapterStore = new AdapterStore();
        resolver = new AdapterResolver(adapterStore);
    }

    @Override
    public void loadInterstitial(final Context context, final AdRequestInfo request, InterstitialListener listener) {
        InterstitialAdLoader ad = new InterstitialAdLoader(context, adapterStore.find(request.getPlacementId()), request, settings, listener);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                ad.load(new AdLoadedListener() {

                    @Override
                    public void onAdLoaded() {
                        // Only successful loads reach the map; a failed load leaves whatever entry
                        // the placement already had.
                        getInterstitialAds(AdLoaderBridge.this).put(request.getPlacementId(), ad);
                    }
                });
            }
        };
        // The load runs inside the posted task, not during this call.
        MainThreadRunner.post(task);
    }

    @Override
    public void loadRewarded(final Context context, final AdRequestInfo request, RewardedListener listener) {
        RewardedAdLoader ad = new RewardedAdLoader(context, adapterStore.find(request.getPlacementId()), request, settings, listener);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                ad.load(new AdLoadedListener() {

                    @Override
                    public void onAdLoaded() {
                        getRewardedAds(AdLoaderBridge.this).put(request.getPlacementId(), ad);
                    }
                });
            }
        };
        MainThreadRunner.post(task);
    }

    public static Map getInterstitialAds(AdLoaderBridge bridge) {
        return bridge.loadedAds;
    }

    public static Map getRewardedAds(AdLoaderBridge bridge) {
        return bridge.loadedAds;
    }
}
