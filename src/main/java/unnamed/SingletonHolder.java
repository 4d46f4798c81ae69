/*
 * Holds a single SharedState, created when the class initializes, and getInstance returns it.
 */
package unnamed;

public final class SingletonHolder {
    public static final SharedState instance =
            new SharedState();

    public static SharedState getInstance() {
        return instance;
    }
}
