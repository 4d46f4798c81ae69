package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public class FadeSlideRotateAnimation extends BaseViewAnimator {
    private static final int INITIAL_ROTATION = 0;
    private static final int FINAL_ROTATION = 120;

    @Override
    public void animate(@NonNull View view) {
        // offset in whole pixels
        int offset = (int) distance;

        // final alpha depends on the fade direction
        int finalAlpha = !fadeOut ? 1 : 0;

        // chain the animation and add to the Animator-set
        getAnimator()
                .playTogether(
                        PropertyAnimator.ofFloat(view, "alpha", 1.0F, finalAlpha),
                        PropertyAnimator.ofFloat(view, "translationX", 0.0F, offset),
                        PropertyAnimator.ofFloat(
                                view,
                                "rotation",
                                INITIAL_ROTATION,
                                FINAL_ROTATION
                        )
                );
    }
}
