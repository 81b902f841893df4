package com.cyrotec.app.plugin.common.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.cyrotec.app.plugin.common.manager.FileUploadManager;
import com.cyrotec.app.plugin.common.manager.JsScope;

import java.util.Map;

/**
 * Stand-in for the host framework's web view: a {@link WebView} with scripts on and the host's script bridge
 * ({@link JsScope}, under that name), whose page events (start, finish, progress, load error) go to its
 * {@link WebViewVideo.WebViewPage}; full-screen video and file inputs through {@link WebViewVideo}.
 */
public class YmtWebView extends FrameLayout {
    private final WebView webView;
    private final WebViewVideo chrome;
    private WebViewVideo.WebViewPage page;
    private FileUploadManager.UploadFileCallback uploadFileCallback;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public YmtWebView(Activity activity) {
        super(activity);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        chrome = new WebViewVideo(activity);
        webView.setWebChromeClient(chrome);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (page != null) page.webViewPageStart(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (page != null) page.webViewPageFinished(view, url);
            }

            /** The page itself failed (WebViewClient hands on main-frame errors here). */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (page != null) page.setErrorLayout();
            }
        });
        addView(webView, new LayoutParams(-1, -1));
        JsScope.attach(activity, this);
    }

    public void setWebViewPage(WebViewVideo.WebViewPage page) {
        this.page = page;
        chrome.setWebViewPage(page);
    }

    public WebViewVideo.WebViewPage getWebViewPage() {
        return page;
    }

    public WebView getWebview() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> headers) {
        webView.loadUrl(url, headers);
    }

    public void clearHistory() {
        webView.clearHistory();
    }

    public boolean inCustomView() {
        return chrome.inCustomView();
    }

    public void hideCustomView() {
        chrome.onHideCustomView();
    }

    public void setUploadFileCallback(FileUploadManager.UploadFileCallback uploadFileCallback) {
        this.uploadFileCallback = uploadFileCallback;
    }

    /** The file chooser's answer goes to the page's file input, and the chosen files to the upload callback. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != WebViewVideo.FILE_CHOOSER || chrome.filePathCallback == null) return;
        Uri[] files = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        chrome.filePathCallback.onReceiveValue(files);
        chrome.filePathCallback = null;
        if (uploadFileCallback != null && files != null) uploadFileCallback.onFilesChosen(files);
    }

    public void destroy() {
        removeView(webView);
        webView.destroy();
    }
}
