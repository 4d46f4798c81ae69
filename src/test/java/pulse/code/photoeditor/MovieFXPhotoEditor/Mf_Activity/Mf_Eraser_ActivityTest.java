/*
 * open() PNG-encodes a bitmap, sets Mf_Next_Activity.imageQuality to 100 and starts the eraser
 * with the bytes under "erasebm". share() presses share and decodes the PNG returned under "image"
 * with result code 101. touch turns a picture pixel into view coordinates using the view's current
 * zoom and translation plus a vertical lift, so tests can name picture pixels directly. Strokes
 * are lifted by offsetValue and target-area taps by touchOffsetY. The tests cover erasing,
 * restoring, lasso, a two-finger cancel, unreadable picks, target area with its slider, undo and
 * redo, and reset.
 */
package pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

/**
 * The eraser, started as the editor starts it, on a 200x200 picture (smaller than its image area):
 * red on the left, a darker red strip, blue on the right, and the bottom 20 rows transparent like
 * a cut-out. Touches go through the screen's own touch listener, at the view points that map to
 * the given picture pixels.
 */
@RunWith(RobolectricTestRunner.class)
public class Mf_Eraser_ActivityTest {
    /**
     * The dark red strip covers columns 80 to 119, so column 100 lies in its middle.
     */
    static final int RED = Color.rgb(255, 0, 0);
    static final int DARK_RED = Color.rgb(210, 0, 0);
    static final int BLUE = Color.rgb(0, 0, 255);

    Mf_Eraser_Activity activity;

