// Stand-in for LibVLC's video output (see LibVLC.java): the members that the app calls.
package org.videolan.libvlc;

import android.view.SurfaceView;

public interface IVLCVout {
    void setVideoView(SurfaceView videoSurfaceView);

    void setWindowSize(int width, int height);

    void attachViews();

    void detachViews();
}
