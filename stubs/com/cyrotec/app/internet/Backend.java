package com.cyrotec.app.internet;

import com.cyrotec.app.mass.util.ZpathMD5Util;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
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
                case "upload/voice":
                case "upload/media":
                    return upload(path.substring("upload/".length()), request);
                default:
                    return error(404, "no such path: " + path);
            }
        } catch (IOException e) {
            return error(500, e.getMessage());
        }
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
}
