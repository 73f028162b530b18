/*
 * Tests SettingsScreen, reached through openSettings after a real login, against the service's
 * account data. pick taps a control and checks that it launched ACTION_PICK with the expected
 * request code, 2 for the avatar and 3 for a background. It then returns a one-image media store
 * from pickable as the picked result. The tests cover saving the profile, refused and offline
 * calls, avatar and background uploads, routing of the permission answer, and choosing or deleting
 * a background.
 */
package com.bravevio.prioritet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.ImageView;

import com.bravevio.prioritet.common.CacheHelper;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picked image for its preview
public class SettingsScreenTest extends Jobs {
    static JsonObject account() {
        return SERVICE.account("ivanov");
    }

    /** Taps a control that opens the picker, and hands back a picked image with the given name. */
    static void pick(SettingsScreen settings, int control, int requestCode, String name, boolean withPath)
            throws Exception {
        settings.findViewById(control).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(requestCode, picker.requestCode);
        Uri picked = pickable(name, withPath);
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void saveSendsTheProfileAndCachesTheNewPassword() {
        SettingsScreen settings = openSettings();
        assertEquals("Иванов Иван", settings.et_fio.getText().toString());
        assertEquals("+7 900 000-00-00", settings.et_tel.getText().toString());
        assertEquals("Офис 214", settings.et_office_title.getText().toString());
        // The password field starts out holding the cached password of the logged-in account.
        assertEquals("qwerty", settings.et_password_change.getText().toString());

        settings.et_fio.setText("Петров Пётр");
        settings.et_password_change.setText("secret");
        settings.findViewById(R.id.tv_save).performClick();

        waitForToast("Данные успешно сохранены!");
        // The cache takes the new password only after the save succeeds; in the refused case
        // below, the old password stays.
        assertEquals("secret", new CacheHelper(settings).getAuthData().get(1));
        assertEquals("Петров Пётр", account().get("fio").getAsString());
        assertEquals("secret", account().get("password").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        MainScreen screen = main.get();
        // Delivers RESULT_OK by hand, as a return from SettingsScreen would, so MainScreen fetches
        // the profile again and shows the saved name.
        shadowOf(screen).receiveResult(new Intent(screen, SettingsScreen.class), Activity.RESULT_OK, null);
        waitFor(() -> text(screen, R.id.tv_login).equals("Петров Пётр"));
    }

    @Test
    public void refusedOrFailedCallsShowAnErrorAndKeepThePassword() throws Exception {
        // With the permission granted up front, tapping a picker control opens the picker at once
        // instead of asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingsScreen settings = openSettings();
        // The service now refuses the cached credentials, so both the save and the upload below
        // fail.
        account().addProperty("password", "changed elsewhere");
        settings.et_password_change.setText("secret");
        settings.findViewById(R.id.tv_save).performClick();

        waitForToast("Ошибка");
        assertEquals("qwerty", new CacheHelper(settings).getAuthData().get(1));

        ShadowToast.reset();
        pick(settings, R.id.tv_upload_bg, 3, "new-bg.png", true);
        waitForToast("Ошибка");
        // The list still holds only the seed's two backgrounds, because a refused upload adds no
        // row.
        assertEquals(2, settings.rv_backgrounds.getAdapter().getItemCount());

        ShadowToast.reset();
        goOffline();
        settings.findViewById(R.id.tv_save).performClick();
        waitForToast("Ошибка");
    }

    @Test
    public void pickedAvatarIsPreviewedAndSavedWithTheProfile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingsScreen settings = openSettings();
        pick(settings, R.id.iv_selectPhoto, 2, "me.png", true);
        assertNotNull(((ImageView) settings.findViewById(R.id.iv_selectPhoto)).getDrawable());

        settings.findViewById(R.id.tv_save).performClick();
        waitForToast("Данные успешно сохранены!");
        assertEquals("me.png", account().get("userPhoto").getAsString());
        byte[] image = Files.readAllBytes(Paths.get("stubs/seed/bg2.png"));
        // The uploaded avatar must match, byte for byte, the seed image that pickable copied under
        // the picked name.
        assertArrayEquals(image, SERVICE.file("avatars/me.png"));

        // A provider that gives no file path: the image is copied and saved under the Uri's name.
        ShadowToast.reset();
        pick(settings, R.id.iv_selectPhoto, 2, "me.png", false);
        settings.findViewById(R.id.tv_save).performClick();
        waitForToast("Данные успешно сохранены!");
        // pickable's Uri ends in /1, so when there is no DATA path the upload is named after the
        // Uri's last segment, 1.
        assertEquals("1", account().get("userPhoto").getAsString());
        assertArrayEquals(image, SERVICE.file("avatars/1"));
    }

    @Test
    public void permissionAnswerOpensOnlyThePickerThatAsked() {
        SettingsScreen settings = openSettings();
        settings.findViewById(R.id.iv_selectPhoto).performClick();
        // Without the permission, the avatar tap asks for it with code 33. The answer is then fed
        // straight to onRequestPermissionsResult.
        assertEquals(33, shadowOf(settings).getLastRequestedPermission().requestCode);

        settings.onRequestPermissionsResult(33, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Требуется разрешение!", ShadowToast.getTextOfLatestToast());
        // Drains every started intent, because a denied answer must not have opened any picker.
        for (Intent started; (started = shadowOf(settings).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_PICK, started.getAction());
        }

        settings.findViewById(R.id.tv_upload_bg).performClick();
        // The background control's request code is read rather than assumed, and a grant must open
        // the picker with 3, the background request code.
        int asked = shadowOf(settings).getLastRequestedPermission().requestCode;
        settings.onRequestPermissionsResult(asked, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(3, shadowOf(settings).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void uploadedBackgroundJoinsTheList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingsScreen settings = openSettings();
        pick(settings, R.id.tv_upload_bg, 3, "new-bg.png", true);

        waitForToast("Фон успешно установлен!");
        // The uploaded name is added after the seed's two backgrounds.
        assertEquals("[\"bg1.png\",\"bg2.png\",\"new-bg.png\"]", account().get("backgrounds").toString());
        assertNotNull(SERVICE.file("backgrounds/new-bg.png"));
        waitFor(() -> settings.rv_backgrounds.getChildCount() == 3);
        // RESULT_OK is what makes MainScreen reload when this screen returns, as the save test
        // shows.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    @Test
    public void backgroundIsChosenByTapAndDeletedByLongPress() {
        SettingsScreen settings = openSettings();
        settings.rv_backgrounds.getChildAt(1).performClick();
        // Tapping row 1 makes bg2.png the account's background on the service.
        waitFor(() -> account().get("userBG").getAsString().equals("bg2.png"));
        waitFor(() -> shadowOf(settings).getResultCode() == Activity.RESULT_OK);

        settings.rv_backgrounds.getChildAt(0).performLongClick();
        // The long press only asks for confirmation. The delete happens when the dialog's positive
        // button is tapped, which leaves only bg2.png.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> account().get("backgrounds").toString().equals("[\"bg2.png\"]"));
        waitFor(() -> settings.rv_backgrounds.getChildCount() == 1);
    }
}
