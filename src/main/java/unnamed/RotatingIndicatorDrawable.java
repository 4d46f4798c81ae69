/*
 * Spinner drawable that flips on X to -180 degrees in the first half and on Y to -180 in the
 * second, eased over 1200 ms; new bounds pass through adjustBounds first.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;

public class RotatingIndicatorDrawable extends BaseSpinner {

    @Override
    public ValueAnimator createAnimator() {
        float[] positions = new float[] {0, .5f, 1};

        AnimatorBuilder builder = new AnimatorBuilder(this);
        return builder.rotateX(positions, 0, -180, -180)
                .rotateY(positions, 0, 0, -180)
                .duration(1200L)
                .easeInOut(positions)
                .build();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        setDrawBounds(adjustBounds(bounds));
    }
}
