// Stand-in for the ads SDK's MediaContent (what NativeAd.getMediaContent() returns).
package unnamed;

import com.google.android.gms.ads.VideoController;

public abstract class MediaContent {
    public abstract VideoController getVideoController();
}
