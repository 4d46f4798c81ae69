/*
 * Pair of boolean flags that are copied field by field through Object.clone.
 */
package unnamed;

/**
 * Two flags that can be cloned.
 */
public final class CloneableOptions implements Cloneable {

    public boolean visible;
    public boolean enabled;

    @Override
    public final CloneableOptions clone() {
        try {
            return (CloneableOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached while the class implements Cloneable.
            throw new AssertionError();
        }
    }
}
