/*
 * Shows one camera's video on a surface view by building a LibVLC player for the camera URL, with
 * an archive start time when one is chosen. onCreate reads the Cam from the "cam" extra and
 * measures the surface once after layout into w and h. It then sets up the seek bar and binds five
 * day entries to the spinner. Both spinner selection and releasing the seek bar go through
 * playSelectedDate, which joins the day and time into selectedDate and calls createPlayer.
 * onResume calls createPlayer again with the last selectedDate, and onPause and onDestroy stop and
 * release the player.
 */
package com.bravevio.prioritet;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bravevio.prioritet.databinding.ActivityCamScreenBinding;
import com.bravevio.prioritet.models.Cam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * Plays one camera stream through LibVLC. For "reg" cameras a day spinner and a time seek bar
 * choose an archive start, sent as "?starttime=yyyyMMdd'T'HHmmss'Z'"; other cameras play live.
 */
public class CamScreen extends AppCompatActivity {
    /**
     * Camera read from the intent; its type decides between archive controls and live playback.
     */
    Cam cam;
    ActivityCamScreenBinding binding;
    SurfaceHolder holder;
    LibVLC libVLC;
    MediaPlayer mediaPlayer;
    Bundle extras;

    /**
     * Number of days offered in the spinner: today and the four days before it.
     */
    int datesCount = 5;
    String url = "";
    /**
     * Epoch milliseconds, one per spinner row. Index 0 is the moment getDates ran, and each later
     * entry is exactly 24 hours earlier.
     */
    List<Long> dates;
    /**
     * Archive stamp in the form yyyyMMdd'T'HHmmss'Z', built by playSelectedDate; it stays empty
     * until the first selection.
     */
    String selectedDate = "";
    /**
     * Surface size in pixels, passed to setWindowSize; both stay 0 until the layout listener has
     * run.
     */
    int h, w;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCamScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        extras = getIntent().getExtras();
        // The launching intent must carry a Cam under "cam"; without it, extras or cam is null and
        // the next line throws.
        cam = (Cam) extras.getSerializable("cam");

        // Cameras other than "reg" get no date or time controls; selectedDate stays empty and
        // createPlayer plays them live.
        if (!cam.getCamType().equals("reg")) {
            binding.spinner.setVisibility(View.GONE);
            binding.seekBar.setVisibility(View.GONE);
            binding.textView.setVisibility(View.GONE);
        }

