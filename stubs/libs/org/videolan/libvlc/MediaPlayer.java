// Stand-in for LibVLC's MediaPlayer (see LibVLC.java): keeps its media and whether it plays; its
// video output draws nothing.
package org.videolan.libvlc;

import android.view.SurfaceView;

public class MediaPlayer {
    private Media media;
    private boolean playing;
    private final IVLCVout vout = new IVLCVout() {
        public void setVideoView(SurfaceView videoSurfaceView) {
        }

        public void setWindowSize(int width, int height) {
        }

        public void attachViews() {
        }

        public void detachViews() {
        }
    };

    public MediaPlayer(LibVLC libVLC) {
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public Media getMedia() {
        return media;
    }

    /**
     * Ignores the ratio it is given, whereas LibVLC's MediaPlayer applies it to the video it
     * shows.
     */
    public void setAspectRatio(String aspect) {
    }

    public void play() {
        playing = media != null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        playing = false;
    }

    public void release() {
        playing = false;
    }
}
