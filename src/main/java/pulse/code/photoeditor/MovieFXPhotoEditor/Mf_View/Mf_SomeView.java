/*
 * Lasso-style selection view over Mf_Cropping_Activity.cropBitmap. Each touch-down starts a
 * DrawnPath joined to the end of the previous one, moves extend it, and the chain of paths is
 * drawn dashed over the image, with a circular magnifier near the finger. Every move point goes
 * into its path's traced list and, in order, into the shared static points list, which lets undo
 * and redo cut or restore a path's points from the tail. lastX and lastY follow the finger or the
 * newest path end, and -1000 pushes the magnifier off-screen. Each edit also dims or enables the
 * activity's static undo, redo and reset layouts.
 */
package pulse.code.photoeditor.MovieFXPhotoEditor.Mf_View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity.Mf_Cropping_Activity;
import pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity.Mf_Main_Activity;
import pulse.code.photoeditor.MovieFXPhotoEditor.R;

import unnamed.DrawnPath;

public class Mf_SomeView extends View implements View.OnTouchListener {

	/** context */
	public Context context = null;
	public boolean active = false;
	public DrawnPath currentPath = new DrawnPath();
	public boolean drawing;
	/**
	 * Static, so all instances share it; init replaces it with a fresh list.
	 */
	public static ArrayList<Point> points = new ArrayList<Point>();

	public Paint paint;
	public Path circlePath;
	public static Bitmap magnifierBitmap;
	/**
	 * Set by undo and redo so onDraw refreshes the magnifier once even when no finger is down.
	 */
	public boolean needsRedraw;
	public Bitmap magnifierOverlay,magnifierIcon;
	public Canvas magnifierCanvas;
	public Matrix matrix;
	public Paint magnifierPaint;
	public boolean hasSelection = false;
	/**
	 * Magnifier radius in px; the overlay and the icon are 2 * radius square.
	 */
	public int radius = 100;
	public float lastX, lastY;
	
	/**
	 * Committed segments in drawing order; during a stroke the last one is the path being drawn.
	 */
	public ArrayList<DrawnPath> paths = new ArrayList<DrawnPath>();
	/**
	 * Paths taken by undo, newest last; any new touch-down clears it.
	 */
	public ArrayList<DrawnPath> redoPaths = new ArrayList<DrawnPath>();

