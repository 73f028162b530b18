/*
 * Checks AdapterVideos' mediaPlayers list on MainScreen's camera rows. playing asserts that every
 * listed player is playing and collects their addresses, so a stopped player fails the test. One
 * test follows the players through MainScreen's pause and resume; the other rebinds a holder by
 * hand and checks which of the earlier players still play.
 */
package com.bravevio.prioritet.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevio.prioritet.Jobs;
import com.bravevio.prioritet.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.videolan.libvlc.MediaPlayer;

public class AdapterVideosTest extends Jobs {
    static Set<String> playing(List<MediaPlayer> players) {
        Set<String> streams = new HashSet<>();
        for (MediaPlayer player : players) {
            assertTrue(player.isPlaying());
            streams.add(player.getMedia().getUri().toString());
        }
        return streams;
    }

    @Test
    public void eachCameraRowPlaysItsStreamUntilTheScreenLeaves() {
        RecyclerView videos = openMainScreen().findViewById(R.id.rv_videos);
        // The adapter and its players only appear after the camera list arrives, so the test waits
        // for both.
        waitFor(() -> videos.getAdapter() != null && ((AdapterVideos) videos.getAdapter()).mediaPlayers.size() == 2);
        AdapterVideos adapter = (AdapterVideos) videos.getAdapter();
        Set<String> streams = Set.of("rtsp://cams.service.example/1/live", "rtsp://cams.service.example/2/live");
        assertEquals(streams, playing(adapter.mediaPlayers));

        // The copy keeps hold of the old players so they can be checked after the adapter's list
        // changes.
        List<MediaPlayer> before = new ArrayList<>(adapter.mediaPlayers);
        main.pause();
        for (MediaPlayer player : before) {
            assertFalse(player.isPlaying());
        }

        main.resume();
        // Resuming fills the list again with two players, which can take a few turns of the
        // looper.
        waitFor(() -> adapter.mediaPlayers.size() == 2);
        assertEquals(streams, playing(adapter.mediaPlayers));
    }

    @Test
    public void reboundRowStopsItsPreviousPlayer() {
        RecyclerView videos = openMainScreen().findViewById(R.id.rv_videos);
        waitFor(() -> videos.getAdapter() != null && ((AdapterVideos) videos.getAdapter()).mediaPlayers.size() == 2);
        AdapterVideos adapter = (AdapterVideos) videos.getAdapter();
        AdapterVideos.Holder holder = (AdapterVideos.Holder) videos.findViewHolderForAdapterPosition(0);
        List<MediaPlayer> before = new ArrayList<>(adapter.mediaPlayers);

        // Called directly, this rebinds row 0's holder to camera 1 without any scrolling.
        adapter.bindViewHolder(holder, 1);
        assertEquals(1, adapter.mediaPlayers.size());
        for (MediaPlayer player : before) {
            // A player that is still listed must be playing, and one dropped from the list must be
            // stopped.
            assertEquals(adapter.mediaPlayers.contains(player), player.isPlaying());
        }
    }
}
