/*
 * Describes a native ad's assets through abstract getters for text, images, store and rating
 * details, a video controller and extras. Subclasses supply the values, and OnAdLoadedListener
 * hands a loaded instance to the caller.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

import java.util.List;

@Deprecated
public abstract class NativeAdData {

    @Deprecated
    public interface OnAdLoadedListener {

        /**
         * Receives the loaded ad, which is annotated as non-null.
         */
        void onAdLoaded(@RecentlyNonNull NativeAdData ad);
    }

    @RecentlyNonNull
    public abstract String getHeadline();

    @RecentlyNonNull
    public abstract String getBody();

    @RecentlyNonNull
    public abstract String getCallToAction();

    @RecentlyNonNull
    public abstract String getAdvertiser();

    @RecentlyNonNull
    public abstract AdImage getIcon();

    @RecentlyNonNull
    public abstract List<AdImage> getImages();

    @RecentlyNonNull
    public abstract String getStore();

    /**
     * The star rating comes back as a boxed Double rather than a primitive.
     */
    @RecentlyNonNull
    public abstract Double getStarRating();

    @RecentlyNonNull
    public abstract String getPrice();

    @Deprecated
    @RecentlyNonNull
    public abstract AdVideoController getVideoController();

    @RecentlyNonNull
    public abstract Object getExtras();
}
