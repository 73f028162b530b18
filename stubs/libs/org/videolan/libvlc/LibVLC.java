// Stand-in for LibVLC, whose player is Android native code that a JVM can't load: the members
// that CamScreen and AdapterVideos call. It decodes and shows nothing.
package org.videolan.libvlc;

import android.content.Context;

public class LibVLC {
    public LibVLC(Context context) {
    }
}
