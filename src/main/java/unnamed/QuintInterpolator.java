/*
 * Quintic ease-in: returns b plus c times (v/d) raised to the fifth power.
 */
package unnamed;

public class QuintInterpolator extends EasingFunction {
    @Override
    public Float interpolate(float v, float b, float c, float d) {
        float t = v / d;
        return c * t * t * t * t * t + b;
    }
}
