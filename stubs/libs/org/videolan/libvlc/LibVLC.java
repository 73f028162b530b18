// Stand-in for LibVLC, whose player is Android native code that a JVM can't load: the members
// that CamScreen and AdapterVideos call. It decodes and shows nothing, and keeps whether it was
// released.
package org.videolan.libvlc;

import android.content.Context;

public class LibVLC {
    private boolean released;

    public LibVLC(Context context) {
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
