/*
 * Binder proxy for the remote app-open presentation callback, named by its interface descriptor;
 * onAdShown sends transaction code 1 with the parcel from obtainParcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class AppOpenPresentationCallback
    extends RemoteCallProxy
    implements IInterface {

  public AppOpenPresentationCallback(IBinder remote) {
    super(remote, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAdPresentationCallback");
  }

  public final void onAdShown() throws RemoteException {
    Parcel data = obtainParcel();
    callRemote(1, data);
  }
}
