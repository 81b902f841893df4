package com.cyrotec.app.mass.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Stand-in for the maker's zip helpers. */
public class ZipUtil {
    /** Unzips the file into the folder, keeping the entries' paths; an entry that leaves the folder is refused. */
    public static void d(String zipFile, String folder) throws IOException {
        File dir = new File(folder).getCanonicalFile();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                File out = new File(dir, e.getName()).getCanonicalFile();
                if (!out.toPath().startsWith(dir.toPath())) throw new IOException("bad zip entry " + e.getName());
                if (e.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
