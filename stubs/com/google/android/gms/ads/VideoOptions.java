// Stand-in for the ads SDK's VideoOptions, with its Builder.
package com.google.android.gms.ads;

public class VideoOptions {

    public final boolean startMuted;

    public VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    /**
     * Only muting is modelled; the SDK's builder offers more video settings.
     */
    public static class Builder {
        public boolean startMuted = true;

        public Builder setStartMuted(boolean muted) {
            startMuted = muted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
