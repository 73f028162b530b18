/*
 * Drives CamScreen through MainScreen's camera list. openCamera logs in through openMainScreen,
 * waits for both camera rows, taps one and builds CamScreen from the intent that the tap started.
 * seek sets the seek bar and fires the stop-tracking callback by hand, because setProgress alone
 * does not call onStopTrackingTouch. The tests check that the first camera offers archive controls
 * whose day and second choose the playback address, and that the second camera plays live with
 * those controls hidden.
 */
package com.bravevio.prioritet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.videolan.libvlc.LibVLC;

public class CamScreenTest extends Jobs {
    /** Taps the camera row on MainScreen and opens the CamScreen that it starts. */
    CamScreen openCamera(int index) {
        RecyclerView videos = openMainScreen().findViewById(R.id.rv_videos);
        waitFor(() -> videos.getChildCount() == 2);
        videos.getChildAt(index).performClick();
        // nextStarted watches main.get(), the MainScreen that openMainScreen left in the main
        // field, so that call must come first.
        return Robolectric.buildActivity(CamScreen.class, nextStarted(main.get())).setup().get();
    }

    void seek(CamScreen screen, int seconds) {
        screen.binding.seekBar.setProgress(seconds);
        shadowOf(screen.binding.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(screen.binding.seekBar);
    }

    @Test
    public void archiveCameraPlaysTheChosenDayAndTime() {
        CamScreen screen = openCamera(0);
        assertVisibility(View.VISIBLE, screen.binding.spinner, screen.binding.seekBar, screen.binding.textView);
        assertEquals(5, screen.binding.spinner.getCount());

        screen.binding.spinner.setSelection(1);
        waitFor(() -> screen.mediaPlayer != null);
        LibVLC first = screen.libVLC;
        seek(screen, 3725);
        // After a seek the LibVLC created for the day pick must be released.
        assertTrue(first.isReleased());

        // 3725 s is 1 h (3600) + 2 min (120) + 5 s, so it shows as 01:02:05 and is sent as
        // starttime T010205Z.
        assertEquals("01:02:05", screen.binding.textView.getText().toString());
        // Spinner position 1 is expected to be the day before now, formatted as yyyyMMdd in the
        // JVM's default zone.
        String day = new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis() - 24 * 3600 * 1000L);
        assertEquals("rtsp://cams.service.example/1/?starttime=" + day + "T010205Z",
                screen.mediaPlayer.getMedia().getUri().toString());
        assertTrue(screen.mediaPlayer.isPlaying());
    }

    @Test
    public void timeTextPadsOnlySingleDigits() {
        CamScreen screen = openCamera(0);
        screen.binding.spinner.setSelection(1);
        waitFor(() -> screen.mediaPlayer != null);
        // 45296 s is 12·3600 + 34·60 + 56, and two-digit fields get no extra zero: 12:34:56.
        seek(screen, 45296);
        assertEquals("12:34:56", screen.binding.textView.getText().toString());
        assertTrue(screen.mediaPlayer.getMedia().getUri().toString().endsWith("T123456Z"));
    }

    @Test
    public void liveCameraPlaysWithoutArchiveControls() {
        CamScreen screen = openCamera(1);
        assertVisibility(View.GONE, screen.binding.spinner, screen.binding.seekBar, screen.binding.textView);
        assertEquals("rtsp://cams.service.example/2/", screen.mediaPlayer.getMedia().getUri().toString());
        assertTrue(screen.mediaPlayer.isPlaying());
    }
}
