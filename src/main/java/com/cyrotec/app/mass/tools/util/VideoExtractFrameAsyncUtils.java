/*
 * Takes evenly spaced thumbnail frames from a stretch of video, scales each one to a target width,
 * saves it as a JPEG and posts the file path and frame time to a Handler. extractFrames runs its
 * loop on the calling thread and blocks until it finishes or is stopped. stop sets a volatile flag
 * that the loop checks before each frame. Frames reach the handler in time order as message what 0
 * carrying a VideoEditInfo.
 */
package com.cyrotec.app.mass.tools.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyrotec.app.mass.tools.bean.VideoEditInfo;

import java.io.IOException;

public class VideoExtractFrameAsyncUtils {


    /**
     * Volatile so that a stop from another thread is seen by the loop without locking. Nothing
     * clears it, so a stopped instance stays stopped.
     */
    private volatile boolean stopRequested;
    private Handler handler;

    /**
     * Only the width drives scaling, and the height follows the aspect ratio.
     */
    private int targetWidth;
    private int targetHeight;
    public VideoExtractFrameAsyncUtils(int width, int height, Handler handler) {
        this.handler = handler;
        targetWidth = width;
        targetHeight = height;
    }

    /**
     * Times are in milliseconds, and saveFrameAt converts them to microseconds for the retriever.
     */
    public void extractFrames(String videoPath, String destinationDir, long videoStart, long videoEnd, int frameCount) {
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        metadataRetriever.setDataSource(videoPath);

        // Spacing puts the first frame at videoStart and the last near videoEnd: start 0, end 9000
        // and 4 frames give steps of 3000 at 0, 3000, 6000 and 9000. frameCount must be at least
        // 2, because 1 divides by zero.
        long incrementTime = (videoEnd - videoStart) / (frameCount - 1);
        String saveFilePath = null;
        // The loop variable counts frames from 0 to frameCount - 1.
        for (int currMicroSecond = 0; currMicroSecond < frameCount; currMicroSecond++) {
            if (stopRequested) {
                // 收到停止请求，直接终止循环
                Log.d("ExtractFrame", "-------ok-stop-stop-->>>>>>>>>");
                try { metadataRetriever.release(); } catch (IOException e) { Log.w("ExtractFrame", e); }
                break;
            }
            long currentTime = videoStart + incrementTime * currMicroSecond;
            // When frames are more than a second apart, the last one is taken 800 ms before the
            // end, so an end of 9000 gives 8200; otherwise videoEnd itself is used.
            if (currMicroSecond == frameCount - 1) {
                // 最后一帧：间隔较大时从结尾往前退 800ms 取帧
                if (incrementTime > 1000) {
                    saveFilePath = saveFrameAt(metadataRetriever, videoEnd - 800, destinationDir);
                    sendFrame(saveFilePath, videoEnd - 800);
                } else {
                    saveFilePath = saveFrameAt(metadataRetriever, videoEnd, destinationDir);
                    sendFrame(saveFilePath, videoEnd);
                }

            } else {
                saveFilePath = saveFrameAt(metadataRetriever, currentTime, destinationDir);
                // A null path, where no frame was decoded, is still sent, so the handler gets one
                // message for each frame index until a stop.
                sendFrame(saveFilePath, currentTime);
            }



        }

        try { metadataRetriever.release(); } catch (IOException e) { Log.w("ExtractFrame", e); }
    }

    private void sendFrame(String saveFilePath, long lastFrameTime) {
        VideoEditInfo info = new VideoEditInfo();
        info.path = saveFilePath;
        info.time = lastFrameTime;
        // The receiving handler gets only what 0 and the VideoEditInfo, delivered on its own
        // thread.
        Message message = handler.obtainMessage(0);
        message.obj = info;
        handler.sendMessage(message);
    }

    /**
     * @param microseconds in milliseconds
     */
    private String saveFrameAt(MediaMetadataRetriever metadataRetriever, long microseconds, String destinationDir) {
        // OPTION_CLOSEST_SYNC returns the nearest key frame, so the image can come from a slightly
        // different moment than the time sent to the handler.
        Bitmap bitmap = metadataRetriever.getFrameAtTime(microseconds * 1000,  MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        String saveFilePath = null;
        if (bitmap != null) {
            Bitmap scaled = scaleBitmap(bitmap);
            // The name joins the current milliseconds and the requested time, for example
            // <millis>_3000.jpeg.
            saveFilePath = PictureUtils.saveBitmapNamed(scaled, destinationDir, System.currentTimeMillis()
                    + "_" + microseconds + PictureUtils.JPEG_EXTENSION);

            // The scaled bitmap is recycled once written, since only the file path leaves this
            // method.
            if (scaled != null && !scaled.isRecycled()) {
                scaled.recycle();
            }
        }
        return saveFilePath;
    }

    /**
     * Scales by width only, keeping the aspect ratio: 1920x1080 to width 120 gives a scale of
     * 0.0625 and about 120x67. The source bitmap is recycled unless it is itself returned, and
     * must not be reused by callers.
     */
    private Bitmap scaleBitmap(Bitmap originBitmap ) {
        Bitmap scaledBitmap = originBitmap;

        if (scaledBitmap == null )    {
            return null ;
        }
        int h = scaledBitmap.getHeight();
        int w = scaledBitmap.getWidth();

        float scale = targetWidth * 1.0f / w;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        // createBitmap can return the source itself, and the check below keeps the returned bitmap
        // from being recycled in that case.
        scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, w, h, matrix, true);
        if (scaledBitmap != originBitmap && !originBitmap.isRecycled()) {
            originBitmap.recycle();
        }
        return scaledBitmap;
    }


    /**
     * Takes effect at the next frame boundary; a frame already being decoded is still saved and
     * sent.
     */
    public void stop() {
       stopRequested = true;
    }

}
