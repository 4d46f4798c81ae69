/*
 * Passes every state change to the owning tracker's update, ignoring the new boolean value.
 */
package unnamed;

public final class VisibilityListener implements StateListener {
    public final ViewTracker owner;

    public VisibilityListener(ViewTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(boolean z) {
        owner.update();
    }
}
