/*
 * Wraps a scroll listener for a view's ViewTreeObserver. register and unregister add or remove
 * this wrapper rather than the target, and each scroll event looks the target up through the weak
 * reference.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Forwards scroll changes to a weakly held listener and detaches once the
 * listener is gone.
 */
public final class WeakScrollListener extends ViewAttachment
    implements ViewTreeObserver.OnScrollChangedListener {
  public final WeakReference<ViewTreeObserver.OnScrollChangedListener> listenerRef;

  public WeakScrollListener(View view,
      ViewTreeObserver.OnScrollChangedListener listener) {
    super(view);
    this.listenerRef = new WeakReference<ViewTreeObserver.OnScrollChangedListener>(listener);
  }

  @Override
  public final void register(ViewTreeObserver observer) {
    observer.addOnScrollChangedListener(this);
  }

  @Override
  public final void unregister(ViewTreeObserver observer) {
    observer.removeOnScrollChangedListener(this);
  }

  @Override
  public final void onScrollChanged() {
    ViewTreeObserver.OnScrollChangedListener listener = listenerRef.get();
    // After the target has been garbage-collected, the next scroll event calls the inherited
    // detach instead of forwarding.
    if (listener != null) listener.onScrollChanged();
    else detach();
  }
}
