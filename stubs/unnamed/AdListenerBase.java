// Stand-in for the ads SDK's AdListener (banner and native ad events); every callback is empty.
package unnamed;

public abstract class AdListenerBase {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(ResponseError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
