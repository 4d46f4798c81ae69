// Stand-in for the ads SDK's com.google.android.gms.ads.nativead.MediaView: an empty frame.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.MediaContent;

public class MediaView extends FrameLayout {

    public MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the content; the SDK's view also displays its media.
     */
    public void setMediaContent(MediaContent content) {
        mediaContent = content;
    }
}
