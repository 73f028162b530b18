/*
 * Plays one live camera stream per row with LibVLC, each in its own SurfaceView, and opens
 * CamScreen with the tapped Cam. Each bind creates a fresh LibVLC and MediaPlayer, but playback
 * starts only after the SurfaceView is laid out, because the video output needs its size. Started
 * players are tracked in mediaPlayers. refresh restarts every stream by releasing them and
 * rebinding, and stopAll releases them without restarting.
 */
package com.bravevio.prioritet.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevio.prioritet.CamScreen;
import com.bravevio.prioritet.MainScreen;
import com.bravevio.prioritet.R;
import com.bravevio.prioritet.models.Cam;

import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public class AdapterVideos extends RecyclerView.Adapter<AdapterVideos.Holder> {

    Context context;
    List<Cam> camsList;
    List<MediaPlayer> mediaPlayers;

    public AdapterVideos(Context context, List<Cam> camsList) {
        this.context = context;
        this.camsList = camsList;

        // players are kept so they can be stopped and released later
        mediaPlayers = new ArrayList<>();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_video, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Cam cam = camsList.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CamScreen.class);
                // The Cam is sent as an intent extra, so it must be Serializable or Parcelable for
                // this putExtra overload.
                intent.putExtra("cam", cam);
                context.startActivity(intent);

                // Below Android 7.0 the main screen is closed after the camera screen is launched;
                // the cast requires the context to be MainScreen there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                    ((MainScreen)context).finish();
            }
        });

        // A new LibVLC and player are created on every bind. A recycled holder first stops its
        // previous player, unless refresh or stopAll already did, and releases its LibVLC.
        if (holder.libVLC != null) {
            // remove returns true only while the player is still tracked, so a player already
            // released by refresh or stopAll is not stopped or released again.
            if (mediaPlayers.remove(holder.mediaPlayer)) {
                holder.mediaPlayer.stop();
                holder.mediaPlayer.getVLCVout().detachViews();
                holder.mediaPlayer.release();
            }
            holder.libVLC.release();
        }
        final LibVLC libVLC = holder.libVLC = new LibVLC(context);
        final MediaPlayer mediaPlayer = holder.mediaPlayer = new MediaPlayer(libVLC);

        // One-element arrays let the anonymous listener overwrite the sizes, since captured locals
        // must be final; layout replaces the initial values.
        final int[] h = {holder.surfaceView.getHeight()};
        final int[] w = {holder.surfaceView.getWidth()};

        holder.surfaceView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first, so the setup runs once per bind rather than on
                // every later layout pass.
                holder.surfaceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                h[0] = holder.surfaceView.getHeight();
                w[0] = holder.surfaceView.getWidth();

                final IVLCVout vout = mediaPlayer.getVLCVout();
                vout.setVideoView(holder.surfaceView);
                // The window size is the measured pixel size of the surface; for example, a 1080
                // by 608 surface gives setWindowSize(1080, 608).
                vout.setWindowSize(w[0], h[0]);
                vout.attachViews();

                String uri = cam.getCam_MStream();

                Log.d("DEBUG", "size: " + w[0] + " " + h[0] + " url: " + uri);
                Media m = new Media(libVLC, Uri.parse(uri));
                m.addOption(":fullscreen");

                mediaPlayer.setMedia(m);
                mediaPlayer.setAspectRatio("16:9");
                mediaPlayer.play();

                // A player is tracked only after play starts, so refresh and stopAll reach only
                // players whose layout callback has already run.
                mediaPlayers.add(mediaPlayer);
            }
        });
    }

    @Override
    public int getItemCount() {
        return camsList.size();
    }

    public void refresh() {
        try {
            for (MediaPlayer p : mediaPlayers) {
                p.stop();
                p.getVLCVout().detachViews();
                p.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaPlayers.clear();
        // Rebinding every row creates new LibVLC instances and players, which restarts all
        // streams.
        notifyDataSetChanged();
    }

    public void stopAll() {
        try {
            for (MediaPlayer p : mediaPlayers) {
                p.stop();
                p.getVLCVout().detachViews();
                p.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike refresh, this does not rebind rows, so surfaces stay without video until
        // something else triggers a bind.
        mediaPlayers.clear();
    }

    class Holder extends RecyclerView.ViewHolder {
        SurfaceView surfaceView;
        /**
         * Kept on the holder so that the next bind of this recycled view can release them.
         */
        LibVLC libVLC;
        MediaPlayer mediaPlayer;

        public Holder(View itemView) {
            super(itemView);

            surfaceView = itemView.findViewById(R.id.surfaceView);
        }
    }
}
