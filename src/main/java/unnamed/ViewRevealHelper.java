/*
 * Plays a YoYo animation technique on a view, pivoting about its centre, and waits until the view
 * has a nonzero size. Until then it reschedules itself 200 ms later and keeps repeating. For
 * example, a 300×100 view pivots at (150, 50).
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class ViewRevealHelper {
    public static void startWhenLaidOut(final View view, final Techniques technique, final long duration, final long delay, final boolean reverse) {
        final float[] pivotX = new float[1];
        final float[] pivotY = new float[1];
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            // Not laid out yet: check again every 200 ms until the view has a size
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startWhenLaidOut(view, technique, duration, delay, reverse);
                }
            }, 200);
            return;
        }
        pivotX[0] = view.getWidth() / 2.0f;
        pivotY[0] = view.getHeight() / 2.0f;

        YoYo.with(technique).duration(duration).delay(delay).pivotX(pivotX[0]).pivotY(pivotY[0]).playOn(view);
    }
}
