/*
 * Keeps web resource bundles in app storage, tracks their versions and updates them from the
 * server. loadResources first registers each name in preloadDirs, using an existing directory with
 * a usable Manifest.json or else the bundled zip, then checkUpdate sends every registered id and
 * version; each returned AssetRes goes to dispatchUpdate, which picks a patch or a full download.
 * Each resource has two slot directories, res_dir_0 and res_dir_1: an update is written into the
 * slot not in use and, once its md5 matches, that slot's name is stored in MMKV, where getResDir
 * reads it. assetItems is shared state filled during loading, so checkUpdate does nothing until
 * loadResources has run.
 */
package com.getcapacitor.manager;

import android.text.TextUtils;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.lib.download.DownloadTask;
import com.cyrotec.app.lib.download.listener.FileDownloadListener;
import com.cyrotec.app.mass.util.FileDiffer;
import com.cyrotec.app.mass.util.ZpathMD5Util;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.getcapacitor.api.UpdateAPI;
import com.getcapacitor.apiEntity.AssetItem;
import com.getcapacitor.apiEntity.AssetRes;
import com.getcapacitor.util.AssertUtil;
import com.tencent.mmkv.MMKV;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.dynamicload.ymtinternal.utils.FileUtil;
import com.cyrotec.app.dynamicload.ymtinternal.utils.JsonHelper;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.lib.download.YmtDownLoad;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.tools.util.PictureUtils;
import com.cyrotec.app.mass.util.ZipUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ResourceUpdateManager {
    public static final String ZIP_EXT = ".zip";
    public static final String PATCH_EXT = ".patch";
    public static final String RESOURCE_UPDATE_ID = "resource_update";
    public static final String RESOURCES_DIR = "resources";
    /**
     * Slot directories are this prefix plus 0 or 1; getResSwitchPath alternates between the two.
     */
    public static final String RES_DIR_PREFIX = "res_dir_";
    /**
     * Read from a slot directory by readManifestVersion to decide whether the slot holds a usable
     * bundle.
     */
    public static final String MANIFEST_FILE = "Manifest.json";
    public static final String PAGES_KEY = "ymt-pages";

    /**
     * volatile so the double-checked locking in getInstance does not hand out a partly built
     * instance.
     */
    private static volatile ResourceUpdateManager instance;
    private static final String TAG = "ResourceUpdateManager";

    /**
     * Each entry names a bundled zip (name plus ZIP_EXT) and the directory under resourceRoot that
     * it is placed in.
     */
    public String[] preloadDirs = new String[]{
            PAGES_KEY
    }; // preloaded assets

    /**
     * Keyed by resource id; filled by loadBundledResource and tryLoadSdDir, read by checkUpdate
     * and getResSwitchPath. It is not changed after a download, so it keeps the path and version
     * found at load time.
     */
    public Map<String, AssetItem> assetItems = new HashMap<>();

    /**
     * Maps each resource id to the name of its live slot directory; an id with no entry resolves
     * to res_dir_0 in getResDir.
     */
    private final MMKV mmkv = MMKV.mmkvWithID(RESOURCE_UPDATE_ID, 1, null);

    /**
     * Example: the files directory plus /resources/, so ymt-pages lives under
     * .../resources/ymt-pages/res_dir_0/ or .../res_dir_1/.
     */
    private String resourceRoot = BaseYMTApp.getApp().getFilesDir().getAbsolutePath()
            + File.separator + RESOURCES_DIR + File.separator;

    public static ResourceUpdateManager getInstance() {
        if (instance == null) {
            synchronized (ResourceUpdateManager.class) {
                if (instance == null) {
                    instance = new ResourceUpdateManager();
                }
            }
        }
        return instance;
    }

    ResourceUpdateManager() {
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        // With nothing registered there is nothing to report, so no request is sent.
        if (assetItems.size() == 0) return;

        // The reply goes to UpdateCallback, which calls dispatchUpdate for each returned entry.
        API.a(new UpdateAPI.ResourceUpdateRequest(assetItems.values()), new UpdateCallback(this), "");


    }

    /**
     * A non-empty patch_url always takes the delta path, even when url is set; a full download
     * needs both url and md5; an entry with neither is ignored.
     */
    void dispatchUpdate(AssetRes res) {
        if (!TextUtils.isEmpty(res.patch_url)) { // delta update
            LogUtil.f(TAG, "doDeltaUpdate " + res.id + " url " + res.patch_url);
            downloadDeltaUpdate(res);
        } else if (!TextUtils.isEmpty(res.url) && !TextUtils.isEmpty(res.md5)) { // all update
            LogUtil.f(TAG, "doAllUpdate " + res.id + " version " + res.url);
            downloadFullUpdate(res);
        }
    }

    /**
     * 全量更新
     *
     * @param res 资源远程信息
     */
    private void downloadFullUpdate(final AssetRes res) {

        // Without an md5 the downloaded file could not be checked, so nothing is done.
        if (TextUtils.isEmpty(res.md5)) return;

        // The target is the slot not in use, so wiping it leaves the live bundle untouched while
        // the download runs.
        String resDir = getResSwitchPath(res.id);// 获取资源保存目录
        resetDir(resDir); // 重置文件夹

        // Example: resDir .../ymt-pages/res_dir_1/ gives .../ymt-pages/res_dir_1/ymt-pages.zip.
        String fileName = resDir + res.id + ZIP_EXT;

        // The listener receives the file path and slot so it can check the file and switch slots
        // only after completion; setAutoRetryTimes asks for three retries.
        YmtDownLoad.getInstance()
                .create(res.url, 3)
                .setmFileMd5(res.md5)
                .setAutoRetryTimes(3)
                .setPath(fileName)
                .setListener(new FullDownloadListener(this, res, fileName, resDir)).startTask();


    }

    private void resetDir(String resDir) {
        // 重置文件夹 ，删除它并重建它
        File file = new File(resDir);
        // Deleting first removes files left by an earlier partial or rejected update; mkdirs then
        // recreates the empty slot along with any missing parents.
        if (file.exists()) {
            PictureUtils.deleteRecursively(file);
        }
        file.mkdirs();
    }

    void saveResourcePath(String res, String resDir) {
        // Only the slot name is stored: for id ymt-pages and resDir <root>ymt-pages/res_dir_1/ the
        // stored value is res_dir_1/. getResDir picks this up on its next call; assetItems is left
        // unchanged.
        mmkv.putString(res, resDir.replace(resourceRoot + res + File.separator, ""));
    }

    /**
     * Chooses the slot from the path recorded at load time: a path containing res_dir_0 gives
     * res_dir_1, any other path gives res_dir_0, and an unknown id or empty path falls back to
     * getResDir, the slot named in MMKV.
     */
    private String getResSwitchPath(String res) {
        String dirName;
        if (assetItems.get(res) != null && !TextUtils.isEmpty(assetItems.get(res).path)) {
            if (assetItems.get(res).path.contains(RES_DIR_PREFIX + "0")) {
                dirName = getResDirByIndex(res, 1);
                LogUtil.f(TAG, "getResSwitchPath 1");
            } else {
                dirName = getResDirByIndex(res, 0);
                LogUtil.f(TAG, "getResSwitchPath 0");
            }
        } else {
            dirName = getResDir(res);
            LogUtil.f(TAG, "getResSwitchPath default 0");
        }
        return dirName;
    }

    /**
     * 增量更新
     *
     * @param res 远程资源
     */
    private void downloadDeltaUpdate(final AssetRes res) {
        // The patch result is checked against md5 too, so without it nothing is done, not even a
        // full download.
        if (TextUtils.isEmpty(res.md5)) return;

        String resDir = getResSwitchPath(res.id);// 获取资源保存目录
        resetDir(resDir); // 重置文件夹

        // Patch and rebuilt zip both go in the new slot, while the base zip is read from the live
        // slot named in MMKV.
        String patchFileName = resDir + res.id + PATCH_EXT;
        String newZip = resDir + res.id + ZIP_EXT;

        String oldZip = getResDir(res.id) + res.id + ZIP_EXT;
        // The patch needs the old zip as its base; without it the full download runs instead,
        // which resets the same slot again.
        if (!new File(oldZip).exists()) {
            // 没有旧包可打补丁，改走全量更新
            downloadFullUpdate(res);
            return;
        }
        // Unlike the full path, no md5 is set on this download; only the zip rebuilt from the
        // patch is checked.
        YmtDownLoad.getInstance().create(res.patch_url, 3)
                .setAutoRetryTimes(3)
                .setPath(patchFileName)
                .setListener(new PatchDownloadListener(this, oldZip, newZip, patchFileName, resDir, res)).startTask();
    }

    /**
     * Order matters: bundled resources must be in assetItems before checkUpdate reads them, or no
     * request is sent.
     */
    public void loadResources() {
        // 判断资源更新
        // 加载资源路径
        LogUtil.f(TAG, "loadResources start");
        for (String res : preloadDirs) {
            loadBundledResource(res);
        }
        LogUtil.f(TAG, "checkUpdate start");
        checkUpdate();
    }


    /**
     * 从包里加载资源
     *
     * @param fileName 资源名字
     */
    private void loadBundledResource(String fileName) {

        // The live slot from MMKV, or res_dir_0 when nothing is stored.
        String targetDir = getResDir(fileName);
        // 判断此文件夹是否已经存在，已经存在无需走拷贝流程
        if (tryLoadSdDir(fileName, targetDir)) return;

        // copy 到目录
        try {
            LogUtil.f(TAG, "copyFileToDir start");
            // AssertUtil.a gets the bundled zip name and the slot directory; any exception here or
            // below skips to registering version 0.
            AssertUtil.a(fileName + ZIP_EXT, new File(targetDir));

            // 读出版本号
            try {
                LogUtil.f(TAG, "unZipFiles start");
                ZipUtil.d(targetDir + fileName + ZIP_EXT, targetDir);
                // A second manifest check decides the version; on success the real version is
                // registered and the method returns.
                if (tryLoadSdDir(fileName, targetDir)) return;

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fallback whenever no usable manifest was found: version 0 is registered with the slot
        // path, so the asset is still included in checkUpdate's request.
        assetItems.put(fileName, new AssetItem(fileName, 0, targetDir));

    }

    /**
     * With no stored entry for fileName this gives <root>fileName/res_dir_0/.
     */
    public String getResDir(String fileName) {
        return resourceRoot + fileName + File.separator + mmkv.decodeString(fileName, RES_DIR_PREFIX + "0") + File.separator;
    }

    /**
     * Builds a slot path directly, ignoring MMKV; used to target the slot not in use.
     */
    private String getResDirByIndex(String fileName, int zeroOr1) {
        return resourceRoot + fileName + File.separator + RES_DIR_PREFIX + zeroOr1 + File.separator;
    }

    /**
     * 尝试加载SD卡资源
     */
    private boolean tryLoadSdDir(String fileName, String targetDir) {
        LogUtil.f(TAG, "loadSdDirRes start");
        File targetDirFile = new File(targetDir);
        if (targetDirFile.exists()) {
            // 判断文件夹存在
            int version = readManifestVersion(targetDirFile);
            // A version of 0 or less, including readManifestVersion's -1, counts as not loaded,
            // and the caller then falls back to the bundled zip or version 0.
            if (version > 0) {
                assetItems.put(fileName, new AssetItem(fileName, version, targetDir));
                LogUtil.f(TAG, "load " + fileName + " version " + version);

                return true;
            }
        }
        return false;
    }

    /**
     * 读取 Manifest.json 文件，返回版本号
     *
     * @param zipDir 资源目录
     * @return -1 表示读取失败或版本不适用
     */
    private int readManifestVersion(File zipDir) {
        File manifestFile = new File(zipDir, MANIFEST_FILE);
        if (manifestFile.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(manifestFile);

                AssetRes res = parseAssetRes(fis);

                // The version is accepted only when android_fcode is at most the value from the
                // app info's a(); example: android_fcode 5 against 4 returns -1, so tryLoadSdDir
                // reports the slot as not loaded.
                if (res != null && res.android_fcode <= BaseYMTApp.getApp().getAppInfo().a()) {
                    return res.version;
                } else {
                    return -1;
                }
            } catch (Exception e) {
                // Read or parse failures are printed and fall through to return -1.
                e.printStackTrace();
            } finally {
                // The stream is closed on every path, including the early returns above.
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }

    private AssetRes parseAssetRes(InputStream inputStream) {
        try {
            // Only IOException becomes null here; other exceptions reach readManifestVersion's
            // catch, which also ends in -1.
            return (AssetRes) JsonHelper.a(FileUtil.a(inputStream), AssetRes.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Static, so it reaches the manager only through the explicit field.
     */
    private static class UpdateCallback extends APICallback<UpdateAPI.ResourceUpdateResponse> {
        final ResourceUpdateManager manager;

        UpdateCallback(ResourceUpdateManager resourceUpdateManager) {
            this.manager = resourceUpdateManager;
        }

        public void handleResponse(IAPIRequest request, UpdateAPI.ResourceUpdateResponse response) {
            // Null replies, status errors and empty asset lists are ignored; otherwise each entry
            // is dispatched in list order, each starting its own download.
            if(response != null && !response.isStatusError() && !ListUtil.isEmpty(response.assets)) {
                // do update
                for (AssetRes res : response.assets) {
                    manager.dispatchUpdate(res);
                }
            }
        }

        @Override
        public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
            // The cast relies on this callback being paired with a ResourceUpdateRequest in
            // checkUpdate.
            handleResponse(iapiRequest, (UpdateAPI.ResourceUpdateResponse) iapiResponse);
        }

    }

    /**
     * Carries the file and slot from downloadFullUpdate; the slot switch happens only on a
     * matching md5.
     */
    private static class FullDownloadListener extends FileDownloadListener {
        final ResourceUpdateManager manager;
        private final  String fileName;
        private final AssetRes res;

        FullDownloadListener(ResourceUpdateManager resourceUpdateManager, AssetRes res, String fileName, String resDir) {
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
                // res.md5 is non-null here because downloadFullUpdate returns early when it is
                // empty. On mismatch nothing is saved, so getResDir keeps pointing at the previous
                // slot.
                if (res.md5.equals(fileMd5)) {
                    ZipUtil.d(fileName, resDir); // 解压到文件夹
                    manager.saveResourcePath(res.id, resDir); // 修改保存路径
                }
            } catch (IOException e) {
                // An IOException also leaves the stored slot name unchanged.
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
            // Failure is only logged; the reset slot stays empty and the live slot stays in use.
            LogUtil.f("ResourceUpdateManager", "doAllUpdate errr " + res.id + " version " + res.url + " error " + throwable.getMessage());

        }
    }

    /**
     * Carries both zip paths, the patch, the slot and the remote entry from downloadDeltaUpdate.
     */
    private static class PatchDownloadListener extends FileDownloadListener {
        final ResourceUpdateManager manager;
        final String oldZipPath;
        final String newZipPath;
        final String patchPath;
        final String destDir;
        final AssetRes assetRes;

        PatchDownloadListener(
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
                // Rebuilds the new zip from the old one and the patch, so the md5 check below
                // covers base and patch together.
                FileDiffer.bspatch(oldZipPath, newZipPath, patchPath);
                String fileMd5 = ZpathMD5Util.a(new File(newZipPath));
                // Only a match switches the live slot; a mismatch or any exception leaves MMKV
                // unchanged.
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

        /**
         * A failed patch download does nothing, not even the full-download fallback.
         */
        @Override
        public void error(DownloadTask task, Throwable throwable, int errorCode) {

        }
    }
}
