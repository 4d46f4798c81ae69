// Stand-in for the ads SDK's InterstitialAdLoadCallback.
package unnamed;

public abstract class InterstitialLoadCallback {
    public void onAdLoaded(Interstitial ad) {
    }

    public void onAdFailedToLoad(ResponseError error) {
    }
}
