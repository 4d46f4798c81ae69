/*
 * Robolectric tests for the sticker picker Mf_Stickers_Activity, under native graphics so that
 * centre pixels can be compared with exact colours. Categories sit in recyclerView and the current
 * category's stickers in gridView. tap() sends a real down and up touch to the strip, while pick()
 * clicks a grid cell directly. A pick stores the bitmap in static StickerData.selectedSticker,
 * sets RESULT_OK and finishes.
 */
package pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.StickerData;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickersActivityTest {

    /**
     * The exact colours expected at the centres of the bundled test stickers.
     */
    private static final int RED = Color.parseColor("#E53935");
    private static final int GREEN = Color.parseColor("#43A047");
    private static final int PURPLE = Color.parseColor("#8E24AA");

    private Mf_Stickers_Activity start() {
        // visible() attaches the window, so the views are laid out and their children have
        // positions for tap().
        Mf_Stickers_Activity activity = Robolectric.buildActivity(Mf_Stickers_Activity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * The cell index doubles as the grid child index, which holds while every cell is on screen.
     */
    private static int shownCentre(Mf_Stickers_Activity activity, int cell) {
        ImageView image = (ImageView) activity.gridView.getChildAt(cell);
        return centre(((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    // A tap goes to the strip as the finger gives it: down then up over the item.
    private static void tap(View parent, View item) {
        // getLeft and getTop are relative to the parent, so this is the item's centre in the
        // parent's coordinates, which is where the events are sent.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, short enough to count as a tap and not a long press.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void pick(Mf_Stickers_Activity activity, int cell) {
        // The cell index is passed as both the position and the id.
        activity.gridView.performItemClick(activity.gridView.getChildAt(cell), cell, cell);
    }

    @Test
    public void firstCategoryFillsGridAtStart() {
        Mf_Stickers_Activity activity = start();

        // The first category has three stickers; the first is red and the second is green.
        assertEquals(3, activity.gridView.getChildCount());
        assertEquals(RED, shownCentre(activity, 0));
        assertEquals(GREEN, shownCentre(activity, 1));
    }

    @Test
    public void tapOnSecondCategoryShowsItsStickersAndPicksFromThem() {
        Mf_Stickers_Activity activity = start();

        tap(activity.recyclerView, activity.recyclerView.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();

        // Tapping the second category also records its name in the static
        // StickerData.categoryName.
        assertEquals("Squares", StickerData.categoryName);
        // The grid now holds that category's two stickers, with purple at index 1.
        assertEquals(2, activity.gridView.getChildCount());
        assertEquals(PURPLE, shownCentre(activity, 1));
        pick(activity, 1);
        assertEquals(PURPLE, centre(StickerData.selectedSticker));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void tapOnStickerReturnsItWithResultOk() {
        Mf_Stickers_Activity activity = start();

        pick(activity, 1);

        assertEquals(GREEN, centre(StickerData.selectedSticker));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
