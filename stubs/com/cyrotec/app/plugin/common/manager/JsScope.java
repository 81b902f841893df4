package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.plugin.common.view.WebViewVideo;
import com.cyrotec.app.plugin.common.view.YmtWebView;

import org.json.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the host framework's script bridge of its web pages, one per {@link YmtWebView} (under the
 * name "JsScope"). A page registers the native callbacks it handles ({@code JsScope.registerCallback(name)});
 * the static calls reach the page of the screen on top: {@link #preformJsCallback} calls a registered
 * callback, {@link #callBackPress} lets a page that registered "backPress" handle the back key. The page
 * reports to its screen: {@code hideJdPopOk}, {@code jsTrackOk}, {@code closeBtnStatus},
 * {@code needOnResumeReload}. It also keeps the API host chosen in the host setting.
 */
public class JsScope {
    private static final Map<Activity, JsScope> SCOPES = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile String appHost;
    private final YmtWebView webView;
    private final Set<String> callbacks = ConcurrentHashMap.newKeySet();

    private JsScope(YmtWebView webView) {
        this.webView = webView;
    }

    public static void attach(Activity activity, YmtWebView webView) {
        JsScope scope = new JsScope(webView);
        SCOPES.put(activity, scope);
        webView.getWebview().addJavascriptInterface(scope, "JsScope");
    }

    private static JsScope current() {
        Activity top = BaseYMTApp.getApp().getCurrentActivity();
        return top == null ? null : SCOPES.get(top);
    }

    private void onPage(java.util.function.Consumer<WebViewVideo.WebViewPage> call) {
        MAIN.post(() -> {
            if (webView.getWebViewPage() != null) call.accept(webView.getWebViewPage());
        });
    }

    @JavascriptInterface
    public void registerCallback(String name) {
        callbacks.add(name);
    }

    @JavascriptInterface
    public void hideJdPopOk(String url) {
        onPage(page -> page.setJdHide(true));
    }

    @JavascriptInterface
    public void jsTrackOk(String url) {
        onPage(page -> page.setJsTrack(true));
    }

    @JavascriptInterface
    public void closeBtnStatus(boolean visible) {
        onPage(page -> page.closeBtnStatus(visible));
    }

    @JavascriptInterface
    public void needOnResumeReload() {
        onPage(WebViewVideo.WebViewPage::needOnResumeReload);
    }

    private static boolean perform(String name, String jsArg) {
        JsScope scope = current();
        if (scope == null || !scope.callbacks.contains(name)) return false;
        scope.webView.getWebview().evaluateJavascript(name + "(" + jsArg + ")", null);
        return true;
    }

    /** The page on top handles the back key if it registered "backPress"; whether it did. */
    public static boolean callBackPress() {
        return perform("backPress", "");
    }

    public static void preformJsCallback(String name, String value) {
        perform(name, JSONObject.quote(value));
    }

    public static void preformJsCallback(String name, boolean value) {
        perform(name, String.valueOf(value));
    }

    /** The unread message count (the host's message centre; nobody is signed in, so none). */
    public static void postUnReadMsgNum() {
        perform("unReadMsgNum", "0");
    }

    /**
     * A new API host ("name" or "name:port"; null or empty: none chosen): the app's requests go to it (the
     * backend replacement hands out its URLs on it), and the page on top is told (its "setAppHost" callback).
     */
    public static void setAppHost(Object handler, String host) {
        appHost = host;
        preformJsCallback("setAppHost", host);
    }

    public static String getAppHost() {
        return appHost;
    }
}
