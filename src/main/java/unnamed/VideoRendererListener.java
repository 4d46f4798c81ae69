/*
 * Receives video renderer callbacks about dropped frames, format changes, output surface changes,
 * and video size with rotation and pixel ratio.
 */
package unnamed;

import android.view.Surface;

public interface VideoRendererListener {
   void onDroppedFrames(int count, long elapsedMs);

   void onFormatChanged(TrackFormat format);

   void onSurfaceChanged(Surface surface);

   void onVideoSizeChanged(int width, int height, int rotation, float pixelRatio);
}
