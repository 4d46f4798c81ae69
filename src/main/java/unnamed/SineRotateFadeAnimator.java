/*
 * Animates a view by rotating it about its padding offsets, then moving it down and fading it,
 * with all five animators played together over 1300 ms. Translation and alpha keep 0 and 1 until
 * their sixth value, so the 700 drop and the fade happen only in the final step.
 */
package unnamed;

import android.view.View;

public class SineRotateFadeAnimator extends AnimatorBase {

    @Override
    public void animate(View view) {
        // Padding left and top become the pivot, given as repeated constant values so the pivot
        // stays fixed during the swing.
        float x = view.getPaddingLeft();
        float y = view.getPaddingTop();

        // swing around the top-left padding corner with sine easing,
        // then drop down and fade out at the end
        getAnimator().playTogether(Easing.apply(EasingCurve.SineEaseInOut, 1300f,
            ObjectAnimator.ofFloat(view, "rotation",    0,  80, 60,  80, 60,  60)),
            ObjectAnimator.ofFloat(view, "translationY",0,   0,  0,   0,  0, 700),
            ObjectAnimator.ofFloat(view, "alpha",       1,   1,  1,   1,  1,   0),
            ObjectAnimator.ofFloat(view, "pivotX",x,x
                                                                       ,x
                                                                         ,x
                                                                          ,x
                                              ,x),
            ObjectAnimator.ofFloat(view, "pivotY",y,y,y,y,y,y));
        // This matches the 1300 ms given to Easing.apply, which wraps only the rotation animator.
        setDuration(1300);

    }
}
