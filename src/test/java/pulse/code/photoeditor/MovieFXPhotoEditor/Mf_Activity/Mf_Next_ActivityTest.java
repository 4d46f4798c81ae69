/*
 * Robolectric tests for the editor screen Mf_Next_Activity, run with native graphics so pixels
 * read back from bitmaps are real colours. Before each test the static
 * Mf_Cropping_Activity.selectionBitmap is set to a solid red picture and the static saved path is
 * cleared; only then is the activity built, because both statics are shared with the screen and
 * with other tests. save() clicks the save button and decodes the JPEG the click wrote, stroke()
 * sends one horizontal finger drag to the drawing view, and dark() classifies pixels loosely. The
 * eraser and sticker tests start the next screen with a click, then hand a result back through the
 * shadow activity, as the child screen would.
 */
package pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import pulse.code.photoeditor.MovieFXPhotoEditor.R;

import unnamed.StickerData;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Mf_Next_ActivityTest {

    private Mf_Next_Activity activity;

    /**
     * A 100x100 picture of one colour, so any sample such as the centre (50, 50) has exactly that
     * colour before compression.
     */
    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Before
    public void setUp() {
        // The eraser test gets red back at (50, 50) and the saved centre is red, so the editor
        // takes its picture from this static and it must be set before buildActivity.
        Mf_Cropping_Activity.selectionBitmap = solid(Color.RED);
        // Cleared so that save() cannot pick up a file left behind by an earlier test; if the
        // click sets no path, new File(null) throws.
        Mf_Next_Activity.savedImagePath = null;
        // setup() runs create, start and resume, so the layout and its views exist when the tests
        // look them up.
        activity = Robolectric.buildActivity(Mf_Next_Activity.class).setup().get();
    }

    /**
     * Clicking save sets the static savedImagePath. The first two bytes FF D8 are the JPEG
     * start-of-image marker, so the file is a JPEG whatever its contents.
     */
    private Bitmap save() throws Exception {
        activity.findViewById(R.id.btnSave).performClick();
        byte[] bytes = Files.readAllBytes(new File(Mf_Next_Activity.savedImagePath).toPath());
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Down, move and up at a fixed y from x = 20 to x = 200, so the line crosses x = 100, where
     * the drawing test samples.
     */
    private void stroke(float y) {
        View drawing = activity.findViewById(R.id.drawingView);
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, y, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200, y, 0));
        drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, y, 0));
    }

    /**
     * All three channels under 80 counts as dark, which leaves room for JPEG noise around a black
     * line.
     */
    private static boolean dark(int pixel) {
        return Color.red(pixel) < 80 && Color.green(pixel) < 80 && Color.blue(pixel) < 80;
    }

    @Test
    public void saveWritesFrameIntoAlbumAndOpensSaveScreen() throws Exception {
        Bitmap saved = save();

        File file = new File(Mf_Next_Activity.savedImagePath);
        // The expected album is the public Pictures folder joined with the app_name string.
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getString(R.string.app_name));
        assertEquals(album, file.getParentFile());
        // The name is IMG_, eight digits, an underscore, six digits and .jpg.
        assertTrue(file.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        View frame = activity.findViewById(R.id.frameLayout);
        // The saved image is as wide as the frame layout on screen and is square.
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(saved.getWidth(), saved.getHeight());
        int centre = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // Ranges rather than exact red, because JPEG compression shifts colours slightly.
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 60);
        // The saved path must be handed to the media scanner so that it shows up in galleries.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Mf_Saveimage_Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eraserResult101ReplacesPicture() {
        activity.findViewById(R.id.btnEraser).performClick();
        Intent toEraser = shadowOf(activity).getNextStartedActivity();
        // The eraser click sets the static imageQuality to 100 before the eraser screen starts.
        assertEquals(100, Mf_Next_Activity.imageQuality);
        // The picture goes to the eraser as encoded bytes under "erasebm"; a red pixel at (50, 50)
        // shows it is the selection bitmap.
        byte[] sent = toEraser.getByteArrayExtra("erasebm");
        assertEquals(Color.RED, BitmapFactory.decodeByteArray(sent, 0, sent.length).getPixel(50, 50));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        solid(Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        // 101 is given as the result code; Robolectric finds the request code from the started
        // intent. The editor decodes the "image" bytes as the new picture.
        shadowOf(activity).receiveResult(toEraser, 101, new Intent().putExtra("image", out.toByteArray()));

        ImageView picture = activity.findViewById(R.id.imgPicture);
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // An exact match works here because the result was PNG, which is lossless.
        assertEquals(Color.BLUE, shown.getPixel(50, 50));
    }

    @Test
    public void stickerResultAddsChosenBitmapToFrame() throws Exception {
        activity.findViewById(R.id.btnSticker).performClick();
        Intent toStickers = shadowOf(activity).getNextStartedActivity();
        // The chosen sticker travels through the static StickerData.selectedSticker, so the result
        // intent can be null; it is set before the result is delivered.
        StickerData.selectedSticker = solid(Color.GREEN);
        shadowOf(activity).receiveResult(toStickers, Activity.RESULT_OK, null);
        // Idling runs the work the result posted to the main thread, so the sticker is in the
        // frame before saving.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup frame = activity.findViewById(R.id.frameLayout);
        // A green centre means the 100x100 sticker sits over the middle of the frame, on top of
        // the red picture.
        int centre = save().getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
        assertTrue(Color.green(centre) > 200 && Color.red(centre) < 60);
    }

    @Test
    public void strokeShowsInSavedPictureOnlyWhileDrawingIsOn() throws Exception {
        ((ViewGroup) activity.findViewById(R.id.colorLayout)).getChildAt(0).performClick();
        // The stroke at y = 50 follows the colour pick. The stroke at y = 150 follows the draw
        // button, so in this sequence that button turns drawing off.
        stroke(50);
        activity.findViewById(R.id.btnDraw).performClick();
        stroke(150);

        Bitmap saved = save();
        // Each sample is on its stroke's row at x = 100, inside the 20 to 200 span of the drag.
        assertTrue(dark(saved.getPixel(100, 50)));
        assertFalse(dark(saved.getPixel(100, 150)));
    }
}
