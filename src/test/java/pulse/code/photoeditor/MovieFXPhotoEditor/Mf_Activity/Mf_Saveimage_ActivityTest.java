/*
 * Robolectric tests for the screen shown after a picture is saved, Mf_Saveimage_Activity. Before
 * each test a 40x30 PNG is written into Pictures/Photo Editor and its path is put in the static
 * Mf_Next_Activity.savedImagePath. The screen reads that path to show the picture and to fill the
 * stream extra of share intents. start() builds the activity and drains the main looper. The tests
 * then press buttons and read the intent or toast that results.
 */
package pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import pulse.code.photoeditor.MovieFXPhotoEditor.R;

@RunWith(RobolectricTestRunner.class)
public class Mf_Saveimage_ActivityTest {

    private String path;

    @Before
    public void savePicture() throws Exception {
        // Robolectric's external storage starts empty, so the folder is created first.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo Editor");
        dir.mkdirs();
        File file = new File(dir, "saved.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40x30 bitmap; its width of 40 is what showsTheSavedPicture looks for.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        path = file.getPath();
        // The screen takes its picture from this shared static, not from an intent extra.
        Mf_Next_Activity.savedImagePath = path;
    }

    private Mf_Saveimage_Activity start() {
        Mf_Saveimage_Activity activity = Robolectric.buildActivity(Mf_Saveimage_Activity.class).setup().get();
        // Work that startup posts to the main thread runs here, before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTheSavedPicture() {
        ImageView image = start().findViewById(R.id.saveimage);
        // A width of 40 shows that the bitmap came from the file written in savePicture.
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void opensWithoutASavedPath() {
        // With a null path the screen still opens, with no drawable and a null imageUri.
        Mf_Next_Activity.savedImagePath = null;
        Mf_Saveimage_Activity activity = start();
        assertNull(((ImageView) activity.findViewById(R.id.saveimage)).getDrawable());
        assertNull(activity.imageUri);
    }

    @Test
    public void shareOpensChooserWithPictureAndText() {
        Mf_Saveimage_Activity activity = start();
        activity.findViewById(R.id.sharebtn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share goes through a chooser whose EXTRA_INTENT holds the real send intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream is the plain file path parsed as a Uri, which has no scheme.
        assertEquals(Uri.parse(path), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Created by :- Photo Editor\n"));
    }

    @Test
    public void facebookToastsWhenMissingAndSendsWhenInstalled() {
        Mf_Saveimage_Activity activity = start();
        activity.findViewById(R.id.fb_btn).performClick();
        // With the package absent the button only toasts and starts nothing.
        assertEquals("Facebook is not installed in device.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        // Registering the package with the shadow package manager makes the installed check
        // succeed on the second click.
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        activity.findViewById(R.id.fb_btn).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // Once installed, the picture is sent straight to that package with no chooser.
        assertEquals("com.facebook.katana", sent.getPackage());
        assertEquals(Uri.parse(path), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void homeGoesThroughTheAdStepToMain() {
        Mf_Saveimage_Activity activity = start();
        activity.findViewById(R.id.imgHome).performClick();
        // Idling lets the posted ad step finish before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Mf_Main_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backResetsImageQuality() {
        // Set to 100 first, so that a reset to 0 on back can be seen.
        Mf_Next_Activity.imageQuality = 100;
        Mf_Saveimage_Activity activity = start();
        activity.onBackPressed();
        assertEquals(0, Mf_Next_Activity.imageQuality);
        assertTrue(activity.isFinishing());
    }
}
