/*
 * Runs the app's start without assertions, as a host would. start turns an intent's component
 * class name into an Activity subclass by reflection, builds it through the full lifecycle and
 * idles the main looper. show draws the window's decor view into a bitmap of the same size and
 * writes it as a PNG named by index and class. launch chains the two for the launcher activity and
 * then for at most one activity that the first one started.
 */
package pulse.code.photoeditor.MovieFXPhotoEditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): launches the activity the manifest names as launcher, as Android would,
 * lets the splash's 3 s pass, prints which activity shows and saves a PNG of each screen shown
 * under target/. It does the host's part only and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from this package's launcher entry in the manifest.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = start(intent);
        show(activity, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Only the first started intent is followed; it is null if nothing was started within the
        // 3 s.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            show(start(next), 2);
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void show(Activity activity, int index) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("Showing: " + name);
        View root = activity.getWindow().getDecorView();
        // createBitmap throws if either size is 0, so the decor view must already be laid out by
        // setup() and idle().
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; if target/ is missing,
        // FileOutputStream throws FileNotFoundException.
        String path = "target/screen-" + index + "-" + name + ".png";
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + path);
    }
}
