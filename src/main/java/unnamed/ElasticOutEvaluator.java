/*
 * Elastic ease-out curve that overshoots the end and settles with a decaying sine.
 */
package unnamed;

public class ElasticOutEvaluator extends EasingEvaluator {
    @Override
    public Float evaluate(float fraction, float startValue, float endValue, float duration) {
        if (fraction == 0) {
            return startValue;
        }
        // Normalizes fraction by duration; at exactly 1 the result snaps to startValue + endValue,
        // so endValue acts as the change.
        fraction = fraction / duration;
        if (fraction == 1) {
            return startValue + endValue;
        }

        float period = duration * 0.3f;
        float s = period / 4;
        // Decay 2^(-10·fraction) scales a sine of period 0.3·duration; fraction 0.5 gives 1/32.
        float postFix = (float) Math.pow(2, -10 * fraction) * endValue * (float) Math.sin((fraction * duration - s) * 6.2831855f / period);
        return (postFix + endValue + startValue);
    }
}
