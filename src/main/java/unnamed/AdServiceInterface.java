/*
 * Binder interface to a remote ad service, so every call can throw RemoteException. It registers a
 * listener and a callback, sets mute, initializes with a wrapped context, and reads version and
 * service info.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdServiceInterface extends IInterface {
   void registerListener(final AdServiceListener listener) throws RemoteException;

   void setMuted(final boolean muted) throws RemoteException;

   void initialize(final WrappedObject context, final InitializationCallback callback) throws RemoteException;

   void setCallback(final RemoteCallback callback) throws RemoteException;

   VersionInfo getVersion() throws RemoteException;

   ServiceInfo getInfo() throws RemoteException;
}