    @Before
    public void start() {
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 180; y++) {
                // Rows 180 to 199 are never set and stay at 0, the fully transparent cut-out.
                picture.setPixel(x, y, x < 80 ? RED : x < 120 ? DARK_RED : BLUE);
            }
        }
        open(picture);
    }

    void open(Bitmap picture) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // This static on another class is set before every start, so each test begins from the
        // same value.
        Mf_Next_Activity.imageQuality = 100;
        Intent intent = new Intent().putExtra("erasebm", png.toByteArray());
        activity = Robolectric.buildActivity(Mf_Eraser_Activity.class, intent).setup().get();
        // Runs the tasks that are already due after setup.
        idle(0);
    }

    @Test
    public void eraseStrokeIsTransparentInTheSharedPng() {
        // A stroke along row 100 from x=20 to x=180 crosses all three colours.
        stroke(20, 100, 100, 100, 180, 100);
        Bitmap result = share();
        assertEquals(200, result.getWidth());
        // (100,100) lies on the stroke and (100,20) lies off it; a width of 200 shows the share is
        // made at the picture's own size.
        assertEquals(0, Color.alpha(result.getPixel(100, 100)));
        assertEquals(DARK_RED, result.getPixel(100, 20));
    }

    @Test
    public void aPictureLargerThanTheScreenIsSharedAtFullSize() {
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(RED);
        open(picture);
        // Stroke coordinates come from workBitmap's size, which can differ from the 400-pixel
        // picture. The share must still be 400 wide, with (200,200) erased and (200,40) untouched.
        int middle = activity.workBitmap.getHeight() / 2;
        stroke(20, middle, activity.workBitmap.getWidth() - 20, middle);
        Bitmap result = share();
        assertEquals(400, result.getWidth());
        assertEquals(0, Color.alpha(result.getPixel(200, 200)));
        assertEquals(RED, result.getPixel(200, 40));
    }

    @Test
    public void restoreBringsTheOriginalBackWithoutTheTint() {
        stroke(20, 100, 100, 100, 180, 100);
        activity.restoreBtn.performClick();
        // Restoring along the same line brings back the original dark red at (100,100), while the
        // cut-out row 190 stays transparent in the share.
        stroke(20, 100, 100, 100, 180, 100);
        Bitmap result = share();
        assertEquals(DARK_RED, result.getPixel(100, 100));
        assertEquals(0, Color.alpha(result.getPixel(100, 190)));
    }

    @Test
    public void leavingRestoreBeforeAnyStrokeDropsTheTint() {
        activity.restoreBtn.performClick();
        // Switching back to erase before drawing anything must not leave restore's tint in the
        // shared picture.
        activity.eraseBtn.performClick();
        assertEquals(0, Color.alpha(share().getPixel(100, 190)));
    }

    @Test
    public void lassoKeepsOnlyItsInside() {
        activity.lassoBtn.performClick();
        // The closed square runs from (20,20) to (100,100): (50,50) is inside and kept, while
        // (10,10) and (150,50) are outside and cleared.
        stroke(20, 20, 100, 20, 100, 100, 20, 100, 20, 20);
        Bitmap result = share();
        assertEquals(RED, result.getPixel(50, 50));
        assertEquals(0, Color.alpha(result.getPixel(10, 10)));
        assertEquals(0, Color.alpha(result.getPixel(150, 50)));
    }

    @Test
    public void aLassoCancelledByASecondFingerIsNotKept() {
        activity.lassoBtn.performClick();
        long time = SystemClock.uptimeMillis();
        touch(time, MotionEvent.ACTION_DOWN, 20, 20, activity.offsetValue);
        touch(time, MotionEvent.ACTION_MOVE, 100, 20, activity.offsetValue);
        touch(time, MotionEvent.ACTION_MOVE, 100, 100, activity.offsetValue);
        // The event has two pointers, the second at view x=50 with id 1, and it arrives mid-lasso.
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        coords[1].x = 50;
        activity.drawingImageView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 2, fingers, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        // The new lasso lies wholly in the blue area, from (120,120) to (180,170).
        stroke(120, 120, 180, 120, 180, 170, 120, 170, 120, 120);
        Bitmap result = share();
        // (90,30) lies inside the cancelled triangle (20,20), (100,20), (100,100), so it would be
        // kept if that lasso counted. Being transparent shows only the second lasso applied.
        assertEquals(0, Color.alpha(result.getPixel(90, 30)));
        assertEquals(BLUE, result.getPixel(150, 150));
    }

    /** A picked file that cannot be opened, or is no picture, leaves the picture being edited. */
    @Test
    public void aPickThatCannotBeReadKeepsThePicture() {
        // Registers the provider under the authority "pictures" used by the URIs below.
        Robolectric.setupContentProvider(Pictures.class, "pictures");
        Uri missing = Uri.parse("content://pictures/missing");
        // The provider answers a query for "missing", but no file is there to open; the request
        // code 1 is passed as the pick.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(missing));
        Uri text = Uri.parse("content://pictures/text");
        // This URI opens to plain text bytes, which cannot be decoded as an image.
        shadowOf(activity.getContentResolver()).registerInputStream(text, new ByteArrayInputStream("no picture".getBytes()));
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(text));
        // Both failed picks leave the original dark red at (100,100).
        assertEquals(DARK_RED, share().getPixel(100, 100));
    }

    /** A provider that has a row for each picture asked for, and no files. */
    public static class Pictures extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Each query returns one row whose single value is null.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{null});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Inserts, deletes and updates change nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void targetAreaClearsTheTappedRegionAndTheSliderWidensIt() {
        activity.targetAreaBtn.performClick();
        // The tap lands in the red block; after 300 ms the block's far edges, (0,90) and (79,0),
        // are cleared to 0, while dark red at (100,90) is untouched.
        tap(40, 90);
        idle(300);
        Bitmap work = activity.workBitmap;
        assertEquals(0, work.getPixel(0, 90));
        assertEquals(0, work.getPixel(79, 0));
        assertEquals(DARK_RED, work.getPixel(100, 90));
        SeekBar slider = activity.thresholdSeekBar;
        slider.setProgress(50);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called directly
        // to apply the new threshold.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        idle(300);
        // At threshold 50 the dark red strip is cleared too but blue stays, and the history still
        // holds a single entry after the slider change.
        assertEquals(0, activity.workBitmap.getPixel(100, 90));
        assertEquals(BLUE, activity.workBitmap.getPixel(199, 90));
        assertEquals(1, activity.drawnPaths.size());
        // A second tap in the blue block clears it as well.
        tap(150, 90);
        idle(300);
        assertEquals(0, activity.workBitmap.getPixel(199, 90));
    }

    @Test
    public void undoThenRedoGiveTheSameResult() {
        stroke(20, 100, 180, 100);
        // The erased state is copied because undo rewrites workBitmap's pixels.
        Bitmap erased = activity.workBitmap.copy(Bitmap.Config.ARGB_8888, false);
        activity.undoBtn.performClick();
        assertEquals(DARK_RED, activity.workBitmap.getPixel(100, 100));
        activity.redoBtn.performClick();
        assertTrue(activity.workBitmap.sameAs(erased));
        // Once the single undone step is redone, redo is disabled.
        assertFalse(activity.redoBtn.isEnabled());
    }

    @Test
    public void resetClearsHistoryOnlyOnceConfirmed() {
        stroke(20, 100, 100, 100, 180, 100);
        activity.resetBtn.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The history is not cleared until the dialog is answered.
        assertEquals(1, activity.drawnPaths.size());
        // In this dialog the negative button is the one that confirms the reset.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(0, activity.drawnPaths.size());
        assertFalse(activity.undoBtn.isEnabled());
        assertEquals(DARK_RED, activity.workBitmap.getPixel(100, 100));
    }

    /** Presses the share button, lets the ad step end, and decodes the PNG handed back. */
    Bitmap share() {
        activity.shareBtn.performClick();
        idle(0);
        assertTrue(activity.isFinishing());
        // The eraser returns its result with code 101 and finishes itself.
        assertEquals(101, shadowOf(activity).getResultCode());
        byte[] png = shadowOf(activity).getResultIntent().getByteArrayExtra("image");
        Bitmap result = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertNotNull(result);
        return result;
    }

    /** Down at the first picture pixel (x,y pairs), moves to the others, up; lifted by the offset. */
    void stroke(int... xy) {
        long time = SystemClock.uptimeMillis();
        // All events share one down time. A single pair gives DOWN and UP at the same pixel with
        // no MOVE.
        touch(time, MotionEvent.ACTION_DOWN, xy[0], xy[1], activity.offsetValue);
        for (int k = 2; k < xy.length; k += 2) {
            touch(time, MotionEvent.ACTION_MOVE, xy[k], xy[k + 1], activity.offsetValue);
        }
        touch(time, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], activity.offsetValue);
    }

    /** A target-area tap, lifted by the target offset. */
    void tap(int x, int y) {
        long time = SystemClock.uptimeMillis();
        touch(time, MotionEvent.ACTION_DOWN, x, y, activity.touchOffsetY);
        touch(time, MotionEvent.ACTION_UP, x, y, activity.touchOffsetY);
    }

    void touch(long downTime, int action, int x, int y, float lift) {
        float zoom = activity.drawingImageView.getCurrentZoom();
        PointF shift = activity.drawingImageView.getTransForm();
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                shift.x + (x + 0.5f) * zoom, shift.y + (y + 0.5f) * zoom + lift, 0);
        activity.drawingImageView.dispatchTouchEvent(event);
        // The event is recycled only after dispatch returns.
        event.recycle();
    }

    static void idle(long millis) {
        // The main looper is paused, so this advances its clock by millis and runs the tasks due
        // by then; 0 runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
