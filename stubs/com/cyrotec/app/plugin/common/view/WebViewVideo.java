package com.cyrotec.app.plugin.common.view;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Stand-in for the host framework's web chrome client: a page's full-screen video covers the screen until it
 * is left, load progress goes to the {@link WebViewPage}, and a page's file input opens the system's file
 * chooser.
 */
public class WebViewVideo extends WebChromeClient {
    /** The screen that shows a web page, as the web view and its scripts reach it. */
    public interface WebViewPage {
        void setJsTrack(boolean needJsTrack);

        void setJdHide(boolean isHide);

        void closeBtnStatus(boolean isVisible);

        void needOnResumeReload();

        void webViewPageStart(WebView view, String url, android.graphics.Bitmap favicon);

        void webViewPageFinished(WebView view, String url);

        void onProgressChanged(WebView view, int newProgress);

        /** The page could not be loaded. */
        void setErrorLayout();
    }

    static final int FILE_CHOOSER = 0x7f01;
    private final Activity activity;
    private WebViewPage page;
    private View customView;
    private CustomViewCallback customViewCallback;
    ValueCallback<Uri[]> filePathCallback;

    public WebViewVideo(Activity activity) {
        this.activity = activity;
    }

    void setWebViewPage(WebViewPage page) {
        this.page = page;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (page != null) page.onProgressChanged(view, newProgress);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) return;
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        customView = null;
        customViewCallback.onCustomViewHidden();
    }

    public boolean inCustomView() {
        return customView != null;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (filePathCallback != null) filePathCallback.onReceiveValue(null);
        filePathCallback = callback;
        activity.startActivityForResult(params.createIntent(), FILE_CHOOSER);
        return true;
    }
}
