/*
 * Shows the signed-in user's name, avatar, background, control buttons, camera list and sensor
 * readings, all filled from a User passed to initScreen. ApiHelper.getUserInfo is called with
 * false at start and after a settings result, and with true from the poll. A full run fills every
 * section, while a button-only run redraws just buttons and sensors. Each run schedules the next
 * poll, so the screen keeps refreshing while it is alive. Camera playback is stopped through
 * AdapterVideos in onPause and resumed or rebuilt in onResume.
 */
package com.bravevio.prioritet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevio.prioritet.adapters.AdapterButtons;
import com.bravevio.prioritet.adapters.AdapterSensors;
import com.bravevio.prioritet.adapters.AdapterVideos;
import com.bravevio.prioritet.common.ApiHelper;
import com.bravevio.prioritet.common.CacheHelper;
import com.bravevio.prioritet.models.Button;
import com.bravevio.prioritet.models.Cam;
import com.bravevio.prioritet.models.User;

import java.util.List;

public class MainScreen extends AppCompatActivity {
    TextView tv_login;
    RecyclerView rv_buttons, rv_videos, rv_sensors;
    ImageView iv_avatar;
    ImageView iv_background;
    AlertDialog.Builder builder;


    /**
     * The last User given to initScreen. onResume reads it below Android N, and goSettings passes
     * it on.
     */
    User initializedUser;

    // Holds the pending poll, so that a new run replaces it rather than starting a second chain.
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        initViews();
        // Starts the full fetch that fills the screen.
        ApiHelper.getUserInfo(this, false);
        builder = new AlertDialog.Builder(this);
    }

    public void initViews() {
        tv_login = findViewById(R.id.tv_login);
        rv_buttons = findViewById(R.id.rv_buttons);
        iv_avatar = findViewById(R.id.iv_avatar);
        iv_background = findViewById(R.id.iv_background);
        rv_videos = findViewById(R.id.rv_videos);
        rv_sensors = findViewById(R.id.rv_sensors);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Below Android N, the camera list is rebuilt with a new adapter from the last user, and
        // nothing happens before the first user arrives. From N on, the existing adapter is
        // refreshed instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (initializedUser != null)
                initCams(initializedUser.getCams());
        } else {
            AdapterVideos av = ((AdapterVideos) rv_videos.getAdapter());
            if (av != null) av.refresh();
        }


    }


    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers a pause that comes before initCams has set an adapter.
        AdapterVideos av = (AdapterVideos) rv_videos.getAdapter();
        if (av != null)
            av.stopAll();
    }

    public void initScreen(User user, boolean refreshOnlyButtons) {
        initializedUser = user;
        // Posting to the UI thread lets initScreen be called from any thread, since every branch
        // touches views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A button-only run leaves the name, images and cameras as they are, so polling
                // does not rebuild the video list.
                if (refreshOnlyButtons) {
                    initSensors(user.getSName(), user.getSTemp(), user.getSHum());
                    initButtons(user.getButtons());
                } else {
                    tv_login.setText(user.getFio());
                    // Image loading errors are only printed, and the remaining sections still
                    // fill.
                    try {
                        ApiHelper.loadAvatar(MainScreen.this, user.getUserPhoto(), iv_avatar);
                        ApiHelper.loadBg(MainScreen.this, user.getUserBG(), iv_background);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    initButtons(user.getButtons());
                    initCams(user.getCams());
                    initSensors(user.getSName(), user.getSTemp(), user.getSHum());
                }

                // Each run schedules another button-only fetch 3000 ms later, in place of any
                // pending one, so the polling keeps repeating as long as responses keep calling
                // initScreen, until the screen is destroyed.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Posted runs still fire after the activity is destroyed, so this check
                        // makes them do nothing and ends the chain.
                        if (!isDestroyed())
                            ApiHelper.getUserInfo(MainScreen.this, true);
                    }
                }, 3000);

            }
        });
    }

    public void initCams(List<Cam> cams) {
        // Each call builds a new adapter that replaces the previous one along with its players.
        AdapterVideos adapterCams = new AdapterVideos(this, cams);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_videos.setAdapter(adapterCams);
        rv_videos.setLayoutManager(layoutManager);
    }

    public void initButtons(List<Button> buttons) {
        AdapterButtons adapterButtons = new AdapterButtons(this, buttons);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_buttons.setLayoutManager(layoutManager);
        rv_buttons.setAdapter(adapterButtons);
    }

    public void initSensors(String name, String temp, String humidity) {
        AdapterSensors adapterSensors = new AdapterSensors(this, name, temp, humidity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_sensors.setLayoutManager(layoutManager);
        rv_sensors.setAdapter(adapterSensors);
    }

    /**
     * Clears the cached auth data, then opens the login activity and finishes this one, so back
     * does not return here.
     */
    public void logout(View view) {
        CacheHelper cacheHelper = new CacheHelper(this);
        cacheHelper.removeAuthData();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public void goSettings(View view) {
        Intent intent = new Intent(this, SettingsScreen.class);
        intent.putExtra("user", initializedUser);
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1);
    }


    public void viewAlert(View view) {


        builder.setMessage("Удалить данный фон?").setTitle("Внимание!");


        builder.setMessage("Do you want to close this application ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                        Toast.makeText(getApplicationContext(), "you choose yes action for alertbox",
                                Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Toast.makeText(getApplicationContext(), "you choose no action for alertbox",
                                Toast.LENGTH_SHORT).show();
                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings sets RESULT_OK on save or after a background upload, and either one triggers a
        // full reload.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                ApiHelper.getUserInfo(this, false);
            }
        }
    }
}
