package com.cyrotec.app.dynamicload.ymtinternal.utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Stand-in for the host framework's file helpers. */
public class FileUtil {
    /** Reads the whole stream as UTF-8 text. */
    public static String a(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
