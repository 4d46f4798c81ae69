/*
 * Wraps one content view in a frame that fills its parent. Every touch event that passes through
 * interception goes to a TouchRecorder without being consumed. removeAllViews detaches all
 * children, then destroys those that are ScanResult instances.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public final class AdContainerLayout extends FrameLayout {
   public final TouchRecorder touchHandler;

   public AdContainerLayout(final Context context, final View content, final TouchRecorder touchHandler) {
      super(context);
      this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      this.addView(content);
      this.touchHandler = touchHandler;
   }

   public final boolean onInterceptTouchEvent(final MotionEvent event) {
      this.touchHandler.record(event);
      // Returning false lets the event carry on to the children, so recording never takes over a
      // touch.
      return false;
   }

   public final void removeAllViews() {
      // Collected first because once super.removeAllViews runs, getChildAt can no longer find
      // them.
      List children = new ArrayList();

      View child;
      for(int i = 0; i < this.getChildCount(); ++i) {
         child = this.getChildAt(i);
         if (child != null && child instanceof ScanResult) {
            children.add((ScanResult)child);
         }
      }

      // Detach happens before destroy, so each ScanResult is destroyed only after it has left the
      // layout.
      super.removeAllViews();
      int size = children.size();

      for(int i = 0; i < size; ++i) {
         child = (View)children.get(i);
         ((ScanResult)child).destroy();
      }

   }
}