        url = cam.getCam_URL();
        Log.d("DEBUG", "init start " + url);
        binding.surfaceView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the size is read only at the first layout and
                // later size changes do not update w and h.
                binding.surfaceView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                h = binding.surfaceView.getHeight();
                w =  binding.surfaceView.getWidth();
            }
        });
        // getDates must run before fillDates, because fillDates formats dates and its spinner
        // callback indexes into that list.
        initControls();
        getDates();
        fillDates();
    }

    void getDates() {
        dates = new ArrayList<>();
        Date date = new Date();
        long time = date.getTime();
        for (int i = 0; i < datesCount; i++) {
            dates.add(time);
            // Steps back 86,400,000 ms per entry; this fits in int arithmetic because it is below
            // 2^31.
            time -= 1000*60*60*24;
        }
    }

    void fillDates() {
        List<String> stringDates = new ArrayList<>();
        // Formats in the device's default time zone, so each row shows the local calendar day of
        // its instant.
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
        for (long d : dates) {
            stringDates.add(formatter.format(d));
        }
        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stringDates);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinner.setAdapter(adapter);
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any selection restarts playback on that day from the seek bar's current time.
                playSelectedDate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Splits seconds since midnight into zero-padded hour, minute and second strings. For example,
     * 3725 gives 1 hour, leaving 125, then 2 minutes, leaving 5, so the result is "01", "02",
     * "05".
     */
    private List<String> getTime(int sec) {
        long remaining = sec;
        long hours = TimeUnit.SECONDS.toHours(remaining);
        remaining -= TimeUnit.HOURS.toSeconds(hours);

        long minutes = TimeUnit.SECONDS.toMinutes(remaining);
        remaining -= TimeUnit.MINUTES.toSeconds(minutes);

        // remaining is already below 60 here, so this conversion leaves it unchanged.
        long seconds = TimeUnit.SECONDS.toSeconds(remaining);

        String h;
        String m;
        String s;
        if (hours >= 10)
            h = String.valueOf(hours);
        else
            h = "0" + hours;

        if (minutes >= 10)
            m = String.valueOf(minutes);
        else
            m = "0" + minutes;

        if (seconds >= 10)
            s = String.valueOf(seconds);
        else
            s = "0" + seconds;

        List<String> response = new ArrayList<>();
        response.add(h);
        response.add(m);
        response.add(s);

        return response;
    }

    void initControls() {
        // 86399 is 23:59:59, the last second of a day; the starting progress of 1 means 00:00:01.
        binding.seekBar.setMax(86399);
        binding.seekBar.setProgress(1);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Calendar now = Calendar.getInstance();
                int hour = now.get(Calendar.HOUR_OF_DAY); // Note: zero based!
                int minute = now.get(Calendar.MINUTE);
                int second = now.get(Calendar.SECOND);
                Log.d("DEBUG", hour + " " + minute + " " + second);

                // nowSeconds counts from midnight. For today the range stops two minutes before
                // now; at 14:30:00, nowSeconds is 52200 and the max is 52080.
                int nowSeconds = hour*60*60 + minute*60 + second;
                // Position 0 is today. The max is recomputed on every progress change, so today's
                // limit follows the clock.
                if (binding.spinner.getSelectedItemPosition() == 0) {

                    binding.seekBar.setMax(nowSeconds - 120);
                } else {
                    binding.seekBar.setMax(86399);
                }


                // Shows the chosen time as HH:mm:ss; for example, progress 52080 shows 14:28:00.
                List<String> tm = getTime(progress);
                binding.textView.setText(tm.get(0) + ":" + tm.get(1) + ":" + tm.get(2));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Playback restarts only when the finger lifts, not on each progress step during a
                // drag.
                playSelectedDate();

            }
        });
    }

    void playSelectedDate() {
        // The day comes from the device time zone. The seek bar time is appended unchanged before
        // a literal Z; for example, progress 3725 adds "T010205Z".
        SimpleDateFormat dayFormatter = new SimpleDateFormat("yyyyMMdd");

        selectedDate = dayFormatter.format(dates.get(binding.spinner.getSelectedItemPosition()));
        List<String> tm = getTime(binding.seekBar.getProgress());
        selectedDate += "T" + tm.get(0) + tm.get(1) + tm.get(2) + "Z";
        // w and h are still 0 if this runs before the first layout.
        createPlayer(w, h, this.selectedDate);

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // mediaPlayer is null until playback has started; the resulting exception is caught
            // here.
            mediaPlayer.stop();
            mediaPlayer.getVLCVout().detachViews();
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Same teardown as onPause. LibVLC is released afterwards because the player was built
        // from it.
        try {
            mediaPlayer.stop();
            mediaPlayer.getVLCVout().detachViews();
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (libVLC != null)
            libVLC.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A "reg" camera's playback comes back only if a start time was chosen earlier, because
        // createPlayer returns on its empty selectedDate.
        createPlayer(w, h, this.selectedDate);

    }


    @Override
    public void onBackPressed() {
        // Below Android N (API 24), back opens a fresh MainScreen and finishes this activity; from
        // N on, the default back handling runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Log.d("DEBUG", "am ok..");
            try {
                Intent intent = new Intent(this, MainScreen.class);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Stops and releases any previous player and its LibVLC before building new ones. The window
     * size is 0x0 if layout has not happened yet.
     */
    void createPlayer(int w, int h, String selectedDate) {
        // A "reg" camera with no chosen time builds nothing and leaves any current player
        // untouched.
        if (selectedDate.isEmpty() && cam.getCamType().equals("reg")) return;

        // Each call makes a new LibVLC and player, and tears down the old pair first, player
        // before library. The try also covers a player that onPause has already released.
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.getVLCVout().detachViews();
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            libVLC.release();
        }
        holder = binding.surfaceView.getHolder();
        libVLC = new LibVLC(this);

        mediaPlayer = new MediaPlayer(libVLC);
        // The video view and window size are set before attachViews, so the output is bound to the
        // surface at the measured size.
        final IVLCVout vlcOut =  mediaPlayer.getVLCVout();
        vlcOut.setVideoView(binding.surfaceView);
        vlcOut.setWindowSize(w, h);

        vlcOut.attachViews();

        String playUrl = this.url;
        // The start time is added as a query string, so the camera URL is expected to have no
        // query of its own. With no start time the camera plays live.
        if (!selectedDate.isEmpty())
            selectedDate = "?starttime=" + selectedDate;
        // With a stamp this gives the camera URL followed by "?starttime=" and the stamp; without
        // one, the plain URL.
        playUrl += selectedDate;
        Log.d("DEBUG", "init player: " + playUrl);
        Media m = new Media(libVLC, Uri.parse(playUrl));
        // Adds the ":fullscreen" option to this media item only.
        m.addOption(":fullscreen");

        mediaPlayer.setMedia(m);
        // The aspect ratio is fixed at 16:9, whatever the stream's own shape.
        mediaPlayer.setAspectRatio("16:9");
        mediaPlayer.play();

    }

}
