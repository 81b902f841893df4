/*
 * Receives each String event from the subscription that WebViewActivity$$EventBinder creates and
 * passes it to the bound activity's onBuyResult. The activity is held only through a
 * WeakReference, so a pending subscription does not keep a destroyed activity reachable.
 */
package com.cyrotec.app.mass.tools.activity;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

class WebViewActivity$$EventBinder$1 implements Action1<String> {
    final WeakReference contextWeakReference;
    final WebViewActivity$$EventBinder binder;
    WebViewActivity$$EventBinder$1(WebViewActivity$$EventBinder eventBinder, WeakReference weakReference) {
        this.binder = eventBinder;
        this.contextWeakReference = weakReference;
    }

    @Override
    public void call(String str) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/WebViewActivity$$EventBinder$1", "rx");
        handleResult(str);
    }

    public void handleResult(String str) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/WebViewActivity$$EventBinder$1", "rx");
        // Once the activity has been collected, the event is dropped without effect.
        if (this.contextWeakReference.get() != null) {
            ((WebViewActivity) this.contextWeakReference.get()).onBuyResult(str);
        }
    }
}
