package com.getcapacitor.manager;

import com.getcapacitor.apiEntity.AssetRes;
import com.cyrotec.app.lib.download.DownloadTask;
import com.cyrotec.app.lib.download.listener.FileDownloadListener;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.util.ZipUtil;
import com.cyrotec.app.mass.util.ZpathMD5Util;

import java.io.File;
import java.io.IOException;

class ResourceUpdateManager$2 extends FileDownloadListener {
    final ResourceUpdateManager manager;
    private final  String fileName;
    private final AssetRes res;

    ResourceUpdateManager$2(ResourceUpdateManager resourceUpdateManager, AssetRes res, String fileName, String resDir) {
        this.manager = resourceUpdateManager;
        this.res = res;
        this.fileName = fileName;
        this.resDir = resDir;
    }

    private final  String resDir ;

    @Override
    public void completed(DownloadTask task, int soFarBytes, int totalBytes) {
        LogUtil.f("ResourceUpdateManager", "doAllUpdate success " + res.id + " version " + res.url);
        try {
            String fileMd5 = ZpathMD5Util.a(new File(fileName));
            if (res.md5.equals(fileMd5)) {
                ZipUtil.d(fileName, resDir); // 解压到文件夹
                manager.saveResourcePath(res.id, resDir); // 修改保存路径
            }
        } catch (IOException e) {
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
        LogUtil.f("ResourceUpdateManager", "doAllUpdate errr " + res.id + " version " + res.url + " error " + throwable.getMessage());

    }
}
