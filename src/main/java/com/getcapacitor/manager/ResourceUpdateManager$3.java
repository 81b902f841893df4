package com.getcapacitor.manager;

import com.getcapacitor.apiEntity.AssetRes;
import com.cyrotec.app.lib.download.DownloadTask;
import com.cyrotec.app.lib.download.listener.FileDownloadListener;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.util.FileDiffer;
import com.cyrotec.app.mass.util.ZipUtil;
import com.cyrotec.app.mass.util.ZpathMD5Util;

import java.io.File;
import java.io.IOException;

class ResourceUpdateManager$3 extends FileDownloadListener {
    final ResourceUpdateManager manager;
    final String oldZipPath;
    final String newZipPath;
    final String patchPath;
    final String destDir;
    final AssetRes assetRes;

    ResourceUpdateManager$3(
            ResourceUpdateManager manager,
            String oldZipPath,
            String newZipPath,
            String patchPath,
            String destDir,
            AssetRes assetRes
    ) {
        this.manager = manager;
        this.oldZipPath = oldZipPath;
        this.newZipPath = newZipPath;
        this.patchPath = patchPath;
        this.destDir = destDir;
        this.assetRes = assetRes;
    }

    @Override
    public void completed(DownloadTask task, int soFarBytes, int totalBytes) {

        try {
            LogUtil.f("ResourceUpdateManager", "completed ok");
            FileDiffer.bspatch(oldZipPath, newZipPath, patchPath);
            String fileMd5 = ZpathMD5Util.a(new File(newZipPath));
            if (assetRes.md5 != null && assetRes.md5.equals(fileMd5)) {
                // 解压到文件夹
                ZipUtil.d(newZipPath, destDir);
                manager.saveResourcePath(assetRes.id, destDir);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void progress(DownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void paused(DownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    public void error(DownloadTask task, Throwable throwable, int errorCode) {

    }
}
