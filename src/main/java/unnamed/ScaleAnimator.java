/*
 * Pop-in animation that scales the view from 0.3 past 1.05, down to 0.9, and settles at 1, with
 * the pivot held fixed.
 */
package unnamed;

import android.view.View;

public class ScaleAnimator extends AnimatorBase {
  @Override
  public void animate(View target) {
    float px = pivotX;
    float py = pivotY;
    // Reverse starts alpha at 0 so the view fades in; otherwise alpha stays at 1.
    int alpha = reverse ? 0 : 1;

    getAnimator().playTogether(ObjectAnimator.ofFloat(target, "alpha", alpha, 1, 1, 1),
        ObjectAnimator.ofFloat(target, "scaleX", .3f, 1.05f, .9f, 1),
        ObjectAnimator.ofFloat(target, "scaleY", .3f, 1.05f, .9f, 1),
        ObjectAnimator.ofFloat(target, "pivotX", px, px),
        ObjectAnimator.ofFloat(target, "pivotY", py, py));
  }
}
