/*
 * Exposes native app features to the web layer as Capacitor plugin methods. Most methods answer
 * their PluginCall with a JSObject carrying status 0, a result and a msg, or reject it with a
 * message. Simple getters read login and user state from singleton managers, and get and post hand
 * requests to one shared HybirdApiManager with an HttpCallback wrapping the call. Location is read
 * only after a permission request succeeds. pickMedia configures a media picker and saves the
 * call; handleOnActivityResult later takes that saved call, processes the picked files off the
 * main thread and resolves it repeatedly with upload progress until completion, when it releases
 * the call and resets the shared upload list.
 */
package com.getcapacitor.plugin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.getcapacitor.BridgeActivity;
import com.getcapacitor.JSObject;
import com.getcapacitor.NativePlugin;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.util.YmtUploadMidiaUitl;
import com.tencent.mars.xlog.Log;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.location.LocationProvider;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.permission.utils.PermissionPluglnUtil;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.entity.VideoPicUploadEntity;
import com.cyrotec.app.plugin.common.manager.HybirdApiManager;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.ShareManager;
import com.cyrotec.app.plugin.common.manager.TakePhotoManager;
import com.cyrotec.app.plugin.common.util.ActivityUtil;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.view.UpLoadMediaView;
import com.cyrotec.app.util.JsonHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The request code 9877 declared here is one of the three codes handleOnActivityResult accepts as
 * a media result.
 */
@NativePlugin(requestCodes = 9877)
public class Ymt extends Plugin {
    /**
     * One instance serves every get and post request made through this plugin.
     */
    private HybirdApiManager api = new HybirdApiManager(1);
    /**
     * Upload state handed to each YmtUploadMidiaUitl in handleOnActivityResult; it is replaced
     * with a new empty list once a batch reports finished, so the next pick does not see entries
     * from the previous one.
     */
    List<VideoPicUploadEntity> videoPicEntities = new ArrayList<>();

    @PluginMethod
    public void checkLogin(PluginCall pluginCall) {
        // Resolves at once with the login flag as result; no login flow is started here.
        log("checkLogin");
        JSObject ret = new JSObject();
        ret.put("status", 0);
        ret.put("result", PhoneNumberManager.getInstance().isLoggedIn());
        ret.put("msg", "操作成功");
        pluginCall.resolve(ret);
    }

    @PluginMethod
    public void toLogin(PluginCall pluginCall) {
        log("toLogin");
        JSObject ret = new JSObject();
        ret.put("status", 0);
        // The login way is recorded only when nobody is logged in, before the helper decides
        // whether to route to SMS verification.
        if (!PhoneNumberManager.getInstance().isLoggedIn()) {
            PhoneNumberManagerHelp.getInstance().setLoginWay("capacitor");
        }
        // result mirrors the helper's return value and the msg is chosen from it; this method
        // always resolves and never rejects.
        boolean goes2SmsVerification = PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", BaseYMTApp.getContext());
        ret.put("result", goes2SmsVerification);
        if (goes2SmsVerification) {
            ret.put("msg", "已跳到登录页");
        } else {
            ret.put("msg", "用户已登录，无需跳转");
        }

        pluginCall.resolve(ret);
    }


    @PluginMethod
    public void get(final PluginCall pluginCall) {
        log("get");
        final String url = pluginCall.getString("url");
        // url is required, so a missing url rejects before any request is made; body falls back to
        // an empty string.
        if (url == null) {
            log("url参数必填");
            pluginCall.reject("url参数必填");
            return;
        }
        String body = pluginCall.getString("body", "");
        this.api.get(url, body, new HttpCallback(pluginCall));

    }

    @PluginMethod
    public void post(final PluginCall pluginCall) {
        log("post");
        String url = pluginCall.getString("url");
        if (url == null) {
            log("url参数必填");
            pluginCall.reject("url参数必填");
            return;
        }
        String body = pluginCall.getString("body", "");
        String query = pluginCall.getString("query", "");
        // A non-empty query selects postWithQuery; an empty or missing query uses plain post, so a
        // blank query string is never sent.
        if (!TextUtils.isEmpty(query)) {
            this.api.postWithQuery(url, query, body, new HttpCallback(pluginCall));
        } else {
            this.api.post(url, body, new HttpCallback(pluginCall));
        }
    }

