/*
 * Declares a binder interface, through IInterface, for calling another Android process, and every
 * method can throw RemoteException when the remote call fails. Arguments travel as Strings and
 * Bundles, some results come back as a raw Map or List, and ResultCallback objects are handed over
 * through subscribe and registerCallback.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface RemoteAppService extends IInterface {
    void cancelTask(String name) throws RemoteException;

    int getCount(String name) throws RemoteException;

    /**
     * The Map is raw, so callers must cast its keys and values themselves.
     */
    Map getSettings(String first, String second, boolean flag) throws RemoteException;

    String getAuthority() throws RemoteException;

    String getLabel() throws RemoteException;

    /**
     * The List is raw, so element types are unchecked at compile time.
     */
    List listItems(String first, String second) throws RemoteException;

    void notifyStateChanged(Bundle bundle) throws RemoteException;

    void putData(String first, String second, Bundle bundle) throws RemoteException;

    void sendEvent(String first, String second, Bundle bundle) throws RemoteException;

    /**
     * The callback comes last here but first in registerCallback, so argument order differs
     * between the two.
     */
    void subscribe(String first, String second, ResultCallback resultCallback) throws RemoteException;

    Bundle exchangeBundle(Bundle bundle) throws RemoteException;

    void deliverBundle(Bundle bundle) throws RemoteException;

    String getName() throws RemoteException;

    String getSessionId() throws RemoteException;

    long getTimestamp() throws RemoteException;

    void registerCallback(ResultCallback resultCallback, String first, String second) throws RemoteException;

    void unsubscribe(String name) throws RemoteException;

    void updateConfig(Bundle bundle) throws RemoteException;

    String getToken() throws RemoteException;
}
