package unnamed;

import android.view.View;

public class SineRotateFadeAnimator extends AnimatorBuilder2 {

    @Override
    public void animate(View view) {
        float x = view.getPaddingLeft();
        float y = view.getPaddingTop();

        // swing around the top-left padding corner with sine easing,
        // then drop down and fade out at the end
        getAnimator().playTogether(Easing.apply(EasingCurve.SineEaseInOut, 1300f,
            PropertyAnimators.ofFloat(view, "rotation",    0,  80, 60,  80, 60,  60)),
            PropertyAnimators.ofFloat(view, "translationY",0,   0,  0,   0,  0, 700),
            PropertyAnimators.ofFloat(view, "alpha",       1,   1,  1,   1,  1,   0),
            PropertyAnimators.ofFloat(view, "pivotX",x,x
                                                                       ,x
                                                                         ,x
                                                                          ,x
                                              ,x),
            PropertyAnimators.ofFloat(view, "pivotY",y,y,y,y,y,y));
        setDuration(1300);

    }
}
