package unnamed;

import android.util.Property;

/**
 * A Property of Integer values whose setter forwards to an int-typed method.
 *
 * @param <T> The class on which the property is set
 */
public abstract class IntProperty<T> extends Property<T,Integer> {

    public IntProperty(String name) {
        super(Integer.class, name);
    }

    /**
     * Sets the property of the given object to an int value.
     */
    abstract public void setIntValue(T object, int value);

    /**
     * The generic set function delegates to the int-typed setter.
     */
    @Override
    final public void set(T object, Integer value) {
        setIntValue(object,value);
    }

}
