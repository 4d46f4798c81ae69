/*
 * Relays lifecycle callbacks to an optional LifecycleListener, which setListener can replace or
 * clear. Each callback does nothing while no listener is set. onEvent converts the incoming
 * EventParcel with toEvent before passing it on.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ForwardingCallback extends LifecycleCallbackStub {
    @Nullable public LifecycleListener listener;

    @Override
    public final void onEvent(@NonNull EventParcel event) {
        // The field is read once into a local, so the null check and the call act on the same
        // listener even if setListener changes the field between them.
        LifecycleListener listener = this.listener;
        if (listener != null) {
            listener.onEvent(event.toEvent());
        }
    }

    @Override
    public final void onPause() {
        LifecycleListener listener = this.listener;
        if (listener != null) {
            listener.onPause();
        }
    }

    @Override
    public final void onStop() {
        LifecycleListener listener = this.listener;
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    public final void onStart() {
        LifecycleListener listener = this.listener;
        if (listener != null) {
            listener.onStart();
        }
    }

    public final void setListener(@Nullable LifecycleListener listener) {
        this.listener = listener;
    }

}
