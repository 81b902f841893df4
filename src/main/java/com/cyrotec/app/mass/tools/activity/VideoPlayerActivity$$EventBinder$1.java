/*
 * Forwards each Boolean delete result from the event-bus subscription to the bound activity's
 * onDeletedVideo handler.
 */
package com.cyrotec.app.mass.tools.activity;

import rx.functions.Action1;

class VideoPlayerActivity$$EventBinder$1 implements Action1<Boolean> {
    final VideoPlayerActivity activity;
    final VideoPlayerActivity$$EventBinder binder;

    VideoPlayerActivity$$EventBinder$1(VideoPlayerActivity$$EventBinder eventBinder, VideoPlayerActivity videoPlayerActivity) {
        this.binder = eventBinder;
        this.activity = videoPlayerActivity;
    }

    @Override
    public void call(Boolean bool) {
        // This runs on the Android main thread because the subscription applies
        // observeOn(mainThread) first.
        this.activity.onDeletedVideo(bool);
    }
}
