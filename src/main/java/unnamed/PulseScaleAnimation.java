/*
 * Jelly-like pulse in which scaleX and scaleY swing in opposite directions, X through 1.25, 0.75
 * and 1.15 and Y through 0.75, 1.25 and 0.85, before both return to 1. Alpha rises from 0 to 1
 * when reverse is set and otherwise stays at 1. All five animators play together, with the pivots
 * held fixed.
 */
package unnamed;

import android.view.View;

public class PulseScaleAnimation extends AnimatorBase {
    @Override
    public void animate(View target) {
        float pivotXValue = this.pivotX;
        float pivotYValue = this.pivotY;

        int startAlpha = reverse ? 0 : 1;

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(target, "scaleX", 1, 1.25f, 0.75f, 1.15f, 1);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(target, "scaleY", 1, 0.75f, 1.25f, 0.85f, 1);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(target, "alpha", startAlpha, 1);
        ObjectAnimator pivotXAnim = ObjectAnimator.ofFloat(target, "pivotX", pivotXValue, pivotXValue);
        ObjectAnimator pivotYAnim = ObjectAnimator.ofFloat(target, "pivotY", pivotYValue, pivotYValue);

        getAnimator().playTogether(scaleXAnim, scaleYAnim,
                alphaAnim, pivotXAnim, pivotYAnim);
    }
}
