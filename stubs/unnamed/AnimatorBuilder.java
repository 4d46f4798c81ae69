// Stand-in for the keyframe animator builder of the spinner library the app shipped with (not
// served): collects rotation keyframes for a BaseSpinner and builds one endless ObjectAnimator.
package unnamed;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;

public class AnimatorBuilder {
    public BaseSpinner target;
    public ArrayList<IntProperty<BaseSpinner>> properties = new ArrayList<>();
    public ArrayList<float[]> fractions = new ArrayList<>();
    public ArrayList<int[]> values = new ArrayList<>();
    public float[] easedFractions = new float[0];
    public long duration = 2000;

    public AnimatorBuilder(BaseSpinner target) {
        this.target = target;
    }

    public AnimatorBuilder rotateX(float[] fractions, int... degrees) {
        return add(BaseSpinner.ROTATE_X, fractions, degrees);
    }

    public AnimatorBuilder rotateY(float[] fractions, int... degrees) {
        return add(BaseSpinner.ROTATE_Y, fractions, degrees);
    }

    public AnimatorBuilder add(IntProperty<BaseSpinner> property, float[] fractions, int[] degrees) {
        properties.add(property);
        this.fractions.add(fractions);
        values.add(degrees);
        return this;
    }

    public AnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    // Each move that ends at one of these fractions eases in and out.
    public AnimatorBuilder easeInOut(float... fractions) {
        easedFractions = fractions;
        return this;
    }

    public ValueAnimator build() {
        PropertyValuesHolder[] holders = new PropertyValuesHolder[properties.size()];
        for (int i = 0; i < holders.length; i++) {
            Keyframe[] keyframes = new Keyframe[fractions.get(i).length];
            for (int j = 0; j < keyframes.length; j++) {
                float fraction = fractions.get(i)[j];
                keyframes[j] = Keyframe.ofInt(fraction, values.get(i)[j]);
                for (float eased : easedFractions) {
                    if (j > 0 && eased == fraction) {
                        keyframes[j].setInterpolator(new AccelerateDecelerateInterpolator());
                    }
                }
            }
            holders[i] = PropertyValuesHolder.ofKeyframe(properties.get(i), keyframes);
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, holders);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }
}
