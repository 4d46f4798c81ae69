/*
 * Shows the splash layout with a rotating progress indicator and a drop-out animation on the logo,
 * then after 3000 ms opens Mf_Main_Activity and finishes itself.
 */
package pulse.code.photoeditor.MovieFXPhotoEditor.Mf_Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.daimajia.androidanimations.library.Techniques;

import pulse.code.photoeditor.MovieFXPhotoEditor.R;

import unnamed.RotatingIndicatorDrawable;
import unnamed.ViewRevealHelper;

public class Mf_Splash_Activity extends Activity {
    public ImageView logoImage;
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mf_activity_splash);
        logoImage = (ImageView) findViewById(R.id.img1);
        ProgressBar spinKit = findViewById(R.id.spin_kit);
        RotatingIndicatorDrawable drawable = new RotatingIndicatorDrawable();
        // Replaces the progress bar's indeterminate drawable with the rotating indicator.
        spinKit.setIndeterminateDrawable(drawable);
        ViewRevealHelper.startWhenLaidOut(findViewById(R.id.img1), Techniques.DropOut, 1000, 0, true);
        // A Handler built without arguments uses the current thread's looper, so the delayed task
        // runs on the UI thread.
        handler = new Handler();
        // onDestroy removes the delayed task, so leaving the splash early does not launch the main
        // screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Mf_Splash_Activity.this, Mf_Main_Activity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so back from the main screen
                // does not return here.
                finish();
            }
        }, 3000);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
