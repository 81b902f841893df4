package com.cyrotec.app.internet;

import com.cyrotec.app.mass.util.ZpathMD5Util;
import com.cyrotec.app.plugin.common.manager.JsScope;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement for the maker's backend, in process: answers each request path that the plug-in posts,
 * computed from the request and from the files under the data folder (setting {@code backend.dir},
 * default {@code stubs/backend}). The URLs that it hands out name those files on this machine: file URLs, or,
 * with an API host chosen in the host setting, URLs on that host, which {@link #resolve} points here.
 */
public class Backend {
    public static File dataDir() {
        return new File(System.getProperty("backend.dir", "stubs/backend")).getAbsoluteFile();
    }

    /**
     * Unlike a remote server, errors come back as a status field in the JSON answer: 404 for an
     * unknown path and 500 for a failed file read. Other exceptions, such as one from a missing
     * request field, are thrown to the caller.
     */
    static JsonObject answer(String path, JsonObject request) {
        try {
            switch (path) {
                case "dist/assets/update":
                    return assetsUpdate(request);
                case "uc/ucenter/dynamic/get_bgm_list.json":
                    return bgmList();
                case "dynamic/delete_video":
                    return deleteVideo(request);
                case "plugin/lazy/update":
                    return lazyPlugins();
                case "upload/voice":
                case "upload/media":
                    return upload(path.substring("upload/".length()), request);
                case "location/sublist":
                    return locationSublist(request);
                case "unit/market_list":
                    return marketList(request);
                case "location/common_address_list":
                    return commonAddressList();
                case "business_circle/add_praise":
                    return addPraise(request);
                case "video/play_duration":
                    return playDuration(request);
                case "share/pic_template":
                    return picTemplates(request);
                case "share/temp":
                    return shareContent(request);
                default:
                    return error(404, "no such path: " + path);
            }
        } catch (IOException e) {
            return error(500, e.getMessage());
        }
    }

    /**
     * The URL a data file is handed out under: on the API host that the host setting names
     * ({@link JsScope#getAppHost()}), else as a file URL.
     */
    static String url(File file) {
        String host = JsScope.getAppHost();
        if (host == null || host.isEmpty()) return file.toURI().toString();
        return "http://" + host + "/" + dataDir().toURI().relativize(file.toURI());
    }

    /** The API host that the host setting names is this machine: its URLs name the data files here. */
    public static String resolve(String url) {
        String host = JsScope.getAppHost();
        String base = "http://" + host + "/";
        if (host == null || host.isEmpty() || !url.startsWith(base)) return url;
        return new File(dataDir(), url.substring(base.length())).toURI().toString();
    }

    /** Where uploaded files are kept (setting {@code backend.upload.dir}, default a folder in the temp dir). */
    public static File uploadDir() {
        return new File(System.getProperty("backend.upload.dir", System.getProperty("java.io.tmpdir") + "/backend-upload")).getAbsoluteFile();
    }

    /**
     * An upload: the file that the request's {@code path} names is kept under the upload folder as
     * &lt;kind&gt;/&lt;MD5&gt;.&lt;extension&gt;; the answer's {@code data.filename} is that name.
     */
    private static JsonObject upload(String kind, JsonObject request) throws IOException {
        File file = request.has("path") ? new File(request.get("path").getAsString()) : null;
        if (file == null || !file.isFile()) return error(400, "no file to upload");
        String name = file.getName();
        String filename = ZpathMD5Util.a(file) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        File kept = new File(uploadDir(), kind + "/" + filename);
        kept.getParentFile().mkdirs();
        Files.copy(file.toPath(), kept.toPath(), StandardCopyOption.REPLACE_EXISTING);
        JsonObject data = new JsonObject();
        data.addProperty("filename", filename);
        JsonObject o = error(0, "");
        o.add("data", data);
        return o;
    }

    private static JsonObject error(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    /**
     * Offline page bundles: for each asset whose folder dist/assets/&lt;id&gt; holds a newer &lt;version&gt;.zip than
     * the client's, its URL and MD5, and the patch &lt;client version&gt;-&lt;version&gt;.patch when there is one.
     */
    private static JsonObject assetsUpdate(JsonObject request) throws IOException {
        JsonArray assets = new JsonArray();
        for (Map.Entry<String, ?> e : request.getAsJsonObject("assets").entrySet()) {
            String id = e.getKey();
            int have = request.getAsJsonObject("assets").get(id).getAsInt();
            File dir = new File(dataDir(), "dist/assets/" + id);
            int newest = have;
            for (String name : dir.exists() ? dir.list() : new String[0]) {
                if (name.matches("\\d+\\.zip")) newest = Math.max(newest, Integer.parseInt(name.replace(".zip", "")));
            }
            if (newest == have) continue;
            File zip = new File(dir, newest + ".zip");
            JsonObject res = new JsonObject();
            res.addProperty("id", id);
            res.addProperty("version", newest);
            res.addProperty("url", url(zip));
            res.addProperty("md5", ZpathMD5Util.a(zip));
            File patch = new File(dir, have + "-" + newest + ".patch");
            if (patch.exists()) res.addProperty("patch_url", url(patch));
            assets.add(res);
        }
        JsonObject o = error(0, "");
        o.add("assets", assets);
        return o;
    }

    /** The background music: every audio file in bgm/, by name, with its title (the name less its extension). */
    private static JsonObject bgmList() {
        JsonArray data = new JsonArray();
        File[] files = new File(dataDir(), "bgm").listFiles(File::isFile);
        if (files != null) {
            java.util.Arrays.sort(files);
            for (File f : files) {
                JsonObject music = new JsonObject();
                music.addProperty("title", f.getName().replaceAll("\\.[^.]*$", ""));
                music.addProperty("link", url(f));
                data.add(music);
            }
        }
        return withData(data);
    }

    /** Lazy plug-ins: each plugin/lazy/&lt;package name&gt;.apk, with its URL and MD5. */
    private static JsonObject lazyPlugins() throws IOException {
        JsonObject packages = new JsonObject();
        File dir = new File(dataDir(), "plugin/lazy");
        for (String name : dir.exists() ? dir.list() : new String[0]) {
            if (!name.endsWith(".apk")) continue;
            File apk = new File(dir, name);
            JsonObject plugin = new JsonObject();
            plugin.addProperty("url", url(apk));
            plugin.addProperty("md5", ZpathMD5Util.a(apk));
            packages.add(name.substring(0, name.length() - ".apk".length()), plugin);
        }
        JsonObject o = error(0, "");
        o.add("packages", packages);
        return o;
    }

    private static JsonObject areaData() throws IOException {
        return JsonParser.parseString(Files.readString(new File(dataDir(), "location/areas.json").toPath())).getAsJsonObject();
    }

    private static JsonObject withData(JsonArray data) {
        JsonObject o = error(0, "");
        o.add("data", data);
        return o;
    }

    /** Deletes a published video: the file of videos/ that the request's URL names; 404 when there is none. */
    private static JsonObject deleteVideo(JsonObject request) {
        String url = request.has("video_url") ? request.get("video_url").getAsString() : "";
        File dir = new File(dataDir(), "videos");
        File video = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        boolean published = !url.isEmpty() && url.equals(url(video)) && video.isFile();
        return published && video.delete() ? error(0, "") : error(404, "no such video: " + url);
    }

    /** The areas (id, name) under the request's parent_id, from location/areas.json; parent 0 gives the provinces. */
    private static JsonObject locationSublist(JsonObject request) throws IOException {
        long parent = request.get("parent_id").getAsLong();
        JsonArray data = new JsonArray();
        for (JsonElement area : areaData().getAsJsonArray("areas")) {
            if (area.getAsJsonObject().get("parent_id").getAsLong() == parent) data.add(area);
        }
        return withData(data);
    }

    /** The markets (id, name) of the request's province_id. */
    private static JsonObject marketList(JsonObject request) throws IOException {
        long province = request.get("province_id").getAsLong();
        JsonArray data = new JsonArray();
        for (JsonElement market : areaData().getAsJsonArray("markets")) {
            if (market.getAsJsonObject().get("province_id").getAsLong() == province) data.add(market);
        }
        return withData(data);
    }

    /**
     * The common addresses: for each area id listed, the place with its province, city and county ids
     * and its full name (the names from the province down, joined).
     */
    private static JsonObject commonAddressList() throws IOException {
        JsonObject all = areaData();
        HashMap<Long, JsonObject> byId = new HashMap<>();
        for (JsonElement area : all.getAsJsonArray("areas")) byId.put(area.getAsJsonObject().get("id").getAsLong(), area.getAsJsonObject());
        JsonArray data = new JsonArray();
        for (JsonElement id : all.getAsJsonArray("common_addresses")) {
            List<JsonObject> path = new ArrayList<>();
            for (JsonObject a = byId.get(id.getAsLong()); a != null; a = byId.get(a.get("parent_id").getAsLong())) path.add(0, a);
            if (path.isEmpty()) continue;
            JsonObject place = new JsonObject();
            place.addProperty("id", id.getAsLong());
            String[] levels = {"province_id", "city_id", "county_id"};
            StringBuilder name = new StringBuilder();
            for (int i = 0; i < path.size() && i < levels.length; i++) {
                place.add(levels[i], path.get(i).get("id"));
                name.append(path.get(i).get("name").getAsString());
            }
            if (path.size() > 1) place.add("cityName", path.get(1).get("name"));
            place.addProperty("displayName", name.toString());
            data.add(place);
        }
        return withData(data);
    }

    private static JsonObject data(String file) throws IOException {
        return JsonParser.parseString(Files.readString(new File(dataDir(), file).toPath())).getAsJsonObject();
    }

    /** The URL of a file under the data folder. */
    private static String fileUrl(String file) {
        return "file://" + new File(dataDir(), file).getAbsolutePath();
    }

    /**
     * A praise of a post (business_circle/dynamics.json): the post's praise count plus one, for a signed-in
     * customer (id not 0) and a post of that owner that exists.
     */
    private static JsonObject addPraise(JsonObject request) throws IOException {
        long customer = request.get("customer_id").getAsLong();
        long dynamic = request.get("dynamic_id").getAsLong();
        if (customer == 0) return error(401, "not signed in");
        for (JsonElement post : data("business_circle/dynamics.json").getAsJsonArray("dynamics")) {
            JsonObject p = post.getAsJsonObject();
            if (p.get("dynamic_id").getAsLong() == dynamic && p.get("customer_id").getAsLong() == customer) {
                JsonObject o = error(0, "");
                o.addProperty("praise_num", p.get("praise_num").getAsInt() + 1);
                return o;
            }
        }
        return error(404, "no such post: " + dynamic);
    }

    /** A report of how long a moment's video played: accepted when 0 <= played <= length and the length is positive. */
    private static JsonObject playDuration(JsonObject request) {
        long duration = request.get("duration").getAsLong();
        long played = request.get("play_duration").getAsLong();
        if (request.get("moment_id").getAsLong() <= 0 || duration <= 0 || played < 0 || played > duration) {
            return error(400, "bad play duration " + played + "/" + duration);
        }
        return error(0, "");
    }

    /** The poster templates of the request's share type (share/templates.json), pictures as file URLs. */
    private static JsonObject picTemplates(JsonObject request) throws IOException {
        int type = request.get("share_type").getAsInt();
        JsonArray data = new JsonArray();
        for (JsonElement t : data("share/templates.json").getAsJsonArray("templates")) {
            JsonObject template = t.getAsJsonObject();
            if (template.get("share_type").getAsInt() != type) continue;
            JsonObject entity = new JsonObject();
            entity.addProperty("thumbnail", fileUrl(template.get("picture").getAsString()));
            entity.add("channel", template.get("channel"));
            data.add(entity);
        }
        return withData(data);
    }

    /**
     * The content of a share (share/share.json): the link, with the request's arg and channel filled in, and
     * the picture with the code, as a file URL; a share needs a channel.
     */
    private static JsonObject shareContent(JsonObject request) throws IOException {
        if (!request.has("channel") || request.get("channel").getAsString().isEmpty()) return error(400, "no channel");
        JsonObject content = data("share/share.json");
        String arg = request.has("arg") ? request.get("arg").getAsString() : "";
        JsonObject share = new JsonObject();
        share.addProperty("h5url", content.get("h5url").getAsString().replace("{arg}", URLEncoder.encode(arg, StandardCharsets.UTF_8))
                .replace("{channel}", request.get("channel").getAsString()));
        share.addProperty("min_pic", fileUrl(content.get("min_pic").getAsString()));
        JsonObject o = error(0, "");
        o.add("share", share);
        return o;
    }
}
