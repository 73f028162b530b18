package com.bravevio.prioritet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import stub.ServiceStub;

/**
 * What the job tests share: the service stand-in on loopback, with ApiHelper pointed at it and its
 * seed loaded again before each test, and the steps a user takes to reach a screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Jobs {
    static final ServiceStub SERVICE;

    static {
        // A fixed port, so that the service can be taken down and brought back at the same address.
        try {
            int port;
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
            SERVICE = new ServiceStub(port);
            SERVICE.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("prioritet.api_url", SERVICE.url());
    }

    protected ActivityController<MainScreen> main;

    @Before
    public void reseed() throws IOException {
        if (!SERVICE.isAlive()) {
            SERVICE.start();
        }
        SERVICE.reset();
    }

    /** Takes the service down until the next test. */
    public static void goOffline() {
        SERVICE.stop();
    }

    /** Runs the main looper, and the simulated clock, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void logIn(MainActivity activity, String login, String password) {
        activity.binding.etLogin.setText(login);
        activity.binding.etPassword.setText(password);
        activity.binding.tvButtonLogin.performClick();
    }

    /** Logs the seeded account in and opens the MainScreen that the login starts. */
    public MainScreen openMainScreen() {
        MainActivity login = Robolectric.setupActivity(MainActivity.class);
        logIn(login, "ivanov", "qwerty");
        main = Robolectric.buildActivity(MainScreen.class, nextStarted(login)).setup();
        waitFor(() -> !text(main.get(), R.id.tv_login).isEmpty());
        return main.get();
    }

    /** Opens SettingsScreen from MainScreen's settings icon, once its background list is in. */
    public SettingsScreen openSettings() {
        MainScreen screen = openMainScreen();
        screen.findViewById(R.id.iv_settings).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        SettingsScreen settings = Robolectric.buildActivity(SettingsScreen.class, intent).setup().get();
        waitFor(() -> settings.rv_backgrounds.getChildCount() == 2);
        return settings;
    }

    /**
     * A media store holding one image, a copy of a seed image under the given name, with its path
     * in the DATA column or with no path.
     */
    public static Uri pickable(String name, boolean withPath) throws IOException {
        Path file = Files.createTempDirectory("picked").resolve(name);
        Files.copy(new File("stubs/seed/bg2.png").toPath(), file);
        ContentProvider provider = new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                cursor.addRow(new Object[]{withPath ? file.toString() : null});
                return cursor;
            }

            @Override
            public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
                return ParcelFileDescriptor.open(file.toFile(), ParcelFileDescriptor.MODE_READ_ONLY);
            }

            @Override
            public String getType(Uri uri) {
                return "image/png";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        provider.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal("media", provider);
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
    }

    public static void assertVisibility(int visibility, View... views) {
        for (View view : views) {
            assertEquals(visibility, view.getVisibility());
        }
    }
}
