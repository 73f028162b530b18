// Stand-in for the app's web service (ApiHelper's base address), which can't be had here: a small
// HTTP server on loopback that does the work of each call that the app makes, for the accounts in
// stubs/seed/seed.json, and keeps what the app changes in memory for the run. The README starts it.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServiceStub extends NanoHTTPD {
    static final File SEED = new File("stubs/seed");
    static final String OK = "102";
    static final String REFUSED = "0";

    /** Accounts by login, in the JSON form that getuserinfo answers, with password and backgrounds. */
    final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** Stored images by their path under i/, such as "avatars/avatar.png". */
    final Map<String, byte[]> files = new HashMap<>();
    /** The cat of each call since the last reset. */
    final List<String> calls = new ArrayList<>();

    public ServiceStub(int port) throws IOException {
        super("127.0.0.1", port);
        reset();
    }

    public static void main(String[] args) throws IOException {
        ServiceStub service = new ServiceStub(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        service.start(SOCKET_READ_TIMEOUT, false);
        System.out.println("Service stand-in at " + service.url());
    }

    public String url() {
        return "http://127.0.0.1:" + getListeningPort() + "/";
    }

    /** Loads the seed again, dropping what the app changed. */
    public synchronized void reset() throws IOException {
        accounts.clear();
        files.clear();
        calls.clear();
        String seed = new String(Files.readAllBytes(new File(SEED, "seed.json").toPath()), StandardCharsets.UTF_8);
        for (JsonElement element : JsonParser.parseString(seed).getAsJsonArray()) {
            JsonObject account = element.getAsJsonObject();
            accounts.put(account.get("login").getAsString(), account);
            String photo = account.get("userPhoto").getAsString();
            files.put("avatars/" + photo, Files.readAllBytes(new File(SEED, photo).toPath()));
            for (JsonElement bg : account.getAsJsonArray("backgrounds")) {
                files.put("backgrounds/" + bg.getAsString(), Files.readAllBytes(new File(SEED, bg.getAsString()).toPath()));
            }
        }
    }

    public synchronized JsonObject account(String login) {
        return accounts.get(login);
    }

    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    public synchronized int calls(String cat) {
        return Collections.frequency(calls, cat);
    }

    @Override
    public synchronized Response serve(IHTTPSession session) {
        try {
            Map<String, String> uploads = new HashMap<>();
            if (session.getMethod() == Method.POST) {
                // OkHttp writes multipart text as UTF-8 without naming a charset.
                session.getHeaders().put("content-type", session.getHeaders().get("content-type") + "; charset=UTF-8");
                session.parseBody(uploads);
            }
            String uri = session.getUri();
            if (uri.startsWith("/i/")) {
                byte[] data = files.get(uri.substring(3));
                if (data == null) {
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "");
                }
                return newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(data), data.length);
            }
            return newFixedLengthResponse(answer(session.getParms(), uploads));
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString());
        }
    }

    String answer(Map<String, String> p, Map<String, String> uploads) throws IOException {
        String cat = String.valueOf(p.get("cat"));
        calls.add(cat);
        if (cat.equals("opendoor")) {
            for (JsonObject account : accounts.values()) {
                for (JsonElement element : account.getAsJsonArray("Buttons")) {
                    JsonObject door = element.getAsJsonObject();
                    if (door.get("doorID").getAsString().equals(p.get("did"))) {
                        door.addProperty("doorValue", door.get("doorValue").getAsString().equals("1") ? "0" : "1");
                    }
                }
            }
            return OK;
        }
        JsonObject account = accounts.get(p.get("l"));
        if (account == null || !account.get("password").getAsString().equals(p.get("p"))) {
            return REFUSED;
        }
        JsonArray backgrounds = account.getAsJsonArray("backgrounds");
        switch (cat) {
            case "checkform":
                return OK;
            case "getuserinfo":
                JsonObject user = account.deepCopy();
                user.remove("password");
                user.remove("backgrounds");
                return user.toString();
            case "saveinfo":
                account.addProperty("fio", p.get("fio"));
                account.addProperty("userTelephone", p.get("tel"));
                account.addProperty("officeName", p.get("office_name"));
                account.addProperty("password", p.get("newPass"));
                if (uploads.containsKey("userPic")) {
                    account.addProperty("userPhoto", store("avatars/", p.get("userPic"), uploads.get("userPic")));
                }
                return OK;
            case "uploadBG":
                String name = store("backgrounds/", p.get("userBG"), uploads.get("userBG"));
                backgrounds.remove(new JsonPrimitive(name));
                backgrounds.add(name);
                JsonObject answer = new JsonObject();
                answer.addProperty("bgTh", name);
                return answer.toString();
            case "getMyBackgrounds":
                JsonArray images = new JsonArray();
                for (JsonElement bg : backgrounds) {
                    JsonObject image = new JsonObject();
                    image.add("img_name", bg);
                    images.add(image);
                }
                JsonObject list = new JsonObject();
                list.add("images", images);
                return list.toString();
            case "setBG":
                account.addProperty("userBG", p.get("background"));
                return OK;
            case "deleteBG":
                backgrounds.remove(new JsonPrimitive(p.get("background")));
                return OK;
            default:
                return REFUSED;
        }
    }

    /** Keeps an uploaded file (NanoHTTPD's temporary copy) under its name; returns the name. */
    String store(String folder, String name, String tempPath) throws IOException {
        files.put(folder + name, Files.readAllBytes(new File(tempPath).toPath()));
        return name;
    }
}
