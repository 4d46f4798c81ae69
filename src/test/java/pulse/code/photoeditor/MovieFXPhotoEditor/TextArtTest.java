/*
 * Robolectric tests for the text art screen Mf_Text_Activity and for FontNameReader. start()
 * clears the static savedTextView, because the screen copies its last styled text into that field
 * when it saves. A later screen opened with TextArtExtras.HAS_SAVED_ART restores from it. Saving
 * checks the text, writes a PNG as large as the preview into a TextArt folder under Pictures and
 * returns its path under "textimgurl" with RESULT_OK. A blank text or a failed write leaves the
 * screen open with a toast. Other tests drive the font, shader, colour and style panels by
 * clicking their buttons and rows, then read the preview's typeface, paint and shadow.
 */
package pulse.code.photoeditor.MovieFXPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity.Mf_Cropping_Activity;
import pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity.Mf_Next_Activity;
import pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity.Mf_Text_Activity;
import unnamed.ColorPickDialog;
import unnamed.TextArtExtras;
import unnamed.FontNameReader;

/** Text art screen: typing, fonts, shaders, palette, styles, save and the font-name reader. */
@RunWith(RobolectricTestRunner.class)
public class TextArtTest {

    /**
     * Cleared so that a view saved by an earlier test cannot leak into this one.
     */
    private Mf_Text_Activity start() {
        Mf_Text_Activity.savedTextView = null;
        Mf_Text_Activity activity = Robolectric.buildActivity(Mf_Text_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void typedTextShowsAndSaveReturnsPicture() throws Exception {
        Mf_Text_Activity activity = start();
        ((EditText) activity.findViewById(R.id.editText)).setText("Summer");
        // The preview follows the edit text as it changes.
        assertEquals("Summer", activity.previewView.getText().toString());

        activity.findViewById(R.id.lib_btn_save).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the file path, not the image bytes.
        String path = shadowOf(activity).getResultIntent().getStringExtra("textimgurl");
        assertTrue(new File(path).exists());
        byte[] png = Files.readAllBytes(new File(path).toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The saved picture has the preview's exact width and height.
        assertEquals(activity.previewView.getWidth(), saved.getWidth());
        assertEquals(activity.previewView.getHeight(), saved.getHeight());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openedFromTheEditorThePreviewSizeIsTheSizeBarsValue() {
        // The editor needs a selection bitmap to start; it is only a way to get the intent it
        // sends to the text screen.
        Mf_Cropping_Activity.selectionBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Activity editor = Robolectric.buildActivity(Mf_Next_Activity.class).setup().get();
        editor.findViewById(R.id.btnText).performClick();
        Mf_Text_Activity.savedTextView = null;
        // Building from the editor's own intent brings along whatever extras the editor passes.
        Mf_Text_Activity activity = Robolectric.buildActivity(Mf_Text_Activity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        float scaledDensity = activity.getResources().getDisplayMetrics().scaledDensity;
        // The text size in pixels is the size bar's progress times scaledDensity, so the bar
        // counts in sp; for example, progress 40 at scaledDensity 2 gives 80 px.
        assertEquals(activity.sizeSeekBar.getProgress() * scaledDensity, activity.previewView.getTextSize(), 0.01f);
    }

    @Test
    public void failedWriteIsNotReportedAsSaved() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        assertTrue(new File(pictures, "TextArt").createNewFile()); // a file where the folder goes
        Mf_Text_Activity activity = start();
        activity.findViewById(R.id.lib_btn_save).performClick();

        // No result, no finish and some toast: the failed write is not reported as a save.
        assertNull(shadowOf(activity).getResultIntent());
        assertFalse(activity.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedLetterSpacingIsRestored() {
        Mf_Text_Activity first = start();
        // Progress 12 becomes letter spacing 1.2, so the bar stores tenths of an em.
        first.letterSpacingSeekBar.setProgress(12);
        first.findViewById(R.id.lib_btn_save).performClick();
        assertEquals(1.2f, Mf_Text_Activity.savedTextView.getLetterSpacing(), 0.001f);

        // HAS_SAVED_ART tells the new screen to restore from savedTextView, which the save above
        // filled.
        Intent reopen = new Intent(RuntimeEnvironment.getApplication(), Mf_Text_Activity.class)
                .putExtra(TextArtExtras.HAS_SAVED_ART, true);
        Mf_Text_Activity again = Robolectric.buildActivity(Mf_Text_Activity.class, reopen).setup().get();
        // Both the bar and the preview get the saved value back.
        assertEquals(12, again.letterSpacingSeekBar.getProgress());
        assertEquals(1.2f, again.previewView.getLetterSpacing(), 0.001f);
    }

    @Test
    public void slightDownCurveHasAnArc() {
        Mf_Text_Activity activity = start();
        activity.curveSeekBar.setProgress(354); // angle -6
        // onDraw is called directly on a small canvas so that the preview builds curvePath.
        activity.previewView.onDraw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));

        RectF arc = new RectF();
        activity.previewView.curvePath.computeBounds(arc, true);
        // For this slight downward bend the path's bounds must be finite and wider than zero.
        assertTrue(Float.isFinite(arc.width()) && arc.width() > 0);
    }

    @Test
    public void blankTextIsRefused() {
        Mf_Text_Activity activity = start();
        ((EditText) activity.findViewById(R.id.editText)).setText("   ");
        activity.findViewById(R.id.lib_btn_save).performClick();

        // Text made only of spaces counts as blank and gets the msg_enter_some_txt toast.
        assertEquals(activity.getString(R.string.msg_enter_some_txt), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getResultIntent());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fontRowSetsTypeface() {
        Mf_Text_Activity activity = start();
        activity.findViewById(R.id.btnFonts).performClick();
        ListView fonts = activity.findViewById(R.id.lstFonts);
        // The adapter rows follow the order of fontNames, so this index is also the list row.
        int row = activity.fontNames.indexOf("2Dumb");
        Typeface before = activity.previewView.getTypeface();

        View rowView = fonts.getAdapter().getView(row, null, fonts);
        // The click goes to the row's text view, not to a list item click.
        rowView.findViewById(R.id.textViewFont).performClick();

        assertNotSame(before, activity.previewView.getTypeface());
        assertEquals(Typeface.createFromAsset(activity.getAssets(), "fonts/2Dumb.ttf"),
                activity.previewView.getTypeface());
        // The screen also records which row was chosen.
        assertEquals(row, activity.selectedFontIndex);
    }

    @Test
    public void shaderTileThenPaletteAndPickerColours() {
        Mf_Text_Activity activity = start();
        activity.findViewById(R.id.btnShader).performClick();
        GridView shaders = activity.findViewById(R.id.gridShader);
        // Any shader tile puts a shader on the preview paint; here it is tile 0.
        shaders.performItemClick(null, 0, 0);
        assertNotNull(activity.previewView.getPaint().getShader());

        activity.findViewById(R.id.btnColor).performClick();
        GridView colours = activity.findViewById(R.id.gridview_color);
        // A plain colour from the palette at position 2 removes the shader and sets that colour.
        colours.performItemClick(null, 2, 0);
        assertNull(activity.previewView.getPaint().getShader());
        assertEquals(Color.parseColor("#9b27b0"), activity.previewView.getCurrentTextColor());

        // Position 0 of the palette opens the colour picker dialog instead of setting a colour.
        colours.performItemClick(null, 0, 0);
        ColorPickDialog picker = (ColorPickDialog) ShadowDialog.getLatestDialog();
        // The hex input is read as AARRGGBB, giving 0xFF123456.
        picker.hexInput.setText("FF123456");
        picker.okButton.performClick();
        assertEquals(0xFF123456, activity.previewView.getCurrentTextColor());
        // OK applies the colour and closes the dialog.
        assertFalse(picker.isShowing());
    }

    @Test
    public void stylePresetSetsShadow() {
        Mf_Text_Activity activity = start();
        activity.findViewById(R.id.btnStyle).performClick();
        ListView styles = activity.findViewById(R.id.listView_style);
        // Style row 1 gives shadow radius 1.5, dy -3 and the screen's shadowColor.
        styles.getAdapter().getView(1, null, styles).findViewById(R.id.textViewFont).performClick();

        assertEquals(1.5f, activity.previewView.getShadowRadius(), 0.01f);
        assertEquals(-3f, activity.previewView.getShadowDy(), 0.01f);
        assertEquals(activity.shadowColor, activity.previewView.getShadowColor());
    }

    @Test
    @Config(qualifiers = "de")
    public void opensWithNoFontsToList() {
        Mf_Text_Activity activity = start(); // no system fonts here, and bundled ones are English only
        assertTrue(activity.fontNames.isEmpty());
        // With no fonts the list and its adapter are both empty, and the screen still starts.
        assertEquals(0, activity.fontList.getAdapter().getCount());
    }

    @Test
    public void fontNameReader() throws Exception {
        File notFont = File.createTempFile("notfont", ".ttf");
        try (FileOutputStream out = new FileOutputStream(notFont)) {
            // Text bytes with a .ttf name, to check that content and not the extension decides.
            out.write("just some text, no font".getBytes("UTF-8"));
        }
        // The path is relative to the module, and the name comes from inside the font file, so it
        // can differ from the file name.
        assertEquals("DejaVu Serif Italic", new FontNameReader().getFontName("src/main/assets/fonts/AlexBrush-Regular.ttf"));
        // A file that is not a font gives null rather than an exception.
        assertNull(new FontNameReader().getFontName(notFont.getPath()));
    }
}
