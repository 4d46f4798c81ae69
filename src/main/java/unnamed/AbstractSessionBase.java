/*
 * Gives every subclass one final SessionState created with the instance.
 */
package unnamed;

public abstract class AbstractSessionBase implements SessionComponent {


    public final SessionState session = new SessionState();

}
