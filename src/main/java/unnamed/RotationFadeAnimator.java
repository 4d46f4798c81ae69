/*
 * Swings the view from -90 to 0 degrees about its bottom-left padding corner. Alpha goes from 0 to
 * 1 when reverse is true and stays at 1 otherwise.
 */
package unnamed;

import android.view.View;

public class RotationFadeAnimator extends AnimatorBase {
    @Override
    public void animate(View target) {
        int startRotation = -90;
        int endRotation = 0;
        int startAlpha = reverse ? 0 : 1;
        int endAlpha = 1;
        float x = target.getPaddingLeft();
        float y = target.getHeight() - target.getPaddingBottom();

        // The pivot values animate from x to x and y to y, which holds the pivot fixed while the
        // rotation runs.
        getAnimator().playTogether(
                ObjectAnimator.ofFloat(target, "rotation", startRotation, endRotation),
                ObjectAnimator.ofFloat(target, "alpha", startAlpha, endAlpha),
                ObjectAnimator.ofFloat(target, "pivotX", x, x),
                ObjectAnimator.ofFloat(target, "pivotY", y, y));
    }
}
