/*
 * Builds paths for recorded video, audio and photo output, and offers small helpers for deleting a
 * file and checking external storage. Most path builders name files from the current time in a
 * "yyyyMMdd_HHmmss" pattern, so two calls within the same second produce the same name. Before
 * returning, each builder creates its target directory if it is missing, but it never creates the
 * file itself. Recording output goes under the app's SD path in "recordedVideos", while photo and
 * media files go under the directory in ImageConstants.j.
 */
package com.cyrotec.app.sdk.media.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.image.ImageConstants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {

	/**
	 * This formatter is shared by the static path builders. It has one-second resolution, so it
	 * cannot separate two recordings started in the same second.
	 */
	private static SimpleDateFormat OUTGOING_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss");

	/**
	 * 删除文件
	 */
	public static boolean deleteFile(String f) {
		File file = new File(f);
		// A path that does not exist counts as already deleted and returns true; only an existing
		// file reports the result of delete().
		if (file.exists()) {
			return file.delete();
		}
		return true;
	}


	public static boolean isSDCardMounted() {
		return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
	}


	public static String DIR_NAME = "qupai_video_test";

	public static File getDoneVideoPath(Context context) {
		String timeStamp = OUTGOING_DATE_FORMAT.format(new Date());
		// Here the timestamp names a directory under the app's internal files dir, and mkdirs
		// creates it, whereas the other builders use the timestamp as a file name.
		File output = new File(context.getFilesDir() + File.separator + DIR_NAME + "/" + timeStamp);
		if (!output.exists()) {
			output.mkdirs();
		}
		return output;
	}

	private static File getStorageDir(Context context) {
		File mediaStorageDir = new File(context.getExternalFilesDir(Environment.MEDIA_MOUNTED), "qupaiVideo");
		if (!mediaStorageDir.exists()) {
			// A failure to create the directory is only logged, and the File is returned anyway.
			if (!mediaStorageDir.mkdirs()) {
				Log.e("TAG", "Directory not created");
			}
		}
		return mediaStorageDir;
	}

	//获取视频录制的输出文件路径
	public static String newOutgoingFilePath() {
		String timeStamp = OUTGOING_DATE_FORMAT.format(new Date());
		File output = new File(BaseYMTApp.getApp().getSdPath() + File.separator + "recordedVideos");
		if (!output.exists()) {
			output.mkdirs();
		}
		String result = BaseYMTApp.getApp().getSdPath() + File.separator + "recordedVideos" + File.separator + timeStamp + ".mp4";
		return result;
	}

	public static String newOutgoingMp3Path() {
		String timeStamp = OUTGOING_DATE_FORMAT.format(new Date());
		File output = new File(BaseYMTApp.getApp().getSdPath() + File.separator + "recordedVideos");
		if (!output.exists()) {
			output.mkdirs();
		}
		String result = BaseYMTApp.getApp().getSdPath() + File.separator + "recordedVideos" + File.separator + timeStamp + ".mp3";
		return result;
	}

	public static String newOutgoingMp4TempPath() {
		File output = new File(BaseYMTApp.getApp().getSdPath() + File.separator + "recordedVideos");
		if (!output.exists()) {
			output.mkdirs();
		}
		// The name is fixed, so every call returns the same path, and a later recording replaces
		// the earlier temp file.
		String result = BaseYMTApp.getApp().getSdPath() + File.separator + "recordedVideos" + File.separator + "temp.mp4";
		return result;
	}

	public static File getOutputMediaFile() {
		String path = getVideoPath();

		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		File mediaFile = new File(path + File.separator + timeStamp + ".mp4");

		return mediaFile;

	}


	public static File getOutputPhotoFile() {
		String path = getVideoPath();

		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		File mediaFile = new File(path + File.separator + timeStamp + ".jpg");

		return mediaFile;
	}

	private static String getVideoPath() {
		File mediaDir = new File(ImageConstants.j);

		// Returns null only when the directory is missing and cannot be created.
		if (!mediaDir.exists() && !mediaDir.mkdirs()) {
			return null;
		}
		return mediaDir.toString();
	}
}
