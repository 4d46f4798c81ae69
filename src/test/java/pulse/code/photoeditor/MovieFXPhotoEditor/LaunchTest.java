/*
 * Checks the entry flow on a paused main looper, reading each started intent with
 * getNextStartedActivity. The launcher intent resolves to the splash, which starts home only once
 * 3 s of looper time have passed. Home's gallery button starts an image pick, and a successful
 * result opens the crop screen with the URI as a string extra. A cancelled result starts nothing,
 * and the album button opens the creation screen.
 */
package pulse.code.photoeditor.MovieFXPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity.Mf_Creation_Activity;
import pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity.Mf_Cropping_Activity;
import pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity.Mf_Main_Activity;
import pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity.Mf_Splash_Activity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsSplashThenHomeAfterThreeSeconds() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("pulse.code.photoeditor.MovieFXPhotoEditor");
        // The launcher is resolved by package name from the manifest, so a change of launcher
        // activity fails here first.
        assertEquals(Mf_Splash_Activity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(Mf_Splash_Activity.class, launch).setup().get();
        assertTrue(splash.findViewById(R.id.img1).isShown());

        // Idling 2900 ms and then 100 ms more places the splash delay in the last 100 ms before 3
        // s: nothing has started at 2.9 s, and home has started by 3.0 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Mf_Main_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pickedImageOpensCropWithItsUri() {
        Activity home = Robolectric.buildActivity(Mf_Main_Activity.class).setup().get();
        home.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // This URI is never opened; home only forwards it, so it does not need to exist.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(home).getNextStartedActivity();
        assertEquals(Mf_Cropping_Activity.class.getName(), crop.getComponent().getClassName());
        // The crop screen receives the URI as a string extra under "imageforhandcrop", not as the
        // intent's data.
        assertEquals(picked.toString(), crop.getStringExtra("imageforhandcrop"));
    }

    @Test
    public void cancelledPickStaysHome() {
        Activity home = Robolectric.buildActivity(Mf_Main_Activity.class).setup().get();
        home.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        // A cancelled pick comes back with null data, and home must cope with that without
        // starting anything or finishing.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void albumButtonOpensCreation() {
        Activity home = Robolectric.buildActivity(Mf_Main_Activity.class).setup().get();
        home.findViewById(R.id.creation).performClick();
        assertEquals(Mf_Creation_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
