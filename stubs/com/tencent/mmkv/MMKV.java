package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Small replacement for MMKV, whose native library can't load on the JVM: a key-value store per id,
 * kept in a properties file under the app's files dir and written through on each put.
 */
public class MMKV {
    private static File root;
    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static String initialize(Context context) {
        root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }

    /**
     * Mode and cryptKey are ignored here, so the store is never encrypted, unlike MMKV, which
     * encrypts it when a key is given.
     */
    public static MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        if (root == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return new MMKV(new File(root, mmapID));
    }

    public synchronized MMKV putString(String key, String value) {
        values.setProperty(key, value);
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }
}
