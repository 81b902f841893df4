package com.cyrotec.app.internet;

import com.cyrotec.app.mass.util.ZpathMD5Util;
import com.cyrotec.app.plugin.common.manager.JsScope;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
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

    static JsonObject answer(String path, JsonObject request) {
        if (!dataDir().isDirectory()) return error(503, "no backend data at " + dataDir());
        try {
            switch (path) {
                case "dist/assets/update":
                    return assetsUpdate(request);
                case "plugin/lazy/update":
                    return lazyPlugins();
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
}
