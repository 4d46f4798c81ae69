/*
 * Composite animated drawable that owns child drawables made by the subclass, draws them after its
 * own content, and passes start, stop, bounds and alpha on to them. The constructor builds the
 * children, registers the group as their callback, and then lets the subclass configure them.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class AnimationGroup extends AnimatedDrawable {
  public AnimatedDrawable[] children;
  public int alpha;

  /**
   * createChildren runs before setupChildren, so the array given to setupChildren is already built
   * and attached.
   */
  public AnimationGroup() {
    children = createChildren();
    attachChildren();
    setupChildren(children);
  }
  
  /**
   * Each child draws between save and restoreToCount, so canvas changes made by one child don't
   * carry into the next.
   */
  public void drawChildren(Canvas canvas) {
    if (children != null) {
      for (AnimatedDrawable spinner : children) {
        int saveCount = canvas.save();
        spinner.draw(canvas);
        canvas.restoreToCount(saveCount);
      }
    }
  }

  public AnimatedDrawable getChild(int index) {
    return children == null ? null : children[index];
  }

  public int getChildCount() {
    return children == null ? 0 : children.length;
  }

  @Override
  public void stop() {
    super.stop();
    AnimatorUtils.stop(children);
  }

  @Override
  public void start() {
    super.start();
    AnimatorUtils.start(children);
  }

  public void setupChildren(AnimatedDrawable... children) {
    // no-op
  }

  @Override
  public ValueAnimator createAnimator() {
    return null;
  }

  @Override
  public void drawSelf(Canvas canvas) {
    // no-op
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);
    drawChildren(canvas);
  }

  @Override
  public boolean isRunning() {
    // Reports running when AnimatorUtils says the children are running or when the base class says
    // it is running.
    return AnimatorUtils.isRunning(children) || super.isRunning();
  }

  @Override
  public void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    for (AnimatedDrawable spinner : children) {
      spinner.setBounds(bounds);
    }
  }

  public abstract AnimatedDrawable[] createChildren();

  public final void attachChildren() {
    if (children == null) {
      return;
    }

    for (AnimatedDrawable spinner : children) {
      spinner.setCallback(this);
    }
  }

  @Override
  public int getAlphaValue() {
    return alpha;
  }

  /**
   * Stores the alpha and pushes the same value to every child, so the children follow the group's
   * alpha.
   */
  @Override
  public void setAlphaValue(int alpha) {
    this.alpha = alpha;
    for (int i = 0; i < getChildCount(); i++) {
      getChild(i).setAlphaValue(alpha);
    }
  }
}
