// Stand-in for the ads SDK's NativeAd.Image (what NativeAd.getIcon() returns).
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class NativeAdImage {
    public abstract Drawable getDrawable();
}
