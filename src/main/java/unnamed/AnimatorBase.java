/*
 * Base for view animations. Its setters return this, so calls can be chained. setupView first puts
 * the target back to its neutral state and then runs the subclass's animate on it. start applies
 * the stored duration to the shared animator and starts it.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

public abstract class AnimatorBase {
  public AnimatorSetWrapper animator;
  public float pivotX;
  public float pivotY;
  public long duration;
  public long delay;
  public boolean reverse;

  public AnimatorBase() {
    pivotX = 0;
    pivotY = 0;
    // Both default to 1000, in milliseconds for the duration.
    duration = 1000L;
    delay = 1000;
    reverse = false;
    animator = new AnimatorSetWrapper();
  }

  public AnimatorBase setInterpolator(Interpolator interpolator) {
    animator.setInterpolator(interpolator);
    return this;
  }

  /**
   * Goes straight to the animator, unlike setDelay, which only stores a value in the field.
   */
  public AnimatorBase setStartDelay(long delay) {
    getAnimator().setStartDelay(delay);
    return this;
  }

  public AnimatorBase setDelay(int delay) {
    this.delay = delay;
    return this;
  }

  public AnimatorBase setPivotX(float pxValue) {
    pivotX = pxValue;
    return this;
  }

  public AnimatorBase setPivotYValue(float pyValue) {
    pivotY = pyValue;
    return this;
  }

  /**
   * Only stored: startAnimation passes it to the animator, so a change takes effect at the next
   * start.
   */
  public AnimatorBase setDuration(long duration) {
    this.duration = duration;
    return this;
  }

  public AnimatorBase addListener(AnimatorWrapper.AnimatorListener animatorListener) {
    animator.addListener(animatorListener);
    return this;
  }

  public AnimatorBase setReverse(boolean reverse) {
    this.reverse = reverse;
    return this;
  }

  public void startAnimation() {
    animator.setDuration(duration);
    animator.start();
  }

  public abstract void animate(View target);

  public void start() {
    startAnimation();
  }

  public void resetView(View target) {
    ViewProperties.setAlpha(target, 1f);
    ViewProperties.setScaleX(target, 1);
    ViewProperties.setScaleY(target, 1);
    ViewProperties.setTranslationX(target, 0);
    ViewProperties.setTranslationY(target, 0);
    ViewProperties.setRotation(target, 0);
    ViewProperties.setRotationY(target, 0);
    ViewProperties.setRotationX(target, 0);
    // The pivot is the centre of the measured size; for a view not yet measured it is 0, 0.
    ViewProperties.setPivotX(target, target.getMeasuredWidth() / 2f);
    ViewProperties.setPivotY(target, target.getMeasuredHeight() / 2f);
  }

  public AnimatorBase setupView(View target) {
    resetView(target);
    animate(target);

    return this;
  }

  public long getDuration() {
    return duration;
  }

  public AnimatorSetWrapper getAnimator() {
    return animator;
  }
}
