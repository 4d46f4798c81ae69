// Stand-in for the base sprite of the spinner library the app shipped with (not served): a
// Drawable that draws one square plane in its draw bounds, turned about its X and Y axes, and
// runs the animator its subclass builds while the progress bar shows it.
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class BaseSpinner extends Drawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public static final IntProperty<BaseSpinner> ROTATE_X = new IntProperty<BaseSpinner>("rotateX") {
        @Override
        public void setIntValue(BaseSpinner spinner, int value) {
            spinner.rotateX = value;
        }

        @Override
        public Integer get(BaseSpinner spinner) {
            return spinner.rotateX;
        }
    };
    public static final IntProperty<BaseSpinner> ROTATE_Y = new IntProperty<BaseSpinner>("rotateY") {
        @Override
        public void setIntValue(BaseSpinner spinner, int value) {
            spinner.rotateY = value;
        }

        @Override
        public Integer get(BaseSpinner spinner) {
            return spinner.rotateY;
        }
    };

    public int rotateX;
    public int rotateY;
    public Rect drawBounds = new Rect();
    public Camera camera = new Camera();
    public Matrix matrix = new Matrix();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator animator;

    public BaseSpinner() {
        paint.setColor(0xFF1565C0);
    }

    public abstract ValueAnimator createAnimator();

    public void setDrawBounds(Rect bounds) {
        drawBounds = new Rect(bounds);
    }

    // The largest square centred in the bounds, so the plane keeps its shape.
    public Rect adjustBounds(Rect bounds) {
        int size = Math.min(bounds.width(), bounds.height());
        int left = bounds.centerX() - size / 2;
        int top = bounds.centerY() - size / 2;
        return new Rect(left, top, left + size, top + size);
    }

    @Override
    public void draw(Canvas canvas) {
        camera.save();
        camera.rotateX(rotateX);
        camera.rotateY(rotateY);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-drawBounds.centerX(), -drawBounds.centerY());
        matrix.postTranslate(drawBounds.centerX(), drawBounds.centerY());
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(drawBounds, paint);
        canvas.restore();
    }

    @Override
    public void start() {
        if (animator == null) {
            animator = createAnimator();
            animator.addUpdateListener(this);
        }
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
