/*
 * Holds one optional AdLoadListener that callers may set, replace or clear by passing null.
 */
package unnamed;

import androidx.annotation.Nullable;

public class ListenerHolder {
    @Nullable public AdLoadListener listener;

    public void setListener(@Nullable AdLoadListener listener) {
        this.listener = listener;
    }
}
