/*
 * Checks camera and microphone permissions, grabs a video's first frame as a thumbnail bitmap,
 * saves it as a JPEG next to the video, and builds timestamped output files. saveVideoThumbnail
 * chains createVideoThumbnail with kind 1, which caps the size at 512 px, then derives the target
 * path with getVideoThumbnailPath and writes the JPEG at quality 100. Failures are logged through
 * LocalLog and swallowed, so callers get no error signal apart from a null bitmap or a missing
 * file.
 */
package com.cyrotec.app.sdk.media.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyrotec.app.image.ImageConstants;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YmtMediaUtil {


	public static boolean hasPermission(Activity activity) {
		boolean permission = true;
		// Before API 23 permissions are granted at install time, so the method returns true
		// without checking.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
			List<String> mPermissionList = new ArrayList<>();
			for (int i = 0; i < permissions.length; i++) {
				if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
					mPermissionList.add(permissions[i]);
				}
			}
			if (mPermissionList.size() != 0) {
				// Only the missing permissions are requested, using request code 1. The grant
				// arrives later in the activity's permission callback, so a false return means the
				// caller must check again after that callback.
				ActivityCompat.requestPermissions(activity, mPermissionList.toArray(new String[mPermissionList.size()]), 1);
				permission = false;
			}
		}
		return permission;
	}

	public static void saveVideoThumbnail(String video) {
		Bitmap bitmap = createVideoThumbnail(video, 1);
		if (bitmap == null) {
			return;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		String filePath = getVideoThumbnailPath(video);
		File saveTo = new File(filePath);
		FileOutputStream fos = null;
		try {
			// fos is closed in finally whether the write succeeded or not; a missing parent
			// directory ends up in the FileNotFoundException catch.
			fos = new FileOutputStream(saveTo);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		} catch (FileNotFoundException e) {
			LocalLog.log(e, "com/ymt360/app/sdk/media/util/YmtMediaUtil");
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				LocalLog.log(e, "com/ymt360/app/sdk/media/util/YmtMediaUtil");
				e.printStackTrace();
			}
		}
	}

	public static String getVideoThumbnailPath(String videoSavePath) {
		if (videoSavePath == null) {
			return "";
		}

		// This replaces every ".mp4" anywhere in the path, so a path without ".mp4" comes back
		// unchanged. A null input maps to "".
		return videoSavePath.replace(".mp4", ".jpg");
	}

	/**
	 * Create a video thumbnail for a video.
	 *
	 * @param filePath the path of video file
	 * @param kind     could be MINI_KIND or MICRO_KIND
	 * @return Bitmap, or null if the video thumbnail cannot be created.
	 */
	public static Bitmap createVideoThumbnail(String filePath, int kind) {
		Bitmap bitmap = null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(filePath);
			// Asks for the frame nearest time 0 µs; OPTION_CLOSEST allows a frame that is not a
			// sync frame.
			bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
		} catch (IllegalArgumentException e) {
			LocalLog.log(e, "com/ymt360/app/sdk/media/util/YmtMediaUtil");
		} catch (RuntimeException e) {
			LocalLog.log(e, "com/ymt360/app/sdk/media/util/YmtMediaUtil");
		} finally {
			try {
				retriever.release();
			} catch (RuntimeException | IOException ex) {
				LocalLog.log(ex, "com/ymt360/app/sdk/media/util/YmtMediaUtil");
				// Ignore failures while cleaning up.
			}
		}
		if (bitmap == null) return null;

		// The value 1 matches MediaStore's MINI_KIND. For example, a 1920x1080 frame gives max
		// 1920 and scale 512/1920 ≈ 0.2667, so it is scaled to 512x288; a frame whose longer side
		// is 512 or less is kept as is.
		if (kind == 1) {
			// Scale down the bitmap if it's too large.
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			int max = Math.max(width, height);
			if (max > 512) {
				float scale = 512f / max;
				int w = Math.round(scale * width);
				int h = Math.round(scale * height);
				bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
			}
		} else if (kind == MediaStore.Images.Thumbnails.MICRO_KIND) {
			// MICRO_KIND center-crops to 96x96 and recycles the source bitmap. Any other kind
			// returns the full-size frame.
			bitmap = ThumbnailUtils.extractThumbnail(bitmap, 96, 96,
					ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		}
		return bitmap;
	}

	public static File getOutputMediaFile() {
		// Only the File object is built here; the directory exists afterwards, but the .mp4 file
		// does not.
		String path = getVideoPath();

		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		File mediaFile = new File(path + File.separator + timeStamp + ".mp4");

		return mediaFile;
	}

	private static String getVideoPath() {
		final File dir = new File(ImageConstants.j);

		if (!dir.exists() && !dir.mkdirs()) {
			return null;
		}
		return dir.toString();
	}

	public static File getOutputPhotoFile() {
		String path = getVideoPath();

		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		File mediaFile = new File(path + File.separator + timeStamp + ".jpg");

		return mediaFile;
	}
}
