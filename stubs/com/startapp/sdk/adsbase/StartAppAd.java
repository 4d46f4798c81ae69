// Stand-in for StartApp's com.startapp.sdk.adsbase.StartAppAd (full-screen ad). There is no ad
// server here, so showAd always reports adNotDisplayed.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public boolean showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(this);
        return false;
    }
}
