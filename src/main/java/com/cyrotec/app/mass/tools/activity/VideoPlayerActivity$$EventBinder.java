/*
 * Subscribes a video player activity to Boolean results posted on the event bus under the
 * delete-publish-video tag, and returns an UnBinder that holds this subscription.
 */
package com.cyrotec.app.mass.tools.activity;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import rx.android.schedulers.AndroidSchedulers;

public final class VideoPlayerActivity$$EventBinder implements IEventBinder<VideoPlayerActivity> {
    @Override
    public UnBinder binding(VideoPlayerActivity videoPlayerActivity) {
        UnBinder unBinder = new UnBinder();
        // observeOn moves delivery onto the main thread, whichever thread posted the event.
        unBinder.add(RxEvents.getInstance().asObservable(Boolean.class, new String[]{"action_delete_publish_video_result"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new VideoPlayerActivity$$EventBinder$1(this, videoPlayerActivity)));
        return unBinder;
    }
}
