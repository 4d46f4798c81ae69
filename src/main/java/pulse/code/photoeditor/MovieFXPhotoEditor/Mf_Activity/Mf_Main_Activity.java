/*
 * Records the display size in static fields that other screens read, and starts the gallery pick
 * whose answer arrives in onActivityResult. The picked picture reaches the crop screen only as its
 * URI string under the extra "imageforhandcrop", so the crop screen must load the picture itself.
 */
package pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import pulse.code.photoeditor.MovieFXPhotoEditor.R;

/**
 * Home: picks a picture from the gallery for the hand crop, or opens the album. The display size
 * kept here bounds the touch points of the crop view.
 */
public class Mf_Main_Activity extends Activity {
    /**
     * Static and overwritten on every onCreate, so both sizes are 0 until this screen has been
     * created once.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Request code that ties the gallery answer back to the pick started here.
     */
    public static final int PICK_IMAGE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_activity_main);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        findViewById(R.id.creation).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Mf_Main_Activity.this, Mf_Creation_Activity.class));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or an answer for another request, does nothing and leaves the user on
        // this screen.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent(this, Mf_Cropping_Activity.class);
            intent.putExtra("imageforhandcrop", data.getData().toString());
            startActivity(intent);
        }
    }
}
