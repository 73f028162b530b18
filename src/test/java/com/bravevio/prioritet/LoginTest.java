/*
 * Checks the login screen against the service. A good login must start MainScreen, finish the
 * login screen and leave the credentials in CacheHelper. A wrong password, and then an unreachable
 * service, must each show their own toast, start nothing and cache nothing.
 */
package com.bravevio.prioritet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bravevio.prioritet.common.CacheHelper;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends Jobs {
    @Test
    public void loginCachesCredentialsAndOpensMainScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        logIn(activity, "ivanov", "qwerty");

        Intent next = nextStarted(activity);
        assertEquals(MainScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The credentials can be cached after the navigation, so the test waits for the password
        // slot before it compares the whole pair.
        waitFor(() -> new CacheHelper(activity).getAuthData().get(1) != null);
        assertEquals(Arrays.asList("ivanov", "qwerty"), new CacheHelper(activity).getAuthData());
    }

    @Test
    public void wrongPasswordOrNoServiceShowsErrorAndStays() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        logIn(activity, "ivanov", "wrong");

        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Неверный логин или пароль", ShadowToast.getTextOfLatestToast());

        // The service is down only until the next test, whose reseed starts it again.
        goOffline();
        logIn(activity, "ivanov", "qwerty");
        waitForToast("Ошибка");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // An empty login slot shows that the failed attempts cached nothing.
        assertNull(new CacheHelper(activity).getAuthData().get(0));
    }
}
