/*
 * Lets the user edit their name, phone, office title and password, change the avatar and pick a
 * background, starting from the User passed in the "user" extra. The fields are filled from that
 * User and from cached auth data, and ApiHelper loads the images and fills the background list.
 * Picking an image goes through a permission check, the system picker and onActivityResult, where
 * getRealPathFromUri turns the result into a file. A background is uploaded at once, while an
 * avatar is kept in file and sent only with the next save. Save and the background upload both set
 * RESULT_OK, so the calling screen reloads.
 */
package com.bravevio.prioritet;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevio.prioritet.common.ApiHelper;
import com.bravevio.prioritet.common.CacheHelper;
import com.bravevio.prioritet.models.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Edits the profile, avatar and background. Request codes: 2 picks an avatar, 3 picks a
 * background, 33 and 34 request storage permission for them.
 */
public class SettingsScreen extends AppCompatActivity {
    ImageView iv_avatar;
    TextView tv_login;
    ImageView iv_selectPhoto;
    Bundle extras;
    User user;
    ImageView iv_background;
    EditText et_fio, et_tel, et_office_title, et_password_change;
    RecyclerView rv_backgrounds;
    private Object AdapterBackgrounds;
    /**
     * The avatar picked in this session, or null until one is picked; save chooses its ApiHelper
     * overload by it.
     */
    File file;
    /**
     * The most recently picked background file, uploaded as soon as it is picked.
     */
    File bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_screen);
        initViews();
        // Starts with no avatar, so save sends only the text fields until a photo is picked.
        file = null;
        extras = getIntent().getExtras();
        // The caller must put a User under "user", as MainScreen's goSettings does; otherwise the
        // next lines throw.
        user = (User) extras.getSerializable("user");
        initUser();
        ApiHelper.initBackgrounds(this, rv_backgrounds);

    }

    public void initUser() {
        // The same photo is loaded into both the header avatar and the picker preview.
        ApiHelper.loadAvatar(this, user.getUserPhoto(), iv_avatar);
        ApiHelper.loadAvatar(this, user.getUserPhoto(), iv_selectPhoto);
        ApiHelper.loadBg(this, user.getUserBG(), iv_background);
        CacheHelper ch = new CacheHelper(this);

        tv_login.setText(user.getFio());
        et_tel.setText(user.getUserTelephone());
        et_fio.setText(user.getFio());
        // Fills this field from the second entry of the cached auth data, so that list must hold
        // at least two entries.
        et_password_change.setText(ch.getAuthData().get(1));
        et_office_title.setText(user.getOfficeName());
    }

    public void initViews() {
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_login = findViewById(R.id.tv_login);
        iv_selectPhoto = findViewById(R.id.iv_selectPhoto);
        iv_background = findViewById(R.id.iv_background);
        et_fio = findViewById(R.id.et_fio);
        et_office_title = findViewById(R.id.et_office_title);
        et_password_change = findViewById(R.id.et_password_change);
        et_tel = findViewById(R.id.et_tel);
        rv_backgrounds = findViewById(R.id.rv_backgrounds);
    }

    public void logout(View view) {
        CacheHelper cacheHelper = new CacheHelper(this);
        cacheHelper.removeAuthData();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public void back(View view) {
        finish();
    }

    public void save(View view) {
        // RESULT_OK is set before the request is made, so going back makes MainScreen reload
        // whatever the request's outcome.
        setResult(RESULT_OK);
        // With no picked avatar the four-field overload is used; otherwise the picked file is sent
        // too.
        if (file == null) {
            ApiHelper.saveUserInfo(SettingsScreen.this,
                    et_fio.getText().toString(),
                    et_tel.getText().toString(),
                    et_office_title.getText().toString(),
                    et_password_change.getText().toString());
        } else {
            ApiHelper.saveUserInfo(SettingsScreen.this,
                    et_fio.getText().toString(),
                    et_tel.getText().toString(),
                    et_office_title.getText().toString(),
                    et_password_change.getText().toString(),
                    file);
        }
        // The header shows the typed name at once rather than waiting for a server response.
        tv_login.setText(et_fio.getText().toString());
    }

    public void uploadAvatar(View view) {
        // From Android M (API 23), the avatar picker needs both read and write storage permission.
        // If either is missing, both are requested with code 33, and the picker then opens from
        // onRequestPermissionsResult. Below M, the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED &&
                    checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickerIntent, 2);
            } else {
                requestPermissions(new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        33);
            }
        } else {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(photoPickerIntent, 2);
        }

    }

    /**
     * Runs on the UI thread so it can be called from any thread. Below Lollipop it does nothing,
     * because getDrawable(int) needs API 21.
     */
    public void setDefaultBackground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    iv_background.setImageDrawable(getDrawable(R.drawable.bg));
                }
            });

        }
    }

    /**
     * Same threading and API 21 rule as setDefaultBackground, applied to the avatar picker
     * preview.
     */
    public void setDefaultPlaceholder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    iv_selectPhoto.setImageDrawable(getDrawable(R.drawable.nophoto));
                }
            });

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. A grant opens the picker of the button that
        // asked: the avatar's (code 2) for 33, the background's (code 3) for 34.
        if ((requestCode == 33 || requestCode == 34) && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(photoPickerIntent, requestCode == 33 ? 2 : 3);
        } else {
            // This toast also shows for any other request code that reaches this method.
            Toast.makeText(this, "Требуется разрешение!", Toast.LENGTH_LONG).show();
        }
    }

    public void setResultOk() {
        setResult(RESULT_OK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        switch (requestCode) {
            case 3:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = imageReturnedIntent.getData();

                    iv_background.setImageURI(selectedImage);
                    // The path may point to a cache copy made by getRealPathFromUri rather than to
                    // the original file.
                    bg = new File(getRealPathFromUri(this, selectedImage));
                    ApiHelper.uploadBackground(this, bg);
                    // Marks a change so MainScreen reloads and shows the new background when this
                    // screen closes.
                    setResultOk();
                }
                break;


            case 2:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = imageReturnedIntent.getData();

                    iv_selectPhoto.setImageURI(selectedImage);
                    // The Uri string replaces the user's photo value, and loadAvatar receives that
                    // Uri. Its errors are caught, and setImageURI then shows the pick directly in
                    // any case.
                    user.setUserPhoto(selectedImage.toString());
                    try {
                        ApiHelper.loadAvatar(this, user.getUserPhoto(), iv_avatar);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    iv_avatar.setImageURI(selectedImage);
                    Toast.makeText(this, "Незабудьте нажать на кнопку \"Сохранить изменения\"", Toast.LENGTH_LONG).show();

                    // The file is only kept here and uploaded by the next save, which is why the
                    // toast reminds the user to press save.
                    file = new File(getRealPathFromUri(this, selectedImage));
                }

        }
    }


    private void loadBgTh() {

    }

    /**
     * Gives code outside this activity access to the background view.
     */
    public ImageView getIv_background() {
        return iv_background;
    }

    /**
     * Resolves a content Uri to a file path through the DATA column. The cursor is always closed.
     * Content that has no path there is copied to a file in the cache folder, named after the
     * Uri's last segment.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            // A null cursor or a missing DATA column gives -1, which leads to the copy below
            // instead of a path lookup.
            int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index >= 0 && cursor.moveToFirst() && cursor.getString(column_index) != null) {
                return cursor.getString(column_index);
            }
            // The copy is named by the Uri's last segment, so two Uris ending in the same segment
            // write to the same cache file.
            File copy = new File(context.getCacheDir(), contentUri.getLastPathSegment());
            try (InputStream in = context.getContentResolver().openInputStream(contentUri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return copy.getPath();
        } catch (IOException e) {
            // I/O errors are rethrown unchecked, so callers such as onActivityResult have no catch
            // for them.
            throw new IllegalStateException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void uploadBg(View view) {
        // The background picker needs only read permission. A missing grant is requested with code
        // 34, and the picker then opens with code 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickerIntent, 3);
            } else {
                requestPermissions(new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        34);
            }
        } else {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(photoPickerIntent, 3);
        }
    }
}
