// Stand-in for the ads SDK's banner view com.google.android.gms.ads.AdView. There is no ad server
// here: it shows nothing, and every load reports its failure to the listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.AdListenerBase;
import unnamed.ResponseError;

public class AdView extends FrameLayout {

    public AdListenerBase adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListenerBase listener) {
        adListener = listener;
    }

    // The listener is read when the failure is delivered, so one set right after loadAd hears it.
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new ResponseError(3, "No ad to show.", "com.google.android.gms.ads", null, null));
                }
            }
        });
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
