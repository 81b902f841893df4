package com.cyrotec.app.plugin.common.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyrotec.app.plugin.common.entity.PhotoItem;
import com.cyrotec.app.plugin.common.entity.VideoPicUploadEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host framework's photo pick helper: turns a pick page's result ({@code pictures}, and a
 * recorded {@code videoFilePath} with its {@code videoPreviewFilePath}, when that file is there) into the files
 * to upload; pictures are compressed to JPEG first, the higher the level (0 to 10) the smaller.
 */
public class TakePhotoManager {
    private static final TakePhotoManager INSTANCE = new TakePhotoManager();

    public static TakePhotoManager getInstance() {
        return INSTANCE;
    }

    /** The picked files after those already picked (may be null), as upload entities. */
    @SuppressWarnings("unchecked")
    public List<VideoPicUploadEntity> handlerPicPickResult(Integer compressLevel, int requestCode, Intent data, Context context, List<VideoPicUploadEntity> picked) {
        List<VideoPicUploadEntity> list = picked == null ? new ArrayList<>() : new ArrayList<>(picked);
        if (data == null) return list;
        List<PhotoItem> pictures = (List<PhotoItem>) data.getSerializableExtra("pictures");
        String video = data.getStringExtra("videoFilePath");
        if (pictures != null) {
            for (PhotoItem item : pictures) {
                if (item.getAlbumType() == 1) {
                    list.add(video(item.getPath(), item.getPic_local_path()));
                    if (item.getPath().equals(video)) video = null;
                } else {
                    list.add(picture(compress(context, item.getPath(), compressLevel == null ? 5 : compressLevel)));
                }
            }
        }
        if (video != null && new File(video).isFile()) list.add(video(video, data.getStringExtra("videoPreviewFilePath")));
        return list;
    }

    private static VideoPicUploadEntity video(String path, String cover) {
        VideoPicUploadEntity e = new VideoPicUploadEntity();
        e.setFile_type(1);
        e.setV_url(path);
        e.setPre_url(path);
        e.setP_url(cover);
        return e;
    }

    private static VideoPicUploadEntity picture(String path) {
        VideoPicUploadEntity e = new VideoPicUploadEntity();
        e.setFile_type(0);
        e.setP_url(path);
        e.setPre_url(path);
        return e;
    }

    /** The picture as a JPEG of quality 100 - 10 * level (at least 10) in the cache; a file that is no picture stays. */
    private static String compress(Context context, String path, int level) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return path;
        File dir = new File(context.getCacheDir(), "upload");
        dir.mkdirs();
        File out = new File(dir, System.nanoTime() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(10, 100 - 10 * level), os);
            return out.getPath();
        } catch (IOException e) {
            return path;
        }
    }
}
