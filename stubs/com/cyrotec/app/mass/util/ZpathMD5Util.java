package com.cyrotec.app.mass.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Stand-in for the maker's MD5 helpers: lower-case hex digests. */
public class ZpathMD5Util {
    public static String a(File file) throws IOException {
        return a(Files.readAllBytes(file.toPath()));
    }

    public static String a(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
