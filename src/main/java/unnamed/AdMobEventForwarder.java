package unnamed;

import com.google.ads.mediation.AbstractAdViewAdapter;

/**
 * Forwards ad events to a mediation listener on behalf of an adapter.
 */
public final class AdMobEventForwarder extends BaseAdListener implements
        NativeAdData.OnAdLoadedListener, AdObject.AdEventListener, AdObject.AdLoadListener {

    /**
     * The adapter that this forwarder reports for.
     */
    public final AbstractAdViewAdapter adapter;

    /**
     * The mediation listener to forward events to.
     */
    public final MediationListener mediationListener;

    /**
     * Initialize adapter and mediation listener references for event forwarding.
     */
    public AdMobEventForwarder(AbstractAdViewAdapter adapter,
            MediationListener mediationListener) {
        this.adapter = adapter;
        this.mediationListener = mediationListener;
    }

    /**
     * Forward onAdClosed event.
     */
    @Override
    public final void onAdClosed() {
        mediationListener.onAdClosed(adapter);
    }

    /**
     * Forward onAdFailedToLoad event.
     */
    @Override
    public final void onAdFailedToLoad(ResponseError responseError) {
        mediationListener.onAdFailedToLoad(adapter, responseError);
    }

    /**
     * Forward onAdLeftApplication event.
     */
    @Override
    public final void onAdLeftApplication() {
        mediationListener.onAdLeftApplication(adapter);
    }

    /**
     * Forward onAdLoaded event.
     */
    @Override
    public final void onAdLoaded(NativeAdData ad) {
        mediationListener.onAdLoaded(adapter, new NativeAdDataMapper(ad));
    }

    /**
     * Forward onAdOpened event.
     */
    @Override
    public final void onAdOpened() {
        mediationListener.onAdOpened(adapter);
    }

    /**
     * Forward onAdClicked event.
     */
    @Override
    public final void onAdClicked() {
        mediationListener.onAdClicked(adapter);
    }

    /**
     * Not forwarded.
     */
    @Override
    public final void onAdLoadStarted() {}

    /**
     * Forward onCustomEvent event.
     */
    @Override
    public final void onCustomEvent(AdObject ad, String eventData) {
        mediationListener.onCustomEvent(adapter, ad, eventData);
    }

    /**
     * Forward onAdImpression event.
     */
    @Override
    public final void onAdImpression(AdObject ad) {
        mediationListener.onAdImpression(adapter, ad);
    }

}
