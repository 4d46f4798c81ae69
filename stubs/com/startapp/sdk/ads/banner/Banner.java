// Stand-in for StartApp's com.startapp.sdk.ads.banner.Banner: a view that can sit in a layout and
// shows nothing (no ad server here).
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    public Banner(Context context) {
        super(context);
    }
}
