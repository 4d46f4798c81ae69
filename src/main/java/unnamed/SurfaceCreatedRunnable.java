/*
 * Runnable that, when run, sends a surfaceCreated event with an empty argument array to the given
 * AdVideoView through the static dispatchEvent.
 */
package unnamed;

public final class SurfaceCreatedRunnable implements Runnable {
    public final AdVideoView view;

    public SurfaceCreatedRunnable(AdVideoView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        AdVideoView.dispatchEvent(view, "surfaceCreated", new String[0]);
    }
}
