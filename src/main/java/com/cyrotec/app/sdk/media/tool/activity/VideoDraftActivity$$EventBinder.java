/*
 * Subscribes a VideoDraftActivity to two String events on the shared RxEvents bus, "event_edit"
 * and "event_selected_change", and collects both subscriptions in one UnBinder. The handlers
 * capture only a WeakReference to the activity, so the subscriptions do not hold it strongly. Each
 * handler forwards to the activity only while it is still reachable. Schedulers.immediate runs the
 * handler on the posting thread.
 */
package com.cyrotec.app.sdk.media.tool.activity;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class VideoDraftActivity$$EventBinder implements IEventBinder<VideoDraftActivity> {
	@Override
	public UnBinder binding(final VideoDraftActivity thiz) {
		final UnBinder unBinder = new UnBinder();
		final WeakReference<VideoDraftActivity> reference = new WeakReference<VideoDraftActivity>(thiz);
		unBinder.add(RxEvents.getInstance().asObservable(String.class, "event_edit").observeOn(Schedulers.immediate()).subscribe(new Action1<String>() {
			@Override
			public void call(String str) {
				ThreadMonitor.preRunAction("com/cyrotec/app/sdk/media/tool/activity/VideoDraftActivity$$EventBinder$1", "rx");
				if (reference.get() != null) {
					reference.get().showEdit(str);
				}
				
			}
		}));
		unBinder.add(RxEvents.getInstance().asObservable(String.class, "event_selected_change").observeOn(Schedulers.immediate()).subscribe(new Action1<String>() {
			@Override
			public void call(String str) {
				ThreadMonitor.preRunAction("com/cyrotec/app/sdk/media/tool/activity/VideoDraftActivity$$EventBinder$2", "rx");
				if (reference.get() != null) {
					reference.get().showDelNum(str);
				}
				
			}
		}));
		// The caller owns the UnBinder and uses it to drop both subscriptions together.
		return unBinder;
	}
}
