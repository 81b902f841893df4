/*
 * Shows a web page inside a native screen with a title bar, an error panel with a refresh button
 * and a custom web view. onCreate reads the URL, title and flags from the launching intent, builds
 * request headers and posts the page load until the view is attached. onNewIntent repeats the same
 * parsing for a reused instance and loads the new page after a short delay. Two broadcast
 * receivers are registered in onCreate and removed in onDestroy; they pass login, logout and
 * message events to page scripts through JsScope. Lifecycle methods pause and resume the web view
 * and its audio, save and restore its history, and send Back through full-screen video, page
 * history and a script hook before the screen closes.
 */
package com.cyrotec.app.mass.tools.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.ToolsConstant;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.manager.FileUploadManager;
import com.cyrotec.app.plugin.common.manager.JsScope;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.WebViewController;
import com.cyrotec.app.plugin.common.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.util.StatusbarColorUtils;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.WebViewVideo;
import com.cyrotec.app.plugin.common.view.YmtWebView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

@PageInfo(business = "jishi", owner = "王小明", pageName = "工具-webview基础界面", pageSubtitle = "")
public class WebViewActivity extends YmtPluginActivity implements View.OnClickListener, WebViewVideo.WebViewPage {


    /**
     * Intent extra keys that getIntent2Me writes and that onCreate and onNewIntent read back.
     */
    public static String dialogIdExtra = "dialog_id";
    public static String urlExtra = "httpUrl";
    /**
     * Static, so every instance shares one value. Each onCreate or onNewIntent sets it from the
     * "web_ref" extra or clears it to null. When it is non-empty it replaces the last page name as
     * the referrer.
     */
    public static String webRef;
    public static String titleExtra = "titleText";
    public static final String keyHasVerified = "key_has_verified";
    public static final int requestCode = 1215;


    /**
     * Created in onCreate, then destroyed and set to null in onDestroy. Posted runnables and later
     * callbacks check it for null because they can run after that.
     */
    YmtWebView webView;
    String url;
    /**
     * The decoded url with app info appended; this is the URL that is actually loaded.
     */
    String finalUrl = "";
    /**
     * The launch URL cut off before its first app_uid parameter and then URL-encoded; getReffer
     * returns it.
     */
    String referer;
    public String title;
    private RelativeLayout errorLayout;
    /**
     * Set early in onCreate; showCloseBtn does nothing until it is true.
     */
    public boolean created = false;
    /**
     * Holds 0, 1 or 2, as parsed from the native_title or no_head query value by parseTitleMode;
     * the default is 1.
     */
    public int titleMode = 0;
    /**
     * 第一次创建
     */
    private boolean justCreated = false;
    /**
     * 是否需要调用 webview 重新load url
     */
    private boolean needReload = false;

    /**
     * When true, Back goes to the main screen and closes this page instead of walking the web
     * history.
     */
    protected boolean exitToMain;

    public NBSTraceUnit traceUnit;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A fast repeated tap returns early, but it still calls the exit hook so every enter call
        // is matched by an exit call.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/tools/activity/WebViewActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.tv_refresh: // 重新加载
                // Refresh reverses setErrorLayout: it hides the error panel, shows the web view
                // again, then reloads the current page.
                errorLayout.setVisibility(View.GONE);
                if (webView != null) {
                    webView.setVisibility(View.VISIBLE);
                }

                if (webView != null && webView.getWebview() != null) {
                    webView.getWebview().reload();
                }

                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        created = true;
        // The theme is set before any layout is inflated so the views pick up its styles.
        // Subclasses can override setTitleBarTheme to use a different theme.
        setTitleBarTheme();

        FrameLayout rootView = new FrameLayout(this);
        // The inflated layout holds the header, the error panel and the content frame. The web
        // view is created in code below and added into that frame.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_webview_video, null);
        FrameLayout contentLayout = (FrameLayout) view.findViewById(R.id.main_content);
        rootView.addView(view, matchParams);

        webView = new YmtWebView(this);
        webView.setWebViewPage(this);

        contentLayout.addView(webView);
        setContentView(rootView);

