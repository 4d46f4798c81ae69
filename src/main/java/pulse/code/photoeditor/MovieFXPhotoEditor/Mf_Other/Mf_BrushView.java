/*
 * Draws a brush-position preview: a filled red circle, a red ring with a crosshair, or a crosshair
 * plus a green stroke path, picked by mode, with an optional small red dot at the base center.
 * Sizes and positions are fixed dp values multiplied by the display density cut to an int, so a
 * 2.625 density screen uses 2. Callers pick the shape with setMode and feed a stroke through
 * startStroke and then addLinePoint. Each stroke point is stored offsetY above the given y, the
 * same upward shift the circle and cross use. None of these setters invalidates, so changes appear
 * only on the next redraw.
 */
package pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class Mf_BrushView extends View {

	public float centerX, centerY, radius;
	public float offsetY;
	public DisplayMetrics displayMetrics;
	public int density;
	public float dotRadius;
	public final float ringOffset;
	public float circleRadius;
	public Path path;
	
	public Mf_BrushView(Context context, AttributeSet attrs) {
		super(context, attrs);
		displayMetrics = getResources().getDisplayMetrics();
		density=(int)displayMetrics.density;
		// With density 2 the center sits at (332, 400) px, and the circle and cross draw offsetY
		// higher, at y 200.
		centerX = 166 * density;
		centerY = 200 * density;
		radius = 33 * density;
		path=new Path();
		offsetY=100*density;
		dotRadius=3*density;
		// Ring mode lifts the ring by this amount instead of offsetY: with density 2, 400 - 132 =
		// 268 px.
		ringOffset = 66 * density;
		circleRadius = 33 * density;
	}

	public int modeCircle=1;
	public int modeRing = 2;
	public int modeCross = 3;
	public int modeTransparent = 0;
	public int mode = modeCircle;
	public int alpha = 200;
	
	public void setMode(int mode) {
		this.mode=mode;
		
	}
	/**
	 * Needs startStroke first so the path has a starting point to join to.
	 */
	public void addLinePoint(float x, float y){
		path.lineTo(x, y-offsetY);
	}
	
	public void startStroke(float x, float y){
		// Reset drops the previous stroke, so only one stroke is ever previewed.
		path.reset();
		path.moveTo(x, y-offsetY);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.save();

		// Transparent mode skips every shape, so the view adds nothing of its own.
		if (mode==modeTransparent){
			System.out.println("dhaka TRANSPARENT");
			canvas.drawColor(Color.TRANSPARENT);
		}
		else{

			// The path draws before the dot and crosshair, so they paint over it.
			if(mode==modeCross){
			Paint linePaint = new Paint();
			linePaint.setColor(Color.argb(alpha, 0, 255, 0));
			linePaint.setStrokeWidth(3 * density);
			linePaint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(path, linePaint);
			}

			// The dot marks the unshifted center and shows whenever offsetY is positive or in ring
			// mode.
			if(offsetY>0 || mode==modeRing){
				Paint dotPaint = new Paint();
				dotPaint.setColor(Color.argb(255, 255, 0, 0));
				dotPaint.setAntiAlias(true);
				canvas.drawCircle(centerX , centerY , dotRadius, dotPaint);
			}
			if (mode == modeCircle) {
				Paint ringPaint = new Paint();
				{
					ringPaint.setColor(Color.argb(alpha, 255, 0, 0));
					ringPaint.setAntiAlias(true);
					canvas.drawCircle(centerX, centerY-offsetY, circleRadius, ringPaint);
				}
			} else
			if (mode == modeCross) {
				Paint ringPaint = new Paint();
				{
					ringPaint.setColor(Color.argb(alpha, 255, 0, 0));
					ringPaint.setStyle(Paint.Style.STROKE);
					ringPaint.setStrokeWidth(4 * density);
					ringPaint.setAntiAlias(true);
					canvas.drawCircle(centerX, centerY-offsetY, radius, ringPaint);
				}

				{
					// Same paint, thinner stroke: the two lines span the ring's diameter through
					// its center.
					ringPaint.setStrokeWidth(1 * density);
					canvas.drawLine(centerX - radius, centerY-offsetY, centerX + radius,
							centerY-offsetY, ringPaint);
					canvas.drawLine(centerX, centerY - radius-offsetY, centerX, centerY + radius-offsetY,
							ringPaint);
				}

			}

			else if (mode == modeRing) {
				Paint ringPaint = new Paint();
				{
					ringPaint.setColor(Color.argb(alpha, 255, 0, 0));
					ringPaint.setStyle(Paint.Style.STROKE);
					ringPaint.setStrokeWidth(4 * density);
					ringPaint.setAntiAlias(true);
					canvas.drawCircle(centerX, centerY-ringOffset, radius, ringPaint);
				}

				 
				{
					ringPaint.setStrokeWidth(1 * density);
					canvas.drawLine(centerX - radius, centerY-ringOffset, centerX + radius,
							centerY-ringOffset, ringPaint);
					canvas.drawLine(centerX, centerY - radius-ringOffset, centerX, centerY + radius-ringOffset,
							ringPaint);
				}

			}

		}
	}
}
