package com.cyrotec.app.internet;

import com.cyrotec.app.mass.util.ZpathMD5Util;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Replacement for the maker's backend, in process: answers each request path that the plug-in posts,
 * computed from the request and from the files under the data folder (setting {@code backend.dir},
 * default {@code stubs/backend}). File URLs that it hands out name those files on this machine.
 */
public class Backend {
    public static File dataDir() {
        return new File(System.getProperty("backend.dir", "stubs/backend")).getAbsoluteFile();
    }

    static JsonObject answer(String path, JsonObject request) {
        try {
            switch (path) {
                case "dist/assets/update":
                    return assetsUpdate(request);
                case "uc/ucenter/dynamic/get_bgm_list.json":
                    return bgmList();
                case "dynamic/delete_video":
                    return deleteVideo(request);
                default:
                    return error(404, "no such path: " + path);
            }
        } catch (IOException e) {
            return error(500, e.getMessage());
        }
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
            res.addProperty("url", zip.toURI().toString());
            res.addProperty("md5", ZpathMD5Util.a(zip));
            File patch = new File(dir, have + "-" + newest + ".patch");
            if (patch.exists()) res.addProperty("patch_url", patch.toURI().toString());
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
                music.addProperty("link", f.toURI().toString());
                data.add(music);
            }
        }
        JsonObject o = error(0, "");
        o.add("data", data);
        return o;
    }

    /** Deletes a published video: the file of videos/ that the request's URL names; 404 when there is none. */
    private static JsonObject deleteVideo(JsonObject request) {
        String url = request.has("video_url") ? request.get("video_url").getAsString() : "";
        File dir = new File(dataDir(), "videos");
        File video = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        boolean published = !url.isEmpty() && url.equals(video.toURI().toString()) && video.isFile();
        return published && video.delete() ? error(0, "") : error(404, "no such video: " + url);
    }
}
