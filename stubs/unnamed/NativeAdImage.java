// Stand-in for the ads SDK's NativeAd.Image (what y20.f() returns): `a` is getDrawable.
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class NativeAdImage {
    public abstract Drawable a();
}