    @PluginMethod
    public void openUrl(final PluginCall pluginCall) {
        log("openUrl");
        // The url check runs inside the UI-thread task as well, so both the rejection and the
        // resolve are delivered from the current activity's UI thread.
        BaseYMTApp.getApp().getCurrentActivity().runOnUiThread(new Runnable() {
            public void run() {
                String url = pluginCall.getString("url");
                if (url == null) {
                    Ymt.this.log("url参数必填");
                    pluginCall.reject("url参数必填");
                    return;
                }
                PluginWorkHelper.jump(url);
                JSObject ret = new JSObject();
                ret.put("status", 0);
                ret.put("msg", "操作成功");
                pluginCall.resolve(ret);
            }
        });
    }

    @PluginMethod
    public void getCustomerId(PluginCall pluginCall) {
        log("getCustomerId");
        JSObject ret = new JSObject();
        ret.put("status", 0);
        ret.put("result", UserInfoManager.getInstance().getCustomerId());
        ret.put("msg", "操作成功");
        pluginCall.resolve(ret);
    }

    @PluginMethod
    public void getUserName(PluginCall pluginCall) {
        log("getUserName");
        JSObject ret = new JSObject();
        ret.put("status", 0);
        ret.put("result", UserInfoManager.getInstance().getUserName());
        ret.put("msg", "操作成功");
        pluginCall.resolve(ret);
    }

    @PluginMethod
    public void jumpMiniProgress(PluginCall pluginCall) {
        ShareManager.jumpMimiProgram(pluginCall.getString("userName"), pluginCall.getString("path"), pluginCall.getInt("miniprogramType"));
    }

    @PluginMethod
    public void finishMorePage(PluginCall pluginCall) {
        // pageNumber defaults to 1 when the caller omits it.
        ActivityUtil.getInstance().finishLastActivites(pluginCall.getInt("pageNumber", 1));
    }

    @PluginMethod
    public void getCurrentPages(PluginCall pluginCall) {
        JSObject ret = new JSObject();
        ret.put("status", 0);
        // An empty activity list reports 0 pages; otherwise the list size is returned.
        ret.put("result", ListUtil.isEmpty(ActivityUtil.getInstance().getActivityList()) ? 0 : ActivityUtil.getInstance().getActivityList().size());
        ret.put("msg", "操作成功");
        pluginCall.resolve(ret);
    }

    @PluginMethod
    public void hideImm(PluginCall pluginCall) {
        // hideImm is invoked only when a current activity exists and is a YmtPluginActivity; in
        // every other case the call still resolves with success.
        if (!(BaseYMTApp.getApp().getCurrentActivity() == null || !(BaseYMTApp.getApp().getCurrentActivity() instanceof YmtPluginActivity))) {
            ((YmtPluginActivity) BaseYMTApp.getApp().getCurrentActivity()).hideImm();
        }

        JSObject ret = new JSObject();
        ret.put("status", 0);
        ret.put("msg", "操作成功");
        pluginCall.resolve(ret);
    }

    @PluginMethod
    public void getCurrentPageIndex(PluginCall pluginCall) {
        JSObject ret = new JSObject();
        String pageName = pluginCall.getString("page_name");
        List activityList = ActivityUtil.getInstance().getActivityList();
        int size;
        int status = 0;
        int index = -1;
        // An empty page_name or an empty activity list gives status -1, size 0 and index -1.
        if (TextUtils.isEmpty(pageName) || ListUtil.isEmpty(activityList)) {
            status = -1;
            size = 0;
        } else {
            size = activityList.size();
            Iterator it = activityList.iterator();
            int position = 0;
            while (it.hasNext()) {
                // The activity list holds WeakReferences; a cleared reference yields null, which
                // fails the instanceof check below, so that entry is skipped but still counted in
                // position.
                Activity activity = (Activity) ((WeakReference) it.next()).get();
                if (activity instanceof BridgeActivity) {
                    BridgeActivity bridgeActivity = (BridgeActivity) activity;
                    String url = bridgeActivity.getBridge().getWebView().getUrl();
                    // The match is a substring test on the web view's current URL and the first
                    // match wins. Example: three activities where only the second page's URL
                    // contains page_name gives index 1 and size 3.
                    if (!TextUtils.isEmpty(url) && url.indexOf(pageName) != -1) {
                        index = position;
                        break;
                    }
                }
                position++;
            }
        }
        //操作状态信息
        ret.put("status", status);
        //index为对应的页面所在的index，如果找不到该页面index值为-1
        ret.put("index", index);
        //页面的总长度
        ret.put("size", size);
        ret.put("msg", status == 0 ? "操作成功" : "操作异常");
        pluginCall.resolve(ret);
    }

