/*
 * Freehand painting view: finger strokes build a Path, and when the finger lifts the path is
 * painted into a backing bitmap that onDraw copies to the screen. onSizeChanged creates the
 * backing bitmap and its canvas at the view's size, so onDraw and clearCanvas need a size pass
 * first. Color, width and erase mode all live on one shared Paint, so a change also applies to the
 * stroke in progress.
 */
package pulse.code.photoeditor.MovieFXPhotoEditor.Mf_View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import pulse.code.photoeditor.MovieFXPhotoEditor.R;

public class Mf_DrawingView extends View implements View.OnTouchListener {


	public Path path;
	public Paint paint;
	public Bitmap bitmap;
	public Canvas canvas;
	public Paint bitmapPaint;

	public float lastBrushSize;
	public float brushSize;
	public int color = 0xFF660000;
	public boolean erase = false;

	public Mf_DrawingView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setFocusable(false);
		setFocusableInTouchMode(false);

		this.setOnTouchListener(this);

		initPaint();
	}

	public void clearCanvas(){
		// CLEAR mode wipes every pixel of the backing bitmap to transparent.
		canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
		invalidate();
	}

	public final void initPaint() {
		path = new Path();

		paint = new Paint();
		paint.setColor(color);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(20);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);

		bitmapPaint = new Paint(Paint.DITHER_FLAG);

		// brushSize comes from the medium_size resource, but the paint keeps width 20 until
		// setBrushSize is called.
		lastBrushSize = brushSize = getResources().getInteger(R.integer.medium_size);
	}

	public float getLastBrushSize(){
		return lastBrushSize;
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		// Paints the in-progress path into the backing bitmap rather than onto canvas, so it
		// reaches the screen at the next draw and stays in the stored image.
		this.canvas.drawPath(path, paint);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A resize replaces the bitmap, discarding everything drawn so far.
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
	}
	/**
	 * Static, so it is shared by every instance; any touch sets it and nothing here clears it.
	 */
	public static boolean touched;

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		touched = true;

		float eventX = event.getX(), eventY = event.getY();

		int action = event.getAction();

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				path.moveTo(eventX, eventY);

				break;
			case MotionEvent.ACTION_MOVE:
				path.lineTo(eventX, eventY);
				break;

			case MotionEvent.ACTION_UP:
				// Commits the stroke to the bitmap, then empties the path for the next one.
				canvas.drawPath(path, paint);
				path.reset();

				break;
			// Other actions are not consumed and trigger no redraw.
			default:
				return false;
		}

		invalidate();

		return true;
	}

	public void setBrushSize(float brushSize) {
		this.brushSize = brushSize;
		paint.setStrokeWidth(brushSize);
	}

	public void setColor(String color) {
		invalidate();
		// Color.parseColor throws IllegalArgumentException for strings it cannot parse, leaving
		// the old color in place.
		this.color = Color.parseColor(color);
		paint.setColor(this.color);
	}

	public void setLastBrushSize(float lastBrushSize) {
		this.lastBrushSize = lastBrushSize;
	}

	public void setErase(boolean isErase) {
		erase = isErase;
		// With CLEAR, strokes erase bitmap pixels to transparent instead of painting the color.
		if (erase)
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		else
			paint.setXfermode(null);
	}

	public void setIs_touch(String s) {

		// Only the exact string true enables touch drawing; anything else detaches the listener.
		if (s.equals("true")) {
			Log.e("#hello", "true");
			setOnTouchListener(this);

		} else {
			setOnTouchListener(null);
			Log.e("#hello", "false");

		}
	}
}
