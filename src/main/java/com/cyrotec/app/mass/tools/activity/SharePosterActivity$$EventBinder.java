/*
 * Subscribes a SharePosterActivity to the RxEvents bus for String events tagged "share_complete"
 * and closes the page when one arrives. bindEvents delivers each event on the Android main thread
 * and returns an UnBinder holding the subscription, so the caller of binding can later drop it.
 */
package com.cyrotec.app.mass.tools.activity;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

 public  final class SharePosterActivity$$EventBinder implements IEventBinder<SharePosterActivity> {
    
    @Override
    public UnBinder binding(SharePosterActivity target) {
        final SharePosterActivity _target = (SharePosterActivity) target; 
        return  bindEvents(_target);
    }
    
    public  UnBinder bindEvents(final SharePosterActivity _target) {
        UnBinder _binder = new UnBinder();
        // Only a weak reference is captured, so the bus subscription does not by itself keep the
        // activity reachable.
        final WeakReference<SharePosterActivity> reference = new WeakReference<>(_target);
        _binder.add(RxEvents.getInstance().asObservable(String.class, new String[]{"share_complete"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String event) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/SharePosterActivity$$EventBinder$1", "rx");
                finishOnEvent(event);
            }

            public void finishOnEvent(String event) {
                ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/SharePosterActivity$$EventBinder$1", "rx");
                // Once the activity has been collected, the event is ignored.
                if(reference.get()!=null)
                reference.get().finishPage(event);
            }  
        }));
        return _binder;
    }
}
