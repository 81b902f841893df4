/*
 * Copies one of the application's bundled assets into a folder as a file of the same name,
 * overwriting any file already there.
 */
package com.getcapacitor.util;

import com.cyrotec.app.application.BaseYMTApp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies files out of the plug-in's assets.
 */
public class AssertUtil {
    /**
     * Copies the asset into the folder, under its own name; the folder is made when missing.
     */
    public static void a(String assetName, File targetDir) throws IOException {
        // The result of mkdirs is ignored, and it returns false for a folder that already exists.
        // A folder that cannot be made shows up later as an IOException from the copy.
        targetDir.mkdirs();
        // try-with-resources closes the asset stream even when the copy throws.
        try (InputStream in = BaseYMTApp.getApp().getAssets().open(assetName)) {
            Files.copy(in, new File(targetDir, assetName).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
