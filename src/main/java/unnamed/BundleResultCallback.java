/*
 * Delivers a stored Bundle: call passes the bundle from the constructor to the listener's
 * onBundle, and any RemoteException propagates.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class BundleResultCallback implements ListenerCall {
  public final Bundle bundle;

  public BundleResultCallback(Bundle result) {
    this.bundle = result;
  }

  @Override
  public final void call(BundleListener listener) throws RemoteException {
    listener.onBundle(bundle);
  }
}
