package pulse.code.photoeditor.MovieFXPhotoEditor.Mf_View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Zoomable image view. The picture is drawn through one matrix: two fingers always pinch-zoom
 * (and move) it, one finger pans it only when pan is on. getCurrentZoom and getTransForm read that
 * same matrix, so a view point maps to a picture pixel as (point - translation) / zoom.
 */
public class Mf_TouchImageView extends ImageView {

    public Matrix matrix = new Matrix();
    public float[] values = new float[9];
    public boolean pan = false;
    public PointF last = new PointF();
    public float lastDistance;

    public Mf_TouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public Mf_TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitToScreen();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToScreen();
    }

    /**
     * Scales the picture to fit the view, keeping its aspect ratio, and centres it. Does nothing
     * until both the picture and the view have a size.
     */
    public void fitToScreen() {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float imageWidth = getDrawable().getIntrinsicWidth();
        float imageHeight = getDrawable().getIntrinsicHeight();
        float scale = Math.min(getWidth() / imageWidth, getHeight() / imageHeight);
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - imageWidth * scale) / 2, (getHeight() - imageHeight * scale) / 2);
        setImageMatrix(matrix);
    }

    public float getCurrentZoom() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public PointF getTransForm() {
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    lastDistance = distance(event);
                    last.set(midX(event), midY(event));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    // Scale about the fingers' midpoint, then follow the midpoint's move; the
                    // first move after a finger change only takes the new starting point.
                    float distance = distance(event);
                    float x = midX(event);
                    float y = midY(event);
                    if (lastDistance > 0) {
                        matrix.postScale(distance / lastDistance, distance / lastDistance, last.x, last.y);
                        matrix.postTranslate(x - last.x, y - last.y);
                        setImageMatrix(matrix);
                    }
                    lastDistance = distance;
                    last.set(x, y);
                } else {
                    if (pan) {
                        matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                        setImageMatrix(matrix);
                    }
                    last.set(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Carry on from the finger that stays, so the picture does not jump.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(stay), event.getY(stay));
                lastDistance = 0;
                break;
        }
        return true;
    }

    public float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public float midX(MotionEvent event) {
        return (event.getX(0) + event.getX(1)) / 2;
    }

    public float midY(MotionEvent event) {
        return (event.getY(0) + event.getY(1)) / 2;
    }
}
