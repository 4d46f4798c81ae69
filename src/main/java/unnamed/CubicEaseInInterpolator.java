/*
 * Cubic ease-in: t is scaled by d and b + c·t³ is returned, so halfway (t = d/2) gives b + c/8.
 */
package unnamed;

public class CubicEaseInInterpolator extends EasingFunction {
    @Override
    public Float interpolate(float t, float b, float c, float d) {
        t /= d;
        return c * t * t * t + b;
    }
}
