// Stand-in for LibVLC's Media (see LibVLC.java): keeps the address that it is given.
package org.videolan.libvlc;

import android.net.Uri;

public class Media {
    private final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }

    public void addOption(String option) {
    }

    public Uri getUri() {
        return uri;
    }
}
