/*
 * Linear easing: start 5, change 10, duration 1 and time 0.5 give 10.
 */
package unnamed;

public class LinearInterpolator extends TypeEvaluator {
  @Override
  public Float ease(float interpolatedTime, float start, float change, float duration) {
    return change * interpolatedTime / duration + start;
  }
}