        justCreated = true;
        url = getIntent().getStringExtra(urlExtra);
        try {
            // The URL is decoded only when isOuterWebView returns 0 and the URL is non-empty. If
            // decoding throws, the error is logged and the raw extra is kept.
            if (PluginWorkHelper.isOuterWebView(url) == 0 && !TextUtils.isEmpty(url)) {
                url = URLDecoder.decode(url);
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/mass/tools/activity/WebViewActivity");
        }

        titleMode = parseTitleMode(url);
        title = getIntent().getStringExtra(titleExtra);
        exitToMain = getIntent().getBooleanExtra(ToolsConstant.GO_TO_MAIN_ACTIVITY, false);

        if (getIntent().hasExtra("web_ref")) {
            webRef = getIntent().getStringExtra("web_ref");
        } else {
            webRef = null;
        }

        // System-wide receiver for the RECEIVER action; a message tagged wuliu_msg triggers an
        // unread-count update for the page.
        serviceMsgReceiver = new ServiceMsgReceiver();
        IntentFilter intentFilter_msg = new IntentFilter();
        intentFilter_msg.addAction("com.cyrotec.app.activity.RECEIVER");
        registerReceiver(serviceMsgReceiver, intentFilter_msg);

        // Login and logout go through the local broadcast manager, so only broadcasts sent inside
        // this app process reach this receiver.
        logoutReceiver = new LogoutReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("logout");
        intentFilter.addAction("login");
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, intentFilter);

        // Both calls look up view ids, so they must run after setContentView.
        bindViews();
        initTitle(title);
        // X-Referer is the web_ref extra when that is non-empty, otherwise the app's last page
        // name. The same value is passed to appendAppInfo to build finalUrl.
        final Map<String, String> headers = WebViewController.buildMacHeader(new HashMap<>());
        if (webRef != null && !"".equals(webRef)) {
            headers.put("X-Referer",
                    webRef);
            finalUrl = WebViewController.appendAppInfo(url, webRef);
        } else {
            headers.put("X-Referer",
                    BaseYMTApp.getApp().getLastPageName());
            finalUrl = WebViewController.appendAppInfo(url, BaseYMTApp.getApp().getLastPageName());
        }

