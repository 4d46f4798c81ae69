package unnamed;

import android.view.View;

public class ScaleAnimator extends AnimatorBuilder2 {
  @Override
  public void animate(View target) {
    float px = pivotX;
    float py = pivotY;
    int alpha = reverse ? 0 : 1;

    getAnimator().playTogether(PropertyAnimators.ofFloat(target, "alpha", alpha, 1, 1, 1),
        PropertyAnimators.ofFloat(target, "scaleX", .3f, 1.05f, .9f, 1),
        PropertyAnimators.ofFloat(target, "scaleY", .3f, 1.05f, .9f, 1),
        PropertyAnimators.ofFloat(target, "pivotX", px, px),
        PropertyAnimators.ofFloat(target, "pivotY", py, py));
  }
}
