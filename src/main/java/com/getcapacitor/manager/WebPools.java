/*
 * Keeps up to two WebViews for reuse across activities. acquire takes one from the queue and
 * points its MutableContextWrapper at the given activity, or builds a new CapacitorWebView around
 * a fresh wrapper when the queue is empty. recycle clears the view's clients, resets the wrapper's
 * base context to the application context and queues the view if fewer than two are held. Queue
 * access is guarded by a shared lock.
 */
package com.getcapacitor.manager;

import android.app.Activity;
import android.content.MutableContextWrapper;
import android.webkit.WebView;

import com.getcapacitor.CapacitorWebView;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.mars.xlog.Log;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class WebPools {
    private static WebPools instance = null;

    private static final String TAG = WebPools.class.getSimpleName();
    /**
     * Checked in recycleInternal; a view recycled while two are already queued is dropped.
     */
    private static final int MAX_POOL_SIZE = 2;

    private Object lock = new Object();

    private final Queue<WebView> pool = new LinkedBlockingQueue<>();

    private WebPools() {
    }

    public static WebPools getInstance() {
        if (instance == null) {
            synchronized (WebPools.class) {
                if (instance == null) {
                    instance = new WebPools();
                }
            }
        }
        return instance;
    }

    public void recycle(WebView webView) {
        recycleInternal(webView);
    }

    public WebView acquire(Activity activity) {
        return acquireInternal(activity);
    }

    private WebView acquireInternal(Activity activity) {
        WebView cachedWebView;

        synchronized (lock) {
            // poll returns null on an empty queue, which leads to building a new view below.
            cachedWebView = pool.poll();
        }
        Log.i(TAG, "acquireWebViewInternal  webview:" + cachedWebView);

        if (cachedWebView == null) {
            synchronized (lock) {
                Log.i(TAG, "create New CapacitorWebView!");
                CapacitorWebView capacitorWebView = new CapacitorWebView(new MutableContextWrapper(activity), null);
                return capacitorWebView;
            }

        } else {
            ((MutableContextWrapper) cachedWebView.getContext()).setBaseContext(activity);
            return cachedWebView;
        }
    }

    private void recycleInternal(WebView webView) {
        try {
            JSHookAop.loadUrl(webView, "http://localhost/#/pages/setting/setting");
            webView.loadUrl("http://localhost/#/pages/setting/setting");
            webView.stopLoading();
            webView.setWebChromeClient(null);

            if (!(webView instanceof WebView)) {
                webView.setWebViewClient(null);
            } else {
                NBSWebLoadInstrument.setWebViewClient((WebView) webView, null);
            }

            // Views whose context is not a MutableContextWrapper are not queued, since
            // acquireInternal could not rebind them.
            if (webView.getContext() instanceof MutableContextWrapper) {
                MutableContextWrapper mutableContextWrapper = (MutableContextWrapper) webView.getContext();
                // Replacing the base context means the queued view no longer references the
                // activity it was used in.
                mutableContextWrapper.setBaseContext(mutableContextWrapper.getApplicationContext());
                synchronized (lock) {
                    if (pool.size() < MAX_POOL_SIZE) {
                        Log.i(TAG, "" + webView);
                        pool.offer(webView);
                    } else {
                        Log.i(TAG, "dont enqueue  webview ,pool is full." + webView);
                    }
                }

            }

            // A view whose context is an Activity itself is only logged and is not queued.
            if (webView.getContext() instanceof Activity) {
                Log.i(TAG, "Abandon this webview  ， It will cause leak if enqueue !");
            }

        } catch (Exception e) {
            // Any exception during cleanup is printed, and the view is not queued unless offer had
            // already run.
            e.printStackTrace();
        }
    }


}
