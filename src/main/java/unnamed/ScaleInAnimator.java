/*
 * Grows the view from 0.1 through 0.475 to full scale while it moves into place. When getBottom is
 * 300, translationY runs from -300 through 60 to 0. Alpha goes 0, 1, 1 when reverse is true and
 * stays at 1 otherwise.
 */
package unnamed;

import android.view.View;

public class ScaleInAnimator extends AnimatorBase {
    @Override
    public void animate(View target) {
        int translationHeight = target.getBottom();
        int startScale = 0;
        int endScale = 1;
        float startTranslation = -translationHeight;
        float endTranslation = 0;
        int startAlpha = reverse ? 0 : 1;

        getAnimator().playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", startScale + 0.1f, 0.475f, startScale + endScale),
                ObjectAnimator.ofFloat(target, "scaleY", startScale + 0.1f, 0.475f, startScale + endScale),
                ObjectAnimator.ofFloat(target, "translationY", startTranslation, 60, endTranslation),
                ObjectAnimator.ofFloat(target, "alpha", startAlpha, 1, 1));
    }
}
