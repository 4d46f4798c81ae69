/*
 * Passes the stored owner to a listener; perform casts the listener to OwnerListener, so any other
 * listener type throws ClassCastException.
 */
package unnamed;

import android.os.RemoteException;

public final class ObjectCallback implements ListenerAction {
    public final Owner owner;

    public ObjectCallback(Owner owner) {
        this.owner = owner;
    }

    @Override
    public final void perform(Object listener) throws RemoteException {
        ((OwnerListener) listener).onOwner(owner);
    }
}
