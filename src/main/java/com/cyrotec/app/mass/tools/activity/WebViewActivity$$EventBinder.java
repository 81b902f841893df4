/*
 * Subscribes one WebViewActivity to the bus's "start_do_pay_with_tcoin_callback" String events and
 * returns the UnBinder that the subscription was added to.
 */
package com.cyrotec.app.mass.tools.activity;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.schedulers.Schedulers;

public final class WebViewActivity$$EventBinder implements IEventBinder<Object> {
    public UnBinder binding(final Object obj) {
        return bindActivity((WebViewActivity) obj);
    }

    public UnBinder bindActivity(final WebViewActivity home) {
        UnBinder unBinder = new UnBinder();
        final WebViewActivity weakReference = home;
        // Schedulers.immediate runs the callback on whatever thread emits the event, so
        // onBuyResult runs on the poster's thread.
        unBinder.add(RxEvents.getInstance().asObservable(String.class, "start_do_pay_with_tcoin_callback").observeOn(Schedulers.immediate()).subscribe(new WebViewActivity$$EventBinder$1(this, new WeakReference(weakReference))));
        return unBinder;
    }
}
