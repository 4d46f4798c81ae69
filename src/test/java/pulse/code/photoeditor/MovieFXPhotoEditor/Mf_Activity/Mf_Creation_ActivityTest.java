/*
 * Tests the saved-pictures screen by writing PNGs into Pictures/<app_name>, starting the activity
 * and idling the main looper. The tests then check the grid, the full-size view, delete
 * confirmation, back navigation and the fallback banner. No order of imagePaths is assumed: rows
 * are matched to files by comparing each row's date text with its file's last-modified time,
 * formatted the same way.
 */
package pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.startapp.sdk.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import pulse.code.photoeditor.MovieFXPhotoEditor.R;

@RunWith(RobolectricTestRunner.class)
public class Mf_Creation_ActivityTest {

    // Writes one picture per colour into Pictures/<app_name>/, each a day older than the last.
    private File[] writePictures(int... colors) throws Exception {
        // The folder is named from the app_name resource; the counts in these tests depend on the
        // activity listing this same folder.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        dir.mkdirs();
        File[] files = new File[colors.length];
        for (int i = 0; i < colors.length; i++) {
            // The widths differ by 10 per picture: 40, 50, 60 …
            Bitmap bitmap = Bitmap.createBitmap(40 + i * 10, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            files[i] = new File(dir, "pic" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Each file is set 86400000 ms (one day) earlier than the one before, so pic0 is the
            // newest and every row has a distinct date.
            files[i].setLastModified(1600000000000L - i * 86400000L);
        }
        return files;
    }

    private Mf_Creation_Activity start() {
        Mf_Creation_Activity activity = Robolectric.buildActivity(Mf_Creation_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String dateOf(String path) {
        // The pattern uses 12-hour hh with an AM/PM marker in the default locale and time zone,
        // and it must match the row text exactly.
        return new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a").format(new Date(new File(path).lastModified()));
    }

    // Each shown row's date must be that of the picture at the same position.
    private void assertRowsMatchFiles(Mf_Creation_Activity activity) {
        RecyclerView grid = activity.recyclerView;
        assertEquals(activity.imagePaths.size(), grid.getAdapter().getItemCount());
        for (int i = 0; i < activity.imagePaths.size(); i++) {
            // This needs every row to be laid out, since findViewHolderForAdapterPosition gives
            // null for an unbound position.
            View row = grid.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(dateOf(activity.imagePaths.get(i)), ((TextView) row.findViewById(R.id.date)).getText().toString());
        }
    }

    private void openItem(Mf_Creation_Activity activity, int position) {
        activity.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answerDelete(Mf_Creation_Activity activity, int button) {
        activity.findViewById(R.id.delete).performClick();
        // The most recent dialog is the confirmation opened by the delete click.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridShowsOneItemPerPictureWithItsDate() throws Exception {
        writePictures(Color.RED, Color.GREEN, Color.BLUE);
        Mf_Creation_Activity activity = start();
        // Three written files give three listed paths.
        assertEquals(3, activity.imagePaths.size());
        assertRowsMatchFiles(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.txt_no_img).getVisibility());
    }

    @Test
    public void missingFolderShowsEmptyMessage() {
        // No pictures are written here, so the grid has nothing to list.
        Mf_Creation_Activity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_no_img).getVisibility());
    }

    @Test
    public void tapOpensPictureInZoomableView() throws Exception {
        writePictures(Color.RED, Color.BLUE);
        Mf_Creation_Activity activity = start();
        openItem(activity, 1);
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_share).getVisibility());
        Bitmap shown = ((BitmapDrawable) activity.bigImageView.getDrawable()).getBitmap();
        // The list order is not fixed, so the expected colour is chosen from the file name at
        // position 1.
        int expected = activity.imagePaths.get(1).endsWith("pic0.png") ? Color.RED : Color.BLUE;
        assertEquals(expected, shown.getPixel(5, 5));
        // The view fits the picture: it is drawn scaled up and centred across the view's width.
        assertEquals(activity.bigImageView.getWidth(), shown.getWidth() * activity.bigImageView.getCurrentZoom(), 0.5f);
    }

    @Test
    public void deleteAgreedRemovesFileAndItemAndKeepsDates() throws Exception {
        writePictures(Color.RED, Color.GREEN, Color.BLUE);
        Mf_Creation_Activity activity = start();
        // The middle item is removed, so the items on both sides must stay aligned with their
        // files.
        String deleted = activity.imagePaths.get(1);
        openItem(activity, 1);
        answerDelete(activity, AlertDialog.BUTTON_POSITIVE);
        assertFalse(new File(deleted).exists());
        assertFalse(activity.imagePaths.contains(deleted));
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        // After the removal each remaining row still shows its own file's date, so the adapter and
        // imagePaths stayed in step.
        assertRowsMatchFiles(activity);
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void deleteRefusedKeepsFileAndItem() throws Exception {
        writePictures(Color.RED, Color.GREEN);
        Mf_Creation_Activity activity = start();
        String kept = activity.imagePaths.get(0);
        openItem(activity, 0);
        answerDelete(activity, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(new File(kept).exists());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void backReturnsFromPictureToGridThenLeaves() throws Exception {
        writePictures(Color.RED);
        Mf_Creation_Activity activity = start();
        openItem(activity, 0);
        activity.findViewById(R.id.back).performClick();
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lin_share).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        openItem(activity, 0);
        // The first back leaves the open picture for the grid; only the second one, made from the
        // grid, finishes the activity.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // With a connected network the banner's failure adds the fallback banner.
    @Test
    public void bannerFailureAddsFallbackBannerWhenConnected() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports an active, connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Mf_Creation_Activity activity = start();
        View area = activity.findViewById(R.id.linerdata);
        assertEquals(View.VISIBLE, area.getVisibility());
        android.view.ViewGroup group = (android.view.ViewGroup) area;
        // The fallback is expected as the last child of the data area, of the SDK's Banner type.
        assertTrue(group.getChildAt(group.getChildCount() - 1) instanceof Banner);
    }
}
