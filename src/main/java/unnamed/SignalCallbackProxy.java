/*
 * Client-side binder proxy for the signal callback interface named by the descriptor string: each
 * call writes its arguments into a parcel and sends it as a numbered transaction.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignalCallbackProxy extends RemoteCallProxy implements SignalCallback {
    public SignalCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.signals.ISignalCallback");
    }

    @Override
    public final void sendString(String blob) throws RemoteException {
        final Parcel _data = obtainData();
        _data.writeString(blob);
        sendTransaction(2, _data);
    }

    @Override
    public final void sendSignal(String signal, String optionalAuid, Bundle extras) throws RemoteException {
        // The arguments are written in this order and sent as transaction 3, and the receiving
        // side must read them in the same order.
        final Parcel _data = obtainData();
        _data.writeString(signal);
        _data.writeString(optionalAuid);
        ParcelHelper.writeParcelable(_data, extras);
        sendTransaction(3, _data);
    }
}