    /**
     * Requests one location from LocationProvider and resolves with its administrative address
     * fields; a null location rejects the call. It is reached only from the granted paths of
     * getLocationInfo.
     */
    final void getPictureLocation(final PluginCall pluginCall) {

        //获取地理位置
        LocationProvider locationProvider = new LocationProvider();
        locationProvider.getLocation(YmtPluginApp.getContext(), new LocationProvider.GetLocCallBack() {
            @Override
            public void onLocation(BDLocation location) {
                if (location != null) {
                    JSObject ret = new JSObject();
                    ret.put("status", 0);
                    JSObject address = new JSObject();
                    address.put("adCode", location.getAdCode());
                    address.put("countryCode", location.getCountryCode());
                    address.put("province", location.getProvince());
                    address.put("city", location.getCity());
                    address.put("district", location.getDistrict());
                    address.put("street", location.getStreet());
                    ret.put("result", address);
                    ret.put("msg", "操作成功");
                    pluginCall.resolve(ret);
                } else {
                    pluginCall.reject("获取位置失败");
                }
            }
        });
    }

    @PluginMethod
    public void getLocationInfo(final PluginCall pluginCall) {
        log("getLocationInfo");
        // Fine location is requested; both the freshly granted and the already granted paths read
        // the location, and a denial rejects the call.
        PermissionPluglnUtil.getInstance().setRationale("授权示例App位置权限，助您获得当地商机。").setSettingsHint("请在“权限”设置中开启定位权限，助您获得当地商机。").setPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}).request(new PermissionPluglnUtil.PermissionCallback() {
            @Override
            public void onGranted() {
                Ymt.this.getPictureLocation(pluginCall);

            }

            @Override
            public void onAlreadyGranted() {
                Ymt.this.getPictureLocation(pluginCall);
            }

            @Override
            public void onDenied() {
                pluginCall.reject("定位权限被拒绝");
            }
        });
    }

    /**
     * The callback return type lets the same call be resolved more than once, which the progress
     * updates in handleOnActivityResult rely on.
     */
    @PluginMethod(returnType = "callback")
    public void pickMedia(final PluginCall pluginCall) {
        pluginCall.save();
        // Defaults when omitted: 15 items, recording time between 0 and 8, compress level 5, and a
        // file limit of 3*1024*1024 = 3145728 bytes.
        int allowedSize = pluginCall.getInt("allowedSize", 15);
        int maxRecordTime = pluginCall.getInt("maxRecordTime", 8);
        int minRecordTime = pluginCall.getInt("minRecordTime", 0);
        int maxFileSize = pluginCall.getInt("maxFileSize", 3*1024*1024);
        String mediaSource = pluginCall.getString("mediaSource", "all");
        String mediaType = pluginCall.getString("mediaType", "all");
        int compressLevel = pluginCall.getInt("compressLevel", 5);
        final String source = pluginCall.getString("source");
        UpLoadMediaView.Builder builder = new UpLoadMediaView.Builder();
        builder.setLimit_size(allowedSize);
        builder.setCompress_level(compressLevel);
        builder.setMax_record_time(maxRecordTime);
        builder.setMin_record_time(minRecordTime);
        builder.setMax_file_byte(maxFileSize);
        if (!TextUtils.isEmpty(source)) {
            builder.setSource(source);
        }
        // Only "camera" disables the gallery; any other value, including the default "all", allows
        // it.
        if ("camera".equals(mediaSource)) {
            builder.setAllow_gallery(false);
        } else {
            builder.setAllow_gallery(true);
        }
        // "video" selects videos only, "picture" selects pictures only, and any other value,
        // including "all", allows both.
        if ("video".equals(mediaType)) {
            builder.setHas_pic(false);
            builder.setHas_video(true);
        } else if ("picture".equals(mediaType)) {
            builder.setHas_pic(true);
            builder.setHas_video(false);
        } else {
            builder.setHas_pic(true);
            builder.setHas_video(true);
        }
        // The call must be saved before the picker starts, because the result arrives later in
        // handleOnActivityResult, which finds it through getSavedCall.
        saveCall(pluginCall);

        PluginWorkHelper.startMediaPick(builder);
    }

    @Override
    public void handleOnActivityResult(int requestCode, final int resultCode, final Intent intent) {
        super.handleOnActivityResult(requestCode, resultCode, intent);
        final PluginCall savedCall = getSavedCall();
        // Without a saved call the result is ignored entirely.
        if (savedCall != null) {
            // A result code of 0 is Activity.RESULT_CANCELED; any other result code is processed
            // only for request codes 1111, 2222 and 9877, and results under other codes are
            // dropped.
            if (resultCode != 0) {
                final int code = requestCode;
                if (code == 1111 || code == 2222 || code == 9877) {
                    // Picked files are handled on the thread pool using the saved call's
                    // compressLevel (default 5); onPostExecute then runs on the main thread to
                    // start the upload.
                    new AsyncTask<Void, Void, List<VideoPicUploadEntity>>() {
                        protected List<VideoPicUploadEntity> doInBackground(Void... voidArr) {
                            return TakePhotoManager.getInstance().handlerPicPickResult(savedCall.getInt("compressLevel", 5), code, intent, Ymt.this.getContext(), null);
                        }

                        public void onPostExecute(List<VideoPicUploadEntity> list) {
                            super.onPostExecute(list);
                            new YmtUploadMidiaUitl(savedCall, Ymt.this.videoPicEntities).a(list, new UpLoadMediaView.UploadFileCallback() {
                                // Invoked with finished false for progress and true at the end;
                                // each invocation resolves the same saved call with the whole
                                // current list.
                                public void onUpload(boolean finished, List<VideoPicUploadEntity> list) {

                                    JSObject ret = new JSObject();
                                    if (finished) {
                                        ret.put("status", "complete");
                                    } else {
                                        ret.put("status", "progress");
                                    }
                                    Iterator<VideoPicUploadEntity> it = list.iterator();
                                    while (it.hasNext()) {
                                        VideoPicUploadEntity next = it.next();
                                        if (next != null) {
                                            if (next.getFile_type() == 1) {
                                                String v_url = next.getV_url();
                                                if (!TextUtils.isEmpty(v_url) && !v_url.startsWith("http")) {
                                                    next.setV_url("http://video.media.example/" + v_url);
                                                    next.setP_url("file://" + next.getPre_url().replace(".mp4", ".jpg"));
                                                    next.setPre_url(next.getV_url().replace(".mp4", ".jpeg"));
                                                }
                                            } else if (next.getFile_type() == 0) {
                                                String p_url = next.getP_url();
                                                // A relative picture URL gets the image host prefix,
                                                // and the preview is set to that same full URL.
                                                if (!TextUtils.isEmpty(p_url) && !p_url.startsWith("http")) {
                                                    next.setP_url("http://img.media.example/" + p_url);
                                                    next.setPre_url(next.getP_url());
                                                }
                                            }
                                        }
                                    }
                                    ret.put("result", JsonHelper.toJson(list));
                                    savedCall.resolve(ret);
                                    // Releasing only on completion keeps the callback alive for
                                    // progress updates; the fresh list stops later picks from
                                    // reusing this batch's entries.
                                    if (finished) {
                                        savedCall.release(Ymt.this.bridge);
                                        Ymt.this.videoPicEntities = new ArrayList();
                                    }
                                }
                            });
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
            } else if (requestCode == 9881) {
                // A cancelled result rejects with "cancel" only for request code 9881;
                // cancellations under other codes leave the saved call pending.
                savedCall.reject("cancel");
            }
        }
    }

    /**
     * Each message goes both to the xlog info log under the "Capacitor JsApi" tag and to LogUtil
     * at error level.
     */
    final void log(String str) {
        Log.i("Capacitor JsApi", str);
        LogUtil.e(str);
    }

    @PluginMethod
    public void getAndroidStatusBarHeight(PluginCall pluginCall) {
        // A null call is ignored without any reply.
        if (pluginCall != null) {
            Point point = new Point();
            int width = 0;
            if (!(BaseYMTApp.getApp().getCurrentActivity() == null || BaseYMTApp.getApp().getCurrentActivity().getWindowManager() == null || BaseYMTApp.getApp().getCurrentActivity().getWindowManager().getDefaultDisplay() == null)) {
                BaseYMTApp.getApp().getCurrentActivity().getWindowManager().getDefaultDisplay().getSize(point);
                width = point.x;
            }
            // Converts the status bar height from pixels into a 750-unit-wide layout scale.
            // Example: a screen 1500 px wide gives scale 0.5, so an 80 px status bar is reported
            // as 40; the int cast truncates any fraction.
            float scale = 750.0f / ((float) width);
            JSObject ret = new JSObject();
            ret.put("status", 0);
            ret.put("result", (int) (((float) StatusBarUtil.getStatusBarHeight(YmtPluginApp.getContext())) * scale));
            pluginCall.resolve(ret);
        }
    }
}
