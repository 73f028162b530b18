/*
 * Talks to the remote service for login, door opening, profile edits and background images, and
 * loads avatar and background pictures into image views. Each network method builds a new
 * OkHttpClient, enqueues its request, and handles the answer in a callback on an OkHttp worker
 * thread. All of them except auth and openDoor send the login and password saved through
 * CacheHelper. Results go back by casting the given Context to MainActivity, MainScreen or
 * SettingsScreen, so each method must be called from the matching screen. auth has to succeed
 * before the credential-using methods, since it is what stores the pair they send.
 */
package com.bravevio.prioritet.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevio.prioritet.MainActivity;
import com.bravevio.prioritet.MainScreen;
import com.bravevio.prioritet.R;
import com.bravevio.prioritet.SettingsScreen;
import com.bravevio.prioritet.adapters.AdapterBackgrounds;
import com.bravevio.prioritet.models.User;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiHelper {

    // The service's base address; the system property prioritet.api_url points it elsewhere.
    private static final String API_URL = System.getProperty("prioritet.api_url", "https://service.example/");

    /**
     * Picture files are fetched from these folders by appending the file name; for example a
     * background named b1.jpg is read from API_URL + "i/backgrounds/b1.jpg".
     */
    private static final String AVATAR_PATH_URL = API_URL + "i/avatars/";
    private static final String BG_PATH_URL = API_URL + "i/backgrounds/";

    private static final String CAT = "?cat=";
    private static final String AUTH_URL = API_URL + "ultra/" + CAT + "checkform";
    private static final String GET_USER_INFO_URL = API_URL + "ultra/" + CAT + "getuserinfo";
    private static final String OPEN_DOOR_URL = API_URL + "ultra/" + CAT + "opendoor";
    private static final String SAVE_INFO_URL = API_URL + "ultra/" + CAT + "saveinfo";

    /**
     * Same pattern as above, with the cat value written straight into the literal.
     */
    private static final String GET_USER_SENSORS_URL = API_URL + "ultra/?cat=getMySensors";

    private static final String UPLOAD_BG_URL = API_URL + "ultra/?cat=uploadBG";
    private static final String BACKGROUNDS_URL = API_URL + "ultra/?cat=getMyBackgrounds";
    private static final String DELETE_BG_URL = API_URL + "ultra/?cat=deleteBG";
    private static final String SET_BG_URL = API_URL + "ultra/?cat=setBG";

    /**
     * Posts the login and password as form fields l and p. On success it switches MainActivity to
     * the main screen and only then saves the credentials, so a refused login leaves any earlier
     * stored pair untouched; context must be a MainActivity.
     */
    public static void auth(final String login, final String password, final Context context) {
        OkHttpClient client = new OkHttpClient();

        RequestBody formBody = new FormBody.Builder()
                .add("l", login)
                .add("p", password)
                .build();
        Request request = new Request.Builder()
                .url(AUTH_URL)
                .post(formBody)
                .build();
        // enqueue returns at once; both callbacks run later on an OkHttp worker thread, not on the
        // UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure(context);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The server answers "102" on success
                if (!response.body().string().equals("102")){
                    ((MainActivity) context).showError();
                    return;
                }
                ((MainActivity) context).goMainScreen();
                CacheHelper cacheHelper = new CacheHelper(context);
                cacheHelper.writeAuthData(login, password);
            }
        });
    }

    /**
     * Sends a GET with the door id appended as did, so id "12" gives OPEN_DOOR_URL + "&did=12". It
     * sends no credentials, and neither its answer nor a failure is passed back to any screen.
     */
    public static void openDoor(String id) {
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(OPEN_DOOR_URL + "&did=" + id)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading the body consumes and closes the response; the text itself is discarded.
                response.body().string();
            }
        });
    }

    /**
     * Fetches the stored user's profile and hands it to MainScreen.initScreen, passing
     * refreshOnlyButtons through unchanged; context must be a MainScreen. If either stored
     * credential is missing, no request is sent and nothing is shown.
     */
    public static void getUserInfo(Context context, boolean refreshOnlyButtons) {
        CacheHelper cacheHelper = new CacheHelper(context);
        List<String> authData = cacheHelper.getAuthData();
        // getAuthData returns two entries, login then password, each null when it was never saved.
        String login = authData.get(0);
        String password = authData.get(1);

        OkHttpClient client = new OkHttpClient();
        if (login != null && password != null) {
            RequestBody formBody = new FormBody.Builder()
                    .add("l", login)
                    .add("p", password)
                    .build();
            Request request = new Request.Builder()
                    .url(GET_USER_INFO_URL)
                    .post(formBody)
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    showFailure(context);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String r = response.body().string();
                    Log.d("DEBUG", "r: " + r);

                    Gson gson = new Gson();
                    User user;
                    // An answer that holds no user, such as a refusal, is a failure too.
                    try {
                        // Gson returns null for an empty body, so the null check below covers that
                        // case as well as a refusal.
                        user = gson.fromJson(r, User.class);
                    } catch (JsonSyntaxException e) {
                        user = null;
                    }
                    if (user == null) {
                        showFailure(context);
                        return;
                    }

                    ((MainScreen) context).initScreen(user, refreshOnlyButtons);

                }
            });
        }
    }

    /**
     * Posts the edited name, phone, office and new password together with the current credentials;
     * context must be a SettingsScreen. Only on the "102" answer is the stored password replaced
     * by newPass, so later calls authenticate with the new one.
     */
    public static void saveUserInfo(Context context, String fio, String tel, String office_name, String newPass){
        CacheHelper cacheHelper = new CacheHelper(context);
        List<String> authData = cacheHelper.getAuthData();
        String l = authData.get(0);
        String p = authData.get(1);

        OkHttpClient client = new OkHttpClient();

        RequestBody formBody = new FormBody.Builder()
                .add("l", l)
                .add("p", p)
                .add("fio", fio)
                .add("tel", tel)
                .add("office_name", office_name)
                .add("newPass", newPass)
                .build();

        Request request = new Request.Builder()
                .url(SAVE_INFO_URL)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure(context);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the UI thread, which may not touch the network.
                String r = response.body().string();
                ((SettingsScreen) context).runOnUiThread(() -> {
                    if (!r.equals("102")) {
                        // Any answer other than "102" leaves the stored credentials as they were.
                        Toast.makeText(context, "Ошибка", Toast.LENGTH_LONG)
                                .show();
                        return;
                    }
                    // Removing and then writing keeps the same login and sets the password to
                    // newPass; both edits are applied asynchronously by SharedPreferences.
                    cacheHelper.removeAuthData();
                    cacheHelper.writeAuthData(l, newPass);
                    Toast.makeText(context, "Данные успешно сохранены!", Toast.LENGTH_LONG)
                            .show();
                });
            }
        });
    }

    /**
     * Same flow as the four-field saveUserInfo, but sent as a multipart form so the avatar file
     * travels as the userPic part under its own file name.
     */
    public static void saveUserInfo(Context context, String fio, String tel, String office_name, String newPass,
                                    File avatar){

        CacheHelper cacheHelper = new CacheHelper(context);
        List<String> authData = cacheHelper.getAuthData();
        String l = authData.get(0);
        String p = authData.get(1);

        OkHttpClient client = new OkHttpClient();

        RequestBody formBody =  new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("l", l)
                .addFormDataPart("p", p)
                .addFormDataPart("fio", fio)
                .addFormDataPart("tel", tel)
                .addFormDataPart("office_name", office_name)
                .addFormDataPart("newPass", newPass)
                .addFormDataPart("userPic", avatar.getName(),
                        RequestBody.create(MediaType.parse("text/csv"), avatar))
                .build();


        Request request = new Request.Builder()
                .url(SAVE_INFO_URL)
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("DEBUG", "e: " + e.getMessage());
                showFailure(context);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the UI thread, which may not touch the network.
                String r = response.body().string();
                ((SettingsScreen) context).runOnUiThread(() -> {
                    Log.d("DEBUG", "r: " + r);
                    if (!r.equals("102")) {
                        Toast.makeText(context, "Ошибка", Toast.LENGTH_LONG)
                                .show();
                        return;
                    }
                    cacheHelper.removeAuthData();
                    cacheHelper.writeAuthData(l, newPass);
                    Toast.makeText(context, "Данные успешно сохранены!", Toast.LENGTH_LONG)
                            .show();
                });
            }
        });


    }

    /**
     * Asks the service to make filename the active background, then reports success to
     * SettingsScreen.setResultOk; context must be a SettingsScreen.
     */
    public static void setBackground(Context context, String filename) {
        OkHttpClient okHttpClient = new OkHttpClient();

        CacheHelper cacheHelper = new CacheHelper(context);

        List<String> authData = cacheHelper.getAuthData();

        RequestBody formBody =  new FormBody.Builder()
                .add("l", authData.get(0))
                .add("p", authData.get(1))
                .add("background", filename)
                .build();


        Request request = new Request.Builder()
                .url(SET_BG_URL)
                .post(formBody)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure(context);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any HTTP answer, whatever its status or body, counts as success here; the body
                // is never read, so close releases the connection.
                response.close();
                ((SettingsScreen)context).setResultOk();
            }
        });

    }

    /**
     * Uploads file as the userBG part. On success it adds the returned file name to the background
     * list and refreshes rv_backgrounds; otherwise it shows the failure toast. context must be a
     * SettingsScreen.
     */
    public static void uploadBackground(Context context, File file){
        CacheHelper cacheHelper = new CacheHelper(context);
        List<String> authData = cacheHelper.getAuthData();
        String l = authData.get(0);
        String p = authData.get(1);

        OkHttpClient client = new OkHttpClient();

        RequestBody formBody =  new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("l", l)
                .addFormDataPart("p", p)
                .addFormDataPart("userBG", file.getName(),
                        RequestBody.create(MediaType.parse("text/csv"), file))
                .build();


        Request request = new Request.Builder()
                .url(UPLOAD_BG_URL)
                .post(formBody)
                .build();

        ((SettingsScreen) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("DEBUG", "u: " + UPLOAD_BG_URL);
                Log.d("DEBUG", "l: " + l);
            }
        });

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure(context);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the UI thread, which may not touch the network.
                String out = response.body().string();
                ((SettingsScreen) context).runOnUiThread(() -> {
                    try {
                        Gson gson = new Gson();
                        User answer = gson.fromJson(out, User.class);
                        // Success names the stored file as bgTh; any other answer is a failure.
                        if (answer == null || answer.getBgTh() == null) {
                            // Throwing JsonSyntaxException sends this case into the same catch as
                            // a malformed body, so both end in the failure toast.
                            throw new JsonSyntaxException(out);
                        }

                        // The list is changed through a static method of AdapterBackgrounds;
                        // rv_backgrounds must already have an adapter, as initBackgrounds sets
                        // one, before notifyDataSetChanged is called on it.
                        AdapterBackgrounds.addBackground(answer.getBgTh());
                        RecyclerView rv = ((SettingsScreen) context).findViewById(R.id.rv_backgrounds);
                        rv.getAdapter().notifyDataSetChanged();

                        Toast.makeText(context, "Фон успешно установлен!", Toast.LENGTH_LONG)
                                .show();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        showFailure(context);
                    }
                });
            }
        });
    }

    /**
     * Loads the names of the user's backgrounds and, on the UI thread, installs a horizontal list
     * of them in rv. Any parse error, including a missing images key, leads to
     * SettingsScreen.setDefaultBackground instead.
     */
    public static void initBackgrounds(Context context, RecyclerView rv) {
        OkHttpClient okHttpClient = new OkHttpClient();

        CacheHelper cacheHelper = new CacheHelper(context);

        List<String> authData = cacheHelper.getAuthData();

        RequestBody formBody =  new FormBody.Builder()
                .add("l", authData.get(0))
                .add("p", authData.get(1))
                .build();

        Request request = new Request.Builder()
                .url(BACKGROUNDS_URL)
                .post(formBody)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure(context);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String r = response.body().string();

                List<String> images = new ArrayList<>();

                try {
                    // Expects an object holding an images array; for example
                    // {"images":[{"img_name":"a.jpg"},{"img_name":"b.jpg"}]} yields the list
                    // [a.jpg, b.jpg], and an empty array yields an empty list.
                    JSONObject downloadedJson = new JSONObject(r);
                    JSONArray jImages = downloadedJson.getJSONArray("images");
                    for (int i = 0; i < jImages.length(); i ++){
                        String u = jImages.getJSONObject(i).getString("img_name");
                        images.add(u);
                    }

                    ((SettingsScreen) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AdapterBackgrounds adapterBackgrounds = new AdapterBackgrounds(images, context);
                            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                            rv.setLayoutManager(manager);
                            rv.setAdapter(adapterBackgrounds);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    ((SettingsScreen)context).setDefaultBackground();
                }
            }
        });
    }

    /**
     * Shows the avatar from the avatars folder, or the SettingsScreen placeholder when filename is
     * null or empty, in which case context must be a SettingsScreen. Exceptions, such as a failed
     * cast, are caught and only printed.
     */
    public static void loadAvatar(Context context, String filename, ImageView target){
        try {
            String url = AVATAR_PATH_URL + filename;
            if (filename != null && !filename.isEmpty()) {
                // The timestamp query defeats caching so a changed avatar is shown
                Picasso.with(context)
                        .load(url + "?" + Calendar.getInstance().getTime().getTime())
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(target);
            } else {
                ((SettingsScreen) context).setDefaultPlaceholder();
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Loads a background picture by name with Picasso's normal caching, unlike loadAvatar, so a
     * name that has been shown before may come from the cache.
     */
    public static void loadBg(Context context, String filename, ImageView target){
        try {
            String url = BG_PATH_URL + filename;
            Picasso.with(context)
                    .load(url)
                    .into(target);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks the service to delete the background filename and reports success to SettingsScreen;
     * the entry is not taken out of the displayed list here.
     */
    public static void eraseBG(Context context, String filename) {
        OkHttpClient okHttpClient = new OkHttpClient();

        CacheHelper cacheHelper = new CacheHelper(context);

        List<String> authData = cacheHelper.getAuthData();

        RequestBody formBody =  new FormBody.Builder()
                .add("l", authData.get(0))
                .add("p", authData.get(1))
                .add("background", filename)
                .build();


        Request request = new Request.Builder()
                .url(DELETE_BG_URL)
                .post(formBody)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure(context);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // As in setBackground, any HTTP answer counts as success and the unread response
                // is just closed.
                response.close();
                ((SettingsScreen)context).setResultOk();
            }
        });
    }

    /** Tells the user, on the UI thread, that a call to the service failed. */
    private static void showFailure(Context context) {
        ((Activity) context).runOnUiThread(() -> Toast.makeText(context, "Ошибка", Toast.LENGTH_LONG).show());
    }
}
