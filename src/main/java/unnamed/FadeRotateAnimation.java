/*
 * Animation that fades the view from fully opaque to transparent while rotating it 200 degrees,
 * all played together in the base class's animator; the pivot animators keep pivotX and pivotY at
 * the base class values for the whole run.
 */
package unnamed;

import android.view.View;

public class FadeRotateAnimation extends AnimatorBase {
    @Override
    public void animate(View target) {
        float pivotXValue = this.pivotX;
        float pivotYValue = this.pivotY;

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(target, "alpha", 1, 0);
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(target, "rotation", 0, 200);
        ObjectAnimator pivotXAnim = ObjectAnimator.ofFloat(target, "pivotX", pivotXValue, pivotXValue);
        ObjectAnimator pivotYAnim = ObjectAnimator.ofFloat(target, "pivotY", pivotYValue, pivotYValue);

        getAnimator().playTogether(alphaAnim,
                rotateAnim, pivotXAnim, pivotYAnim);
    }
}
