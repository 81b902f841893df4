/*
 * Builds paths and folders for recorded media. Timestamped names use a yyyyMMdd_HHmmss pattern, so
 * two calls within the same second give the same name. Folders under the app files dir, the app SD
 * path and the image directory are created on demand before the path is returned. Only path
 * strings or File objects are returned; the media files themselves are not created here.
 */
package com.cyrotec.app.mass.tools.common;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.image.ImageConstants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {

    public static String videoDirName = "qupai_video_test";

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");

    /**
     * Returns true when nothing exists at the path, so false only means an existing file could not
     * be deleted.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            return file.delete();
        }
        return true;
    }

    /**
     * @return SD卡是否存在
     */
    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 根据当前时间戳新建一个文件夹
     */
    public static File createTimestampDir(Context context) {
        String timestamp = dateFormat.format(new Date());
        // Nested path of files dir, then videoDirName, then timestamp; mkdirs creates both levels
        // at once and its result is not checked.
        File tsDir = new File(context.getFilesDir() + File.separator + videoDirName + "/" + timestamp);
        if (!tsDir.exists())
            tsDir.mkdirs();
        return tsDir;
    }

    private static File getExternalVideoDir(Context context) {
        File dir = new File(context.getExternalFilesDir(Environment.MEDIA_MOUNTED), "qupaiVideo");
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e("TAG", "Directory not created");
        }
        return dir;
    }

    public static String getRecordedVideoPath() {
        String timestamp = dateFormat.format(new Date());
        // Makes the recordedVideos folder under the app SD path; the returned string rebuilds that
        // same prefix with a trailing separator and appends the timestamp and .mp4.
        File tsDir = new File(BaseYMTApp.getApp().getSdPath() + File.separator + "recordedVideos");
        if (!tsDir.exists())
            tsDir.mkdirs();
        String dirPath = BaseYMTApp.getApp().getSdPath() + File.separator + "recordedVideos" + File.separator;
        String filePath = dirPath + timestamp + ".mp4";
        return filePath;
    }

    public static String getRecordedAudioPath() {
        String timestamp = dateFormat.format(new Date());
        // Same folder as the video path; only the extension differs, .mp3 instead of .mp4.
        File tsDir = new File(BaseYMTApp.getApp().getSdPath() + File.separator + "recordedVideos");
        if (!tsDir.exists())
            tsDir.mkdirs();
        String dirPath = BaseYMTApp.getApp().getSdPath() + File.separator + "recordedVideos" + File.separator;
        String filePath = dirPath + timestamp + ".mp3";
        return filePath;
    }

    public static String getTempVideoPath() {
        File tsDir = new File(BaseYMTApp.getApp().getSdPath() + File.separator + "recordedVideos");
        if (!tsDir.exists())
            tsDir.mkdirs();
        String dirPath = BaseYMTApp.getApp().getSdPath() + File.separator + "recordedVideos" + File.separator;
        // A fixed file name, so every call returns the same path.
        String filePath = dirPath + "temp.mp4";
        return filePath;
    }

    public static File createVideoFile() {
        // getImageDir returns null when the folder cannot be made; string concatenation then gives
        // a path that begins with the text null.
        String dirPath = getImageDir();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        File mediaFile = new File(dirPath + File.separator + timeStamp + ".mp4");
        return mediaFile;
    }

    public static File createImageFile() {
        String dirPath = getImageDir();
        // Builds its own formatter with the same pattern instead of using the shared one.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        File mediaFile = new File(dirPath + File.separator + timeStamp + ".jpg");
        return mediaFile;
    }

    private static String getImageDir() {
        File rootDir = new File(ImageConstants.IMAGE_DIR);
        if (!rootDir.exists()) {
            if (!rootDir.mkdirs()) {
                // Null only when the folder is missing and mkdirs fails; an existing folder is
                // returned as is.
                return null;
            }
        }
        return rootDir.toString();
    }

}
