/*
 * Loads full-screen ads. Each request becomes an interstitial or rewarded task built from the
 * mapped ad unit ID, the inherited event sink and the caller's callback. The task's load runs
 * through TaskRunner.post. When a task reports a loaded ad, it is stored in the inherited
 * loadedAds map under the request's unmapped ad unit ID.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public class InterstitialAndRewardedLoader extends AdLoaderBase implements FullScreenAdLoader{


    public AdUnitMapper adUnitMapper;
    public InterstitialAndRewardedLoader(AdNetworkConfig config) {
        super(config);
        // The adapter and both load methods use this same mapper to translate ad unit IDs.
        adUnitMapper = new AdUnitMapper();
        adapter = new AdUnitMapperAdapter(adUnitMapper);
    }

    // both accessors return the same map of loaded ads
    public static Map getInterstitialAds(InterstitialAndRewardedLoader loader) {
        return loader.loadedAds;
    }

    public static Map getRewardedAds(InterstitialAndRewardedLoader loader) {
        return loader.loadedAds;
    }

    @Override
    public void loadInterstitial(final Context context, final AdRequestInfo request, InterstitialLoadCallback listener) {
        // The task is created on the caller's thread; only its load call runs inside the posted
        // runnable.
        final InterstitialAdTask interstitialLoader = new InterstitialAdTask(context,
                adUnitMapper.map(request.getAdUnitId()),
                request,
                eventSink,
                listener);
        

        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                interstitialLoader.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        // The entry is keyed by the original ID, not the mapped one, so lookups
                        // need the ID the caller passed. Interstitial and rewarded ads with the
                        // same ID overwrite each other because both go into one map.
                        getInterstitialAds(InterstitialAndRewardedLoader.this).put(request.getAdUnitId(), interstitialLoader);

                    }
                });
            }
        });
    }

    @Override
    public void loadRewarded(final Context context, final AdRequestInfo request, RewardedLoadCallback listener) {
        final RewardedAdTask rewardedLoader = new RewardedAdTask(context,
                adUnitMapper.map(request.getAdUnitId()),
                request,
                eventSink,
                listener);
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                rewardedLoader.load(new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        getRewardedAds(InterstitialAndRewardedLoader.this).put(request.getAdUnitId(), rewardedLoader);

                    }
                });
            }
        });

    }
}
