package com.cyrotec.app.mass.util;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import io.sigpipe.jbsdiff.Patch;

/** Stand-in for the maker's bsdiff helper; hands on to jbsdiff. */
public class FileDiffer {
    /** Writes newFile = oldFile patched with the bsdiff patch. */
    public static void bspatch(String oldFile, String newFile, String patchFile) throws Exception {
        try (OutputStream out = new FileOutputStream(newFile)) {
            Patch.patch(Files.readAllBytes(Path.of(oldFile)), Files.readAllBytes(Path.of(patchFile)), out);
        }
    }
}
