/*
 * Drives the hand-crop screen under Robolectric by the same route a user takes. A solid red PNG is
 * written to disk. Home's gallery click is answered with that file's URI, and the crop activity is
 * built from the intent home then starts. Strokes are fed to the crop view as touch events, and
 * buttons are pressed before the main looper is advanced so their delayed action runs. Results are
 * read from static fields on Mf_Cropping_Activity and Mf_SomeView, so every assertion reflects the
 * activity built last in the test.
 */
package pulse.code.photoeditor.MovieFXPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.time.Duration;

import pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity.Mf_Cropping_Activity;
import pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity.Mf_Main_Activity;
import pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity.Mf_Next_Activity;
import pulse.code.photoeditor.MovieFXPhotoEditor.Mf_View.Mf_SomeView;
import unnamed.DrawnPath;

/**
 * At mdpi one dp is one pixel, so the pixel coordinates the strokes use fall inside a screen of
 * known size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h1400dp-mdpi")
public class HandCropTest {

    /** Picks a made picture on home and opens the crop screen with it, as the app does. */
    private Mf_Cropping_Activity openCrop() throws Exception {
        // A single solid colour means any kept pixel of a result must be red and any cut-away
        // pixel transparent.
        Bitmap picture = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // The crop screen receives this file's URI, so real PNG bytes must exist at that path
        // before home is driven.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "crop_source.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setup() runs create, start and resume, so the gallery button is attached and clickable.
        Activity home = Robolectric.buildActivity(Mf_Main_Activity.class).setup().get();
        home.findViewById(R.id.gallery).performClick();
        // The first started intent is the pick; answering it with RESULT_OK and the file URI makes
        // home start the crop screen.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Building from home's second started intent keeps the extras the crop screen is launched
        // with.
        Mf_Cropping_Activity crop = Robolectric.buildActivity(Mf_Cropping_Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Runs the tasks posted during setup, so the crop view is laid out and its bitmaps are
        // ready before any touch.
        shadowOf(Looper.getMainLooper()).idle();
        return crop;
    }

    /** One stroke through the view's own touch listener: down at the first point, moves, up at the last. */
    private void stroke(View view, float... xy) {
        // Every event shares down time t; event time t + i keeps later events later (t, t+2, t+4
        // …).
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair is DOWN, the last pair UP and the rest MOVE: 6 floats give DOWN at
            // i=0, MOVE at i=2 and UP at i=4. A single pair gives only DOWN and no UP.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
        }
    }

    /** Clicks a button; its action runs when the bounce ends. */
    private void press(View button) {
        button.performClick();
        // The looper is paused, so clicks that post delayed work need its clock advanced; one
        // second runs everything due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void lassoAndDoneMaskAndCropThenOpenEditor() throws Exception {
        // AsyncTask background work then runs inline on the calling thread, so Done's work has
        // finished when the assertions run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Mf_Cropping_Activity crop = openCrop();
        // A square from (400,400) to (600,600) returns to its start, and the repeated last point
        // becomes the UP event.
        stroke(crop.cropView, 400, 400, 500, 400, 600, 400, 600, 500, 600, 600, 500, 600, 400, 600, 400, 500, 400, 400, 400, 400);
        press(crop.doneLayout);

        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(Mf_Next_Activity.class.getName(), next.getComponent().getClassName());
        // Done hands its results over through static fields rather than the intent.
        Bitmap selection = Mf_Cropping_Activity.selectionBitmap;
        Bitmap cropped = Mf_Cropping_Activity.cropBitmap;
        assertEquals(selection.getWidth(), cropped.getWidth());
        assertEquals(selection.getHeight(), cropped.getHeight());
        // A width between 200 and 1000 shows the result is cut near the lasso, not the whole
        // picture, whatever scale the view uses.
        assertTrue(selection.getWidth() > 200 && selection.getWidth() < 1000);
        // The mask is transparent at a corner yet red at the centre, while the plain crop is red
        // at that same corner, so only the selection is masked.
        assertEquals(0, Color.alpha(selection.getPixel(2, 2)));
        assertEquals(Color.RED, selection.getPixel(selection.getWidth() / 2, selection.getHeight() / 2));
        assertEquals(Color.RED, cropped.getPixel(2, 2));
    }

    @Test
    public void offlineThePictureAreaHasASizeAndDoneOpensTheEditor() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Mf_Cropping_Activity crop = openCrop();
        // Offline, the data layout stays hidden, yet the crop view must still get a non-zero size
        // so strokes can land on it.
        assertEquals(View.GONE, crop.dataLayout.getVisibility());
        assertTrue(crop.cropView.getWidth() > 0 && crop.cropView.getHeight() > 0);

        stroke(crop.cropView, 400, 400, 600, 400, 600, 600, 400, 600, 400, 400);
        press(crop.doneLayout);
        assertEquals(Mf_Next_Activity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doneOnAStraightLineClosesTheScreenWithoutOpeningTheEditor() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Mf_Cropping_Activity crop = openCrop();
        // Four points on one row enclose no area, so Done must close the screen without starting
        // the editor.
        stroke(crop.cropView, 300, 400, 400, 400, 500, 400, 600, 400);
        press(crop.doneLayout);
        assertTrue(crop.isFinishing());
        assertNull(shadowOf(crop).getNextStartedActivity());
    }

    @Test
    public void undoThenRedoGiveBackThePathAndButtonStates() throws Exception {
        Mf_Cropping_Activity crop = openCrop();
        stroke(crop.cropView, 300, 300, 400, 300, 500, 300);
        // The points are copied because Mf_SomeView.points is a static list that later strokes
        // change in place.
        ArrayList<Point> first = new ArrayList<>(Mf_SomeView.points);
        // The second stroke starts where the first ended, at (500,300).
        stroke(crop.cropView, 500, 300, 500, 400, 500, 500);
        ArrayList<Point> both = new ArrayList<>(Mf_SomeView.points);
        ArrayList<DrawnPath> traced = new ArrayList<>(crop.cropView.paths);
        // Records the button states after two strokes, to compare them once redo has brought the
        // second stroke back.
        float[] before = states();

        // Undo drops the second path and its points, which leaves redo clickable at full alpha.
        press(Mf_Cropping_Activity.undoLayout);
        assertEquals(1, crop.cropView.paths.size());
        assertEquals(first, Mf_SomeView.points);
        assertTrue(Mf_Cropping_Activity.redoLayout.isClickable());
        assertEquals(1f, Mf_Cropping_Activity.redoLayout.getAlpha(), 0f);

        press(Mf_Cropping_Activity.redoLayout);
        assertEquals(traced, crop.cropView.paths);
        assertEquals(both, Mf_SomeView.points);
        // Redo also restores the last touch position to the end of the second stroke, (500,500).
        assertEquals(500f, crop.cropView.lastX, 0f);
        assertEquals(500f, crop.cropView.lastY, 0f);
        assertTrue(java.util.Arrays.equals(before, states()));
        // After the only undone step is redone, nothing is left to redo.
        assertFalse(Mf_Cropping_Activity.redoLayout.isClickable());
    }

    private float[] states() {
        // Clickability is encoded as 1 or 0, so all four states fit one float array for
        // Arrays.equals.
        return new float[]{Mf_Cropping_Activity.undoLayout.getAlpha(), Mf_Cropping_Activity.undoLayout.isClickable() ? 1 : 0,
                Mf_Cropping_Activity.redoLayout.getAlpha(), Mf_Cropping_Activity.redoLayout.isClickable() ? 1 : 0};
    }

    @Test
    public void resetClearsTheLasso() throws Exception {
        Mf_Cropping_Activity crop = openCrop();
        stroke(crop.cropView, 300, 300, 400, 300, 500, 400);
        assertFalse(Mf_SomeView.points.isEmpty());
        press(Mf_Cropping_Activity.resetLayout);
        assertTrue(Mf_SomeView.points.isEmpty());
        assertTrue(crop.cropView.paths.isEmpty());
        // Reset empties the history as well, so undo is no longer clickable.
        assertFalse(Mf_Cropping_Activity.undoLayout.isClickable());
    }

    @Test
    public void rotateTurnsThePictureByNinetyDegrees() throws Exception {
        Mf_Cropping_Activity crop = openCrop();
        // The size is read before rotating; afterwards the magnifier bitmap must have width and
        // height swapped, while the crop bitmap keeps its width.
        int width = Mf_Cropping_Activity.cropBitmap.getWidth();
        int height = Mf_Cropping_Activity.cropBitmap.getHeight();
        press(Mf_Cropping_Activity.rotateLayout);
        assertEquals(height, Mf_SomeView.magnifierBitmap.getWidth());
        assertEquals(width, Mf_SomeView.magnifierBitmap.getHeight());
        assertEquals(width, Mf_Cropping_Activity.cropBitmap.getWidth());
    }
}
