package unnamed;

import android.view.animation.Interpolator;

/**
 * This class holds a keyframe, which is associated with a time/value pair
 * in an animation, and an optional interpolator. Subclasses of Keyframe add
 * support for specific value types.
 */
public abstract class Keyframe implements Cloneable {
    // The time at which the value will hold true.
    public float fraction;

    // The type of the value in this Keyframe.
    public Class valueType;

    // The optional interpolator of this keyframe.
    public Interpolator interpolator = null;

    public boolean valueSet = false;

    /**
     * Constructs a Keyframe object with the given time and value.
     *
     * @param fraction The time, as a fraction of the overall animation duration.
     * @param value The value that the object will hold at this keyframe's time.
     */
    public static Keyframe ofFloat(float fraction, float value) {
        return new FloatKeyframe(fraction, value);
    }

    public static Keyframe ofFloat(float fraction) {
        return new FloatKeyframe(fraction);
    }

    /**
     * Gets the time for this keyframe, as a fraction of the overall animation duration.
     *
     * @return The time associated with this keyframe.
     */
    public float getFraction() {
        return fraction;
    }

    /**
     * Gets the value for this Keyframe.
     *
     * @return The value for this Keyframe.
     */
    public abstract Object getValue();

    /**
     * Sets the value for this Keyframe.
     *
     * @param value value for this Keyframe.
     */
    public abstract void setValue(Object value);

    /**
     * Returns whether a value has been set on this Keyframe, either as a constructor
     * parameter or via {@link #setValue(Object)}.
     *
     * @return true if a value is set on this Keyframe.
     */
    public boolean isValueSet() {
        return valueSet;
    }

    /**
     * This static inner class is the Keyframe implementation for the primitive type {@code
     * float}.
     */
    public static class FloatKeyframe extends Keyframe {

        // The value held by this keyframe.
        public float floatValue;

        /**
         * Constructs a Keyframe object with the given time and value.
         *
         * @param fraction The time, as a fraction of the overall animation duration.
         * @param value The value that the object will hold at this keyframe's time.
         */
        public FloatKeyframe(float fraction, float value) {
            this.fraction = fraction;
            this.floatValue = value;
            valueType = float.class;
            valueSet = true;
        }

        public FloatKeyframe(float fraction) {
            this.fraction = fraction;
            valueType = float.class;
        }

        @Override
        public Object getValue() {
            return floatValue;
        }

        @Override
        public void setValue(Object value) {
            if (value != null && value.getClass() == Float.class) {
                this.floatValue = (float) value;
                valueSet = true;
            }
        }

        public float getFloatValue() {
            return floatValue;
        }

        @Override
        public FloatKeyframe clone() {
            FloatKeyframe kfClone = valueSet ? new FloatKeyframe(getFraction(), floatValue) : new FloatKeyframe(getFraction());
            kfClone.setInterpolator(getInterpolator());
            return kfClone;
        }

    }

    @Override
    public abstract Keyframe clone();

    /**
     * Gets the optional interpolator of this keyframe; <code>null</code> by default.
     *
     * @return The interpolator of this keyframe.
     */
    public Interpolator getInterpolator() {
        return interpolator;
    }

    /**
     * Sets the optional interpolator of this keyframe.
     *
     * @param interpolator The interpolator of this keyframe.
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }
}
