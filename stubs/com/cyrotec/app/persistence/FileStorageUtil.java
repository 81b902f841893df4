package com.cyrotec.app.persistence;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Stand-in for the host's file helper. */
public class FileStorageUtil {
    public static byte[] readBytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
