package com.cyrotec.app.plugin.common.manager;

import android.net.Uri;

/** Stand-in for the host framework's web file upload manager: its callback for the files a page chose. */
public class FileUploadManager {
    public interface UploadFileCallback {
        void onFilesChosen(Uri[] files);
    }
}
