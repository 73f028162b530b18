/*
 * Runs MainScreen against the service after a real login through openMainScreen. The row helpers
 * read the door list rv_buttons, where an orange background marks a door whose doorValue is "1".
 * door reads the same entry from the service's account data, so tests can change or check what the
 * service holds. The tests cover the first render and the polling that picks up later changes, how
 * many polling chains run and when they stop, error toasts, door taps, logout from both screens,
 * and the sensor card layout.
 */
package com.bravevio.prioritet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevio.prioritet.common.CacheHelper;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends Jobs {
    static View row(MainScreen screen, int index) {
        return ((RecyclerView) screen.findViewById(R.id.rv_buttons)).getChildAt(index);
    }

    static String rowText(MainScreen screen, int index) {
        return ((TextView) row(screen, index).findViewById(R.id.b_button)).getText().toString();
    }

    static int rowBackground(MainScreen screen, int index) {
        View b = row(screen, index).findViewById(R.id.b_button);
        // getCreatedFromResId names the drawable resource that the background came from, which is
        // how the tests tell the orange state from the plain one.
        return shadowOf(b.getBackground()).getCreatedFromResId();
    }

    static JsonObject door(int index) {
        return SERVICE.account("ivanov").getAsJsonArray("Buttons").get(index).getAsJsonObject();
    }

    @Test
    public void dashboardShowsTheUserAndPollsDoorsAndSensors() {
        MainScreen screen = openMainScreen();
        assertEquals("Иванов Иван", text(screen, R.id.tv_login));
        waitFor(() -> ((ImageView) screen.findViewById(R.id.iv_avatar)).getDrawable() != null
                && ((ImageView) screen.findViewById(R.id.iv_background)).getDrawable() != null);
        waitFor(() -> row(screen, 1) != null);
        assertEquals(Arrays.asList("Входная дверь", "Ворота"), Arrays.asList(rowText(screen, 0), rowText(screen, 1)));
        assertEquals(R.drawable.button_radius_orange, rowBackground(screen, 0));
        assertEquals(R.drawable.button_radius, rowBackground(screen, 1));
        ImageView icon = row(screen, 1).findViewById(R.id.button_icon);
        assertEquals(R.drawable.ic_gate, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_videos)).getAdapter().getItemCount());
        assertEquals("Офис 214", text(screen, R.id.sensorName));
        assertEquals("22.5\u00B0 C", text(screen, R.id.sensTemp));
        assertEquals("40%", text(screen, R.id.sensHum));

        // These edits change the service's data in place, and the screen shows them only after a
        // later poll, hence the waitFor.
        door(1).addProperty("doorValue", "1");
        SERVICE.account("ivanov").addProperty("sensTemp", "23");
        waitFor(() -> text(screen, R.id.sensTemp).equals("23\u00B0 C")
                && rowBackground(screen, 1) == R.drawable.button_radius_orange);
    }

    /** Runs the clock, and the service's answers, for the given time. */
    static void runFor(long millis) {
        // The time is measured on SystemClock, the clock that idling the main looper moves
        // forward. So 30000 ms of app time passes in far less real time, while the short sleeps in
        // waitFor let the service's replies come in.
        long end = SystemClock.uptimeMillis() + millis;
        waitFor(() -> SystemClock.uptimeMillis() >= end);
    }

    @Test
    public void pollingKeepsOneChainAndEndsWithTheScreen() {
        MainScreen screen = openMainScreen();
        for (int i = 0; i < 2; i++) {
            screen.findViewById(R.id.iv_settings).performClick();
            // Each round trip hands the screen a RESULT_OK from SettingsScreen, and the test
            // checks that these returns leave no extra polling chains running.
            shadowOf(screen).receiveResult(new Intent(screen, SettingsScreen.class), Activity.RESULT_OK, null);
        }
        runFor(6000);
        int before = SERVICE.calls("getuserinfo");
        runFor(30000);
        // At most 11 calls in 30 s is what one chain is allowed, and each extra chain would add
        // its own calls on top.
        assertTrue(SERVICE.calls("getuserinfo") - before <= 11);

        screen.finish();
        main.pause().stop().destroy();
        // Lets requests that were in flight when the screen was destroyed finish before the
        // baseline is taken.
        runFor(4000);
        before = SERVICE.calls("getuserinfo");
        runFor(10000);
        assertEquals(before, SERVICE.calls("getuserinfo"));
    }

    @Test
    public void refusedOrFailedUserInfoShowsAnError() {
        MainScreen screen = openMainScreen();
        // With the password changed, the service refuses the cached credentials on the next poll.
        SERVICE.account("ivanov").addProperty("password", "changed elsewhere");
        waitForToast("Ошибка");

        // Clears the first toast, so the next wait needs a new toast with the same text.
        ShadowToast.reset();
        goOffline();
        screen.findViewById(R.id.iv_settings).performClick();
        shadowOf(screen).receiveResult(new Intent(screen, SettingsScreen.class), Activity.RESULT_OK, null);
        waitForToast("Ошибка");
    }

    @Test
    public void tappingADoorOpensItAndFlipsItsColour() {
        MainScreen screen = openMainScreen();
        waitFor(() -> row(screen, 1) != null);
        row(screen, 0).performClick();
        row(screen, 1).performClick();

        // The colours flip at once on tap, before the service confirms. In the seed, door 0 starts
        // orange and door 1 starts plain.
        assertEquals(R.drawable.button_radius, rowBackground(screen, 0));
        assertEquals(R.drawable.button_radius_orange, rowBackground(screen, 1));
        waitFor(() -> door(0).get("doorValue").getAsString().equals("0")
                && door(1).get("doorValue").getAsString().equals("1"));
    }

    @Test
    public void logoutForgetsTheCredentialsFromBothScreens() {
        SettingsScreen settings = openSettings();
        settings.findViewById(R.id.iv_logout).performClick();
        assertEquals(Arrays.asList(null, null), new CacheHelper(settings).getAuthData());
        assertEquals(MainActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());

        MainScreen screen = main.get();
        // The first logout cleared the credentials, so they are written again to show that
        // MainScreen's own logout clears them too.
        new CacheHelper(screen).writeAuthData("ivanov", "qwerty");
        screen.findViewById(R.id.iv_logout).performClick();
        assertEquals(Arrays.asList(null, null), new CacheHelper(screen).getAuthData());
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sensorCardScreenShowsItsLayout() {
        holder_sensors activity = Robolectric.setupActivity(holder_sensors.class);
        assertNotNull(activity.findViewById(R.id.linearLayout));
        assertNotNull(activity.findViewById(R.id.sensorName));
        assertNotNull(activity.findViewById(R.id.sensTemp));
        assertNotNull(activity.findViewById(R.id.sensHum));
    }
}
