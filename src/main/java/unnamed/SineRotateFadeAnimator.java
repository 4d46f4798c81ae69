package unnamed;

import android.view.View;

public class SineRotateFadeAnimator extends AnimatorBuilder2 {

    @Override
    public void animate(View view) {
        float willLaidOutIfNeeded = view.getPaddingLeft();
        float debuggable = view.getPaddingTop();

        // swing around the top-left padding corner with sine easing,
        // then drop down and fade out at the end
        getAnimator().playTogether(Easing.apply(EasingCurve.SineEaseInOut, 1300f,
            PropertyAnimators.ofFloat(view, "rotation",    0,  80, 60,  80, 60,  60)),
            PropertyAnimators.ofFloat(view, "translationY",0,   0,  0,   0,  0, 700),
            PropertyAnimators.ofFloat(view, "alpha",       1,   1,  1,   1,  1,   0),
            PropertyAnimators.ofFloat(view, "pivotX",willLaidOutIfNeeded,willLaidOutIfNeeded
                                                                       ,willLaidOutIfNeeded
                                                                         ,willLaidOutIfNeeded
                                                                          ,willLaidOutIfNeeded
                                              ,willLaidOutIfNeeded),
            PropertyAnimators.ofFloat(view, "pivotY",debuggable,debuggable,debuggable,debuggable,debuggable,debuggable));
        setDuration(1300);

    }
}