	/**
	 * Needs paint to exist already, since it sets paint's dash effect.
	 */
	public void init() {
		Paint magnifierBorderPaint = new Paint();
		magnifierBorderPaint.setColor(Color.WHITE);
		magnifierBorderPaint.setStyle(Paint.Style.STROKE);
		magnifierBorderPaint.setStrokeWidth(3);
		points = new ArrayList<>();
		circlePath = new Path();
		paint.setPathEffect(new DashPathEffect(new float[] { 10, 5 }, 0));
		try {
			Bitmap tempBmp = BitmapFactory.decodeResource(getResources(),
					R.drawable.mf_magni);
			// If decoding or scaling fails, the catch only logs and magnifierIcon stays null.
			magnifierIcon=Bitmap.createScaledBitmap(tempBmp, (radius*2), (radius*2), true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Traces 361 points around a circle of this radius centered at (radius, radius), with x
		// from sine and y from cosine, starting at the bottom: with radius 100, angle 0 gives
		// (100, 200) and 90 gives (200, 100).
		circlePath.moveTo((float) (radius * Math.sin(Math.toRadians(0)) + radius),
				(float) (radius * Math.cos(Math.toRadians(0)) + radius));

		for (int i = 0; i <= 360; i++) {
			try {
			circlePath.lineTo((float) (radius * Math.sin(Math.toRadians(i)) + radius),
					(float) (radius * Math.cos(Math.toRadians(i)) + radius));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		circlePath.close();
		matrix = new Matrix();
		// The magnifier is rendered into this overlay, and onDraw places it beside the finger.
		magnifierOverlay = Bitmap.createBitmap(radius * 2,
				radius * 2, Bitmap.Config.ARGB_8888);
		magnifierCanvas = new Canvas(magnifierOverlay);

		magnifierPaint = new Paint();
		magnifierPaint.setStyle(Paint.Style.STROKE);
		magnifierPaint.setStrokeWidth(3);
		magnifierPaint.setColor(Color.WHITE);


	}
	/**
	 * How far up and left of the finger the magnifier goes before onDraw wraps it back on screen.
	 */
	public int offsetX = 450, offsetY = 450;

	/**
	 * Clears every path, the redo stack and the points, and dims reset, undo and redo.
	 */
	public void reset(){

		currentPath=null;
        // With lastX -1000, onDraw's left is -1450, wraps to -850, and the magnifier draws at x
        // -750, off-screen.
        lastX = -1000;
        lastY = 100;
		this.hasSelection = false;
		paths.clear();
		
		redoPaths.clear();
		points.clear();
		Mf_Cropping_Activity.resetLayout.setAlpha(0.5f);
		Mf_Cropping_Activity.resetLayout.setClickable(false);
		Mf_Cropping_Activity.undoLayout.setAlpha(0.2f);
		Mf_Cropping_Activity.undoLayout.setClickable(false);
		
		Mf_Cropping_Activity.resetLayout.setAlpha(0.5f);
		Mf_Cropping_Activity.resetLayout.setClickable(false);
		Mf_Cropping_Activity.redoLayout.setAlpha(0.2f);
		Mf_Cropping_Activity.redoLayout.setClickable(false);
		invalidate(); 
    }
	
	public void undo(){
		needsRedraw=true;
		
		int size = paths.size();
		if(size > 0) {
			// The newest path moves onto the redo stack, so redo restores paths in reverse order
			// of undo. Its points leave the lasso with it.
			DrawnPath undone = paths.remove(size-1);
			redoPaths.add(undone);
			// Points were appended in stroke order, so this path's traced points are exactly the
			// last traced.size() entries.
			points.subList(points.size() - undone.traced.size(), points.size()).clear();
                int newSize = paths.size();
                // The magnifier moves to the end of the path that is now newest, or off-screen
                // when none remain.
                if(newSize>0) {
                    lastX = paths.get(newSize - 1).getX();
                    lastY = paths.get(newSize - 1).getY();
                }else
                    lastX = -1000;
		}else {
            lastX = -1000;
            lastY=100;
        }
		// With no paths left, undo and reset dim; otherwise redo and reset are enabled.
		if(paths.size()<=0){
			Mf_Cropping_Activity.undoLayout.setAlpha(0.2f);
			Mf_Cropping_Activity.undoLayout.setClickable(false);
			Mf_Cropping_Activity.resetLayout.setAlpha(0.2f);
			Mf_Cropping_Activity.resetLayout.setClickable(false);
		}
		else{
			Mf_Cropping_Activity.redoLayout.setAlpha(1f);
			Mf_Cropping_Activity.redoLayout.setClickable(true);
			Mf_Cropping_Activity.resetLayout.setAlpha(1f);
			Mf_Cropping_Activity.resetLayout.setClickable(true);
		}
		
		invalidate();
	}

	public void redo(){
		needsRedraw=true;
		
		int size = redoPaths.size();
		if(size > 0){
                // The magnifier moves to the restored path's end only when its getPoints() list is
                // non-empty.
                if(redoPaths.get(size-1).getPoints().size()>0) {
                    lastX = redoPaths.get(size - 1).getX();
                    lastY = redoPaths.get(size - 1).getY();
                }
			paths.add(redoPaths.remove(size-1));
			// Re-appends the restored path's traced points to the tail of points, mirroring undo.
			points.addAll(paths.get(paths.size() - 1).traced);
		}else {
            lastX = -1000;
            lastY=-1000;
        }
		if(redoPaths.size()<=0){
			Mf_Cropping_Activity.redoLayout.setAlpha(0.2f);
			Mf_Cropping_Activity.redoLayout.setClickable(false);
		}
		// Undo and reset are enabled whether or not a path was restored.
		Mf_Cropping_Activity.undoLayout.setAlpha(1f);
		Mf_Cropping_Activity.undoLayout.setClickable(true);
		Mf_Cropping_Activity.resetLayout.setAlpha(1f);
		Mf_Cropping_Activity.resetLayout.setClickable(true);
			
			invalidate();
	}

	public final void drawMagnifier() {
		magnifierCanvas.setBitmap(magnifierOverlay);
				// Maps the finger point to the overlay's center: with radius 100 and lastX 300,
				// the translation is -200, so image x 300 lands at 100.
				matrix.setTranslate(-(lastX - radius), -(lastY - radius));
				magnifierCanvas.clipPath(circlePath);
				magnifierCanvas.drawColor(Color.DKGRAY);

				// Builds a full-size composite on every call, so each magnifier refresh allocates
				// a bitmap the size of cropBitmap.
				Bitmap magnifierBitmap=getBitmapFOR_CIRCLE();
				if (magnifierBitmap != null) {
					magnifierCanvas.drawBitmap(magnifierBitmap,
							matrix, null);
				} else {
					magnifierCanvas.drawColor(Color.DKGRAY);
				}
			}

	
	/**
	 * Returns a new bitmap with cropBitmap and every path drawn on it;
	 * Mf_Cropping_Activity.cropBitmap must be set.
	 */
	public Bitmap getBitmapFOR_CIRCLE(){
		Bitmap bitmap = Bitmap.createBitmap(Mf_Cropping_Activity.cropBitmap.getWidth(), Mf_Cropping_Activity.cropBitmap.getHeight(),Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		canvas.save();
		canvas.drawBitmap(Mf_Cropping_Activity.cropBitmap, 0, 0, null);

		int size = paths.size();

		if(size > 0){

			for(int i = 0; i < size; i++){

				// Leaves currentPath pointing at the last path, as onDraw does.
				currentPath = paths.get(i);
				canvas.drawPath(currentPath, paint);
			}
		}
		
		canvas.restore();
		return bitmap;
	}


	/**
	 * Draws the image, the dashed paths and the magnifier; while any path exists it also enables
	 * reset.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
				
		if(Mf_Cropping_Activity.cropBitmap!=null)canvas.drawBitmap(Mf_Cropping_Activity.cropBitmap, 0, 0,paint);
		else canvas.drawColor(Color.BLUE);

		int size = paths.size();

		if(size > 0){
			for(int i = 0; i < size; i++){
				currentPath = paths.get(i);
				canvas.drawPath(currentPath, paint);
			}
			Mf_Cropping_Activity.resetLayout.setAlpha(1f);
			Mf_Cropping_Activity.resetLayout.setClickable(true);
		}

		// The magnifier is re-rendered during a stroke or once after undo or redo; otherwise the
		// previous overlay is reused.
		if (drawing||needsRedraw) {
			drawMagnifier();
			needsRedraw=false;
		}
		// Example: a finger at (300, 200) gives left -150 and top -250; both are below -100, so
		// left becomes 450 and top 50, and the overlay draws at (550, 150). At (800, 900) no wrap
		// applies and it draws at (450, 550).
		int top=(int) (this.lastY-offsetY);
		int left=(int) (this.lastX-offsetX);
		if(left<-100) {
			left = left + 600;
		}
		if(top<-100) {
			top = (int) (this.lastY - offsetY)+300;
		}
		// The icon frame draws over the overlay at the same corner.
		if (magnifierOverlay != null) {
			canvas.drawBitmap(magnifierOverlay, left+radius, top+radius, null);
			canvas.drawBitmap(magnifierIcon, left+radius, top+radius, null);
			return;
		} else {
			canvas.drawBitmap(magnifierIcon, left+radius, top+radius, null);

			canvas.drawCircle(this.lastX-offsetX, this.lastY, radius, magnifierPaint);
			canvas.drawCircle(left+150,top+150, 3, magnifierPaint);
		}
		
		canvas.restore();

	}

	/** constructor */
	public Mf_SomeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		setFocusable(true);
		setFocusableInTouchMode(true);

		// This paint is created before init runs, because init sets its dash effect.
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setPathEffect(new DashPathEffect(new float[] { 10, 5 }, 0));
		paint.setStrokeWidth(5);
		paint.setColor(Color.WHITE);

		setOnTouchListener(this);

		active = false;
		
		init();

	}


	/** event handler for touch events */
	@Override
	public boolean onTouch(View v, MotionEvent event) {


		// point keeps the raw coordinates; only lastX and lastY are clamped below.
		Point point = new Point();
		point.x = (int) event.getX();
		point.y = (int) event.getY();
		
		lastX = event.getX();
		lastY = event.getY();
		

		System.out.println(lastX + " last_pointX  last_pointY " + lastY);
		// At most one axis is clamped per event: y is checked only when x is inside the screen
		// width.
		if(lastX>=Mf_Main_Activity.screenWidth)lastX=Mf_Main_Activity.screenWidth;
		else if(lastY>=Mf_Main_Activity.screenHeight)lastY=Mf_Main_Activity.screenHeight-3;

		// handle touch events here
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
				
	    		Mf_Cropping_Activity.undoLayout.setAlpha(1f);
				Mf_Cropping_Activity.undoLayout.setClickable(true);
				
                    // Starting a segment empties redo, so undone paths cannot return after new
                    // drawing.
                    drawing = true;
                    currentPath = new DrawnPath();
                    redoPaths.clear();
                    // With an earlier path, the new one starts at that path's end and draws a
                    // straight line to the touch, chaining the segments into one outline.
                    if(paths.size()>0) {
                        try {
                            DrawnPath prepath = paths.get(paths.size() - 1);
                            currentPath.moveTo(prepath.getX(), prepath.getY());
                            currentPath.markStart(prepath.getX(), prepath.getY());
                            currentPath.lineTo(event.getX(), event.getY());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        // For the first path, a zero-length line at the touch point, with its
                        // start marked at the truncated coordinates.
                        try {
                            currentPath.moveTo(event.getX(), event.getY());
                            currentPath.lineTo(event.getX(), event.getY());
                            currentPath.markStart((int) event.getX(), (int) event.getY());

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    paths.add(currentPath);
				
				
				// paths was just added to, so this always takes the enabling branch.
				if(paths.size()>0){
					Mf_Cropping_Activity.undoLayout.setAlpha(1f);
					Mf_Cropping_Activity.undoLayout.setClickable(true);
					Mf_Cropping_Activity.resetLayout.setAlpha(1f);
					Mf_Cropping_Activity.resetLayout.setClickable(true);
				}
				else{
					Mf_Cropping_Activity.undoLayout.setAlpha(0.2f);
					Mf_Cropping_Activity.undoLayout.setClickable(false);
					Mf_Cropping_Activity.resetLayout.setAlpha(0.2f);
					Mf_Cropping_Activity.resetLayout.setClickable(false);
				}
				
				// redoPaths was cleared above, so redo is always dimmed here.
				if(redoPaths.size()<=0){
					Mf_Cropping_Activity.redoLayout.setAlpha(0.2f);
					Mf_Cropping_Activity.redoLayout.setClickable(false);
				}else{
					Mf_Cropping_Activity.redoLayout.setAlpha(1f);
					Mf_Cropping_Activity.redoLayout.setClickable(true);
				}
				
				
				break;

		case MotionEvent.ACTION_MOVE:
				try {
                        currentPath.lineTo(event.getX(), event.getY());
                // Only move points are recorded, and undo relies on points and traced growing
                // together.
                points.add(point);
                currentPath.traced.add(point);

				} catch (Exception e) {
					e.printStackTrace();
				}
				
			break;

		case MotionEvent.ACTION_UP:
            drawing = false;
            // Records the lift point, truncated, as the path's end.
            currentPath.markEnd((int) event.getX(), (int) event.getY());
			break;
		}

		System.gc();
		invalidate();
		return true;
	} // onTouch ends

}
