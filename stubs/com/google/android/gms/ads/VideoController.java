// Stand-in for the ads SDK's VideoController and its VideoLifecycleCallbacks.
package com.google.android.gms.ads;

public abstract class VideoController {

    public abstract boolean hasVideoContent();

    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    public static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
