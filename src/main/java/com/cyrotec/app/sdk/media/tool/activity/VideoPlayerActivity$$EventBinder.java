/*
 * Subscribes the given VideoPlayerActivity to the Boolean event
 * "action_delete_publish_video_result" from RxEvents. Each value is delivered on the Android main
 * thread to onDeletedVideo. The method returns the UnBinder that holds the subscription.
 */
package com.cyrotec.app.sdk.media.tool.activity;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * EventBinder auto generated, pleace do not modify! 本类由系统自动生成，请勿修改！
 */
public final class VideoPlayerActivity$$EventBinder implements IEventBinder<VideoPlayerActivity> {

	@Override
	public UnBinder binding(VideoPlayerActivity target) {
		final UnBinder binder = new UnBinder();
		// The subscription holds the activity only weakly, so it does not keep the activity alive.
		// Once the activity has been collected, events are dropped.
		final WeakReference<VideoPlayerActivity> reference = new WeakReference<>(target);
		binder.add(RxEvents.getInstance().asObservable(Boolean.class,"action_delete_publish_video_result")
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isSucceed) {
                        if (reference.get() != null) {
                            reference.get().onDeletedVideo(isSucceed);
                        }
                    }
        }));

		return binder;
	}

}