        // Posting delays the load until the view is attached. By then the activity may already be
        // destroyed, hence the null check. When saved state exists, the saved back-forward list is
        // restored instead of loading the URL fresh.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView == null) {
                    return;
                }
                if (savedInstanceState != null) {
                    webView.getWebview().restoreState(savedInstanceState);
                } else {
                    JSHookAop.loadUrl(webView, finalUrl, headers);
                    webView.loadUrl(finalUrl, headers);
                }
                referer = url;
                if (referer != null) {
                    // Example: "page.html?id=3&app_uid=7" splits at "&app_uid=" and leaves
                    // "page.html?id=3", which encodes to "page.html%3Fid%3D3". A URL without
                    // app_uid is only encoded.
                    referer = referer.split("[?&]app_uid=")[0];
                    referer = URLEncoder.encode(referer);
                }
            }
        });
        // White status bar background with dark text.
        StatusBarUtil.addSatusBarAndSetColor(this, Color.parseColor("#FFFFFF"), 0);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        StatusbarColorUtils.setStatusBarTextColor(this, true);
        LogUtil.debug("---WebviewInformationActivity---onCreate---");

        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Hook that subclasses can override; it is called from onCreate before any layout is inflated.
     */
    protected void setTitleBarTheme() {
        setTheme(R.style.InnerWebPage);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the back-forward list that onSaveInstanceState stored. This runs after
        // onCreate, so webView exists unless it has already been destroyed.
        if (savedInstanceState != null) {
            if (webView != null)
                webView.getWebview().restoreState(savedInstanceState);
        }
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // On a reused instance the history is cleared so Back cannot return to the previous page's
        // entries. The new intent is then parsed exactly as in onCreate.
        if (webView != null) {
            webView.clearHistory();
        }

        url = getIntent().getStringExtra(urlExtra);
        try {
            if (PluginWorkHelper.isOuterWebView(url) == 0 && !TextUtils.isEmpty(url)) {
                url = URLDecoder.decode(url);
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/mass/tools/activity/WebViewActivity");
        }

        titleMode = parseTitleMode(url);
        title = getIntent().getStringExtra(titleExtra);
        exitToMain = getIntent().getBooleanExtra(ToolsConstant.GO_TO_MAIN_ACTIVITY, false);

        if (getIntent().hasExtra("web_ref")) {
            webRef = getIntent().getStringExtra("web_ref");
        } else {
            webRef = null;
        }

        final Map<String, String> headers = WebViewController.buildMacHeader(new HashMap<>());
        if (webRef != null && !"".equals(webRef)) {
            headers.put("X-Referer",
                    webRef);
            finalUrl = WebViewController.appendAppInfo(url, webRef);
        } else {
            headers.put("X-Referer",
                    BaseYMTApp.getApp().getLastPageName());
            finalUrl = WebViewController.appendAppInfo(url, BaseYMTApp.getApp().getLastPageName());
        }
        if (webView != null) {
            // Runs 50 ms later and checks webView again, because the activity may be destroyed
            // within that time.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        JSHookAop.loadUrl(webView, finalUrl, headers);
                        webView.loadUrl(finalUrl, headers);

                        referer = url;
                        if (referer != null) {
                            referer = referer.split("[?&]app_uid=")[0];
                            referer = URLEncoder.encode(referer);
                        }
                    }
                }
            }, 50L);
        }


    }

    /**
     * Every overload passes through to the five-argument version. Missing values default to a null
     * title, exitToMain false and dialog id 0.
     */
    public static Intent getIntent2Me(Context context, String httpUrl) {
        return getIntent2Me(context, httpUrl, null);
    }

    public static Intent getIntent2Me(Context context, String httpUrl, int dialogId) {
        return getIntent2Me(context, httpUrl, null, false, dialogId);
    }

    public static Intent getIntent2Me(Context context, String httpUrl, String title) {
        return getIntent2Me(context, httpUrl, title, false);
    }

    public static Intent getIntent2Me(Context context, String httpUrl, String title, boolean exitToMain) {
        return getIntent2Me(context, httpUrl, title, exitToMain, 0);
    }

    public static Intent getIntent2Me(Context context, String httpUrl, String title, boolean exitToMain, int dialogId) {
        // The URL is stored exactly as given; onCreate or onNewIntent decodes it when it arrives.
        Intent intent = newIntent(WebViewActivity.class);
        intent.putExtra(urlExtra, httpUrl);
        intent.putExtra(titleExtra, title);
        intent.putExtra(dialogIdExtra, dialogId);
        intent.putExtra(ToolsConstant.GO_TO_MAIN_ACTIVITY, exitToMain);
        return intent;
    }

    /**
     * errorLayout is kept for onClick and setErrorLayout, and the refresh button's taps are routed
     * to onClick.
     */
    private void bindViews() {
        errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
        TextView tvRefresh = (TextView) findViewById(R.id.tv_refresh);

        tvRefresh.setOnClickListener(this);
    }

    /**
     * Page callbacks that this screen receives but does not act on.
     */
    @Override
    public void setJsTrack(boolean needJsTrack) {

    }

    @Override
    public void setJdHide(boolean isHide) {

    }

    /**
     * Lets the web view show or hide the close button; showing only takes effect once created is
     * true.
     */
    @Override
    public void closeBtnStatus(boolean isVisible) {
        if (isVisible)
            showCloseBtn();
        else
            hideCloseBtn();

    }

    /**
     * The page asked to be reloaded; onResume reads this flag.
     */
    @Override
    public void needOnResumeReload() {
        needReload = true;
    }

    public void onClosePage(View v) {
        // Logs the close tap with the current page URL, or an empty source once the web view is
        // gone, then finishes.
        StatServiceUtil.trackEvent("webPage", "function", "close_click", "source", webView == null ? "" : webView.getWebview().getUrl());
        finish();
    }

    @Override
    public void onBackPressed() {
        LogUtil.info("----WebviewInformationActivity-----onBackPressed----");
        // In both branches Back is handled in this order. With exitToMain set, it opens the main
        // screen and closes with a left-in, right-out transition. Otherwise it leaves full-screen
        // video, or goes back in web history, or finally asks the page script.
        if (findViewById(R.id.app_header) == null || findViewById(R.id.app_header).getVisibility() != View.VISIBLE) {
            if (exitToMain) {
                PluginWorkHelper.goMain();
                finish();
                overridePendingTransition(com.cyrotec.app.R.anim.activity_transition_left_in, com.cyrotec.app.R.anim.activity_transition_right_out);
            } else {
                if (webView != null && webView.inCustomView()) {
                    // webView 是否处于全屏状态。
                    if (webView != null) {
                        webView.hideCustomView();
                    }
                } else if (webView != null && webView.getWebview().canGoBack()) {
                    if (webView != null) {
                        webView.getWebview().goBack();
                    }
                } else {

                    // callBackPress returning true means the page handled Back, so the screen
                    // stays open.
                    if (!JsScope.callBackPress())
                        finish();
                }
            }
        } else {
            if (exitToMain) {
                PluginWorkHelper.goMain();
                finish();
                overridePendingTransition(com.cyrotec.app.R.anim.activity_transition_left_in, com.cyrotec.app.R.anim.activity_transition_right_out);
            } else {
                if (webView != null && webView.inCustomView()) {
                    // webView 是否处于全屏状态。
                    if (webView != null) {
                        webView.hideCustomView();
                    }
                } else if (webView != null && webView.getWebview().canGoBack()) {
                    if (webView != null) {
                        webView.getWebview().goBack();
                    }
                } else {
                    if (!JsScope.callBackPress())
                        finish();
                }
            }
        }

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        if (webView != null) {
            webView.getWebview().onResume();
            resumeAudio();
        }
        // justCreated is true only between onCreate and the first onResume, so the first resume
        // never reloads the page onCreate just loaded. needReload is never cleared, so once it is
        // set every later resume reloads.
        if (!justCreated && needReload) {
            if (webView != null) {
                webView.getWebview().reload();
            }
        }
        // On every resume the page gets a resume callback and the current unread count.
        JsScope.preformJsCallback("resume", "");
        JsScope.postUnReadMsgNum();
        // From now on, resumes count as returns to the screen.
        justCreated = false;

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.getWebview().onPause();
        }
        // Pauses the web view's timers and layout, then injects a script that pauses page audio.
        pauseAudio();
    }

    /**
     * 暂停音频
     */
    private void pauseAudio() {
        // Runs its script as a javascript: URL that pauses every audio element on the page.
        if (webView == null) {
            return;
        }
        String jsUrl = "javascript:" +
                "var audio = document.getElementsByTagName(\"audio\");\n" +
                "if(audio.length > 0){\n" +
                "    for (var i=0;i<audio.length;i++){\n" +
                "        audio[i].pause()\n" +
                "    }\n" +
                "}";
        JSHookAop.loadUrl(webView, jsUrl);
        webView.loadUrl(jsUrl);
    }

    /**
     * 暂停恢复音频播放
     */
    private void resumeAudio() {
        // Mirror of pauseAudio: plays only the audio elements that are currently paused.
        if (webView == null) {
            return;
        }
        String jsUrl = "javascript:" +
                "var audio = document.getElementsByTagName(\"audio\");\n" +
                "if(audio.length > 0){\n" +
                "    for (var i=0;i<audio.length;i++){\n" +
                "        if(audio[i].paused) audio[i].play()\n" +
                "    }\n" +
                "}";
        JSHookAop.loadUrl(webView, jsUrl);
        webView.loadUrl(jsUrl);
    }
    private ServiceMsgReceiver serviceMsgReceiver;

    private LogoutReceiver logoutReceiver;

    /**
     * Registered for exactly two actions; each one is forwarded to page scripts as a callback with
     * the value true.
     */
    private class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if ("login".equals(intent.getAction())) {
                    JsScope.preformJsCallback("login_app", true);
                } else if ("logout".equals(intent.getAction())) {
                    JsScope.preformJsCallback("logout_app", true);
                }
            }
        }
    }


    private class ServiceMsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The constant is placed first in equals, so a missing arg1 extra compares as false
            // instead of throwing.
            if ("wuliu_msg".equals(intent
                    .getStringExtra("arg1"))) {
                JsScope.postUnReadMsgNum();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver is unregistered with the same manager that registered it. The web view is
        // destroyed and nulled so pending runnables and callbacks skip their work.
        if (serviceMsgReceiver != null) {
            unregisterReceiver(serviceMsgReceiver);
        }
        if (logoutReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
        }
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
    }


    /**
     * -1 is MATCH_PARENT, so the inflated layout fills the root frame in both directions.
     */
    static final FrameLayout.LayoutParams matchParams =
            new FrameLayout.LayoutParams(-1, -1);


    @Override
    public void webViewPageStart(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void webViewPageFinished(WebView view, String url) {

    }

    /**
     * Returns null until the posted load runnable has run, and also when the launch URL was null.
     */
    public String getReffer() {
        return referer;
    }

    /**
     * Applies the same app_uid trimming and encoding as the load runnables; newRefer must be
     * non-null because split is called on it directly.
     */
    public void resetRefer(String newRefer) {
        referer = newRefer;
        referer = referer.split("[?&]app_uid=")[0];
        referer = URLEncoder.encode(referer);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    /**
     * Null or empty results are ignored. Otherwise the screen jumps to the result only if it is
     * the current activity, and finishes in both cases.
     */
    public void onBuyResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            if (BaseYMTApp.getApp().getCurrentActivity() == this) {
                PluginWorkHelper.jump(result, "我的特权");
            }
            finish();
        }
    }

    /**
     * Returns 0 for null, empty or unparsable text: "42" gives 42, while "12a" is logged and gives
     * 0.
     */
    private int parseIntSafe(String str) {
        int arg = 0;
        if (!TextUtils.isEmpty(str)) {
            try {
                arg = Integer.parseInt(str);
            } catch (Exception e) {
                LocalLog.log(e, "com/ymt360/app/mass/tools/activity/WebViewActivity");
            }
        }
        return arg;
    }

    public void hideCloseBtn() {
        // Also called from closeBtnStatus.
        findViewById(R.id.btn_close).setVisibility(View.GONE);
    }

    public void showCloseBtn() {
        if (created)
            findViewById(R.id.btn_close).setVisibility(View.VISIBLE);
    }
    /**
     * Always returns an empty string.
     */
    public CharSequence getCur_url() {
        return "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs the key for tracing, then leaves handling to the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {

        // Tracing hooks wrap the base restart call.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {

        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {

        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // Dismisses any progress dialog whenever the screen stops being visible.
        dismissProgressDialog();
    }
    /**
     * Example: "a?native_title=2&x=1" returns 2. With "a?native_title=x&no_head=0", the
     * native_title value does not start with 0, 1 or 2, so no_head decides and the result is 0.
     * With neither key, the result is 1.
     */
    private int parseTitleMode(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("native_title=")) {
            // Takes everything after the first occurrence of the key; only its first character is
            // checked.
            String mode = url.substring(url.indexOf("native_title=") + "native_title=".length());
            if (!TextUtils.isEmpty(mode) && mode.startsWith("1")) {
                return 1;
            } else if (!TextUtils.isEmpty(mode) && mode.startsWith("2")) {
                return 2;
            } else if (!TextUtils.isEmpty(mode) && mode.startsWith("0")) {
                return 0;
            }
        }

        // no_head is checked only when native_title is absent or its value does not start with 0,
        // 1 or 2.
        if (!TextUtils.isEmpty(url) && url.contains("no_head=")) {
            String mode = url.substring(url.indexOf("no_head=") + "no_head=".length());
            if (!TextUtils.isEmpty(mode) && mode.startsWith("1")) {
                return 1;
            } else if (!TextUtils.isEmpty(mode) && mode.startsWith("2")) {
                return 2;
            } else if (!TextUtils.isEmpty(mode) && mode.startsWith("0")) {
                return 0;
            }
        }
        return 1;
    }
    public void initTitle(String ymt_title) {
        // The header is always shown. An empty or null title falls back to the fixed default text.
        findViewById(R.id.app_header).setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(ymt_title)) {
            setTitleText(ymt_title);
        } else {

            setTitleText("示例农场");
        }
    }

    public void resetTitle(String ymt_title) {
        // The header is always shown, but the stored title and the text change only for a
        // non-empty title.
        findViewById(R.id.app_header).setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(ymt_title)) {
            title = ymt_title;
            setTitleText(ymt_title);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every activity result is passed to the web view when it exists; the base class is not
        // called.
        if (webView != null)
            webView.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 文件上传回调
     *
     * @param uploadFileCallback 文件上传回调
     */
    public void setUploadFileCallback(FileUploadManager.UploadFileCallback uploadFileCallback) {
        // The callback is dropped if the web view has already been destroyed.
        if (webView != null) {
            webView.setUploadFileCallback(uploadFileCallback);
        }
    }

    @Override
    public void onBackPressed(View view) {
        // Logs the header back tap with the current page URL before the base class handles it.
        StatServiceUtil.trackEvent("webPage", "function", "back_click", "source", webView == null ? "" : webView.getWebview().getUrl());
        super.onBackPressed(view);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Web history is written into the bundle before the base class saves it. onCreate's posted
        // runnable and onRestoreInstanceState read it back.
        if (webView != null)
            webView.getWebview().saveState(outState);
        super.onSaveInstanceState(outState);
    }

    public void setErrorLayout() {
        // Shows the error header and panel and hides the web view. The refresh handler in onClick
        // hides the panel and shows the web view again, but it does not hide the error header.
        findViewById(R.id.app_header_error).setVisibility(View.VISIBLE);
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
    }


}
