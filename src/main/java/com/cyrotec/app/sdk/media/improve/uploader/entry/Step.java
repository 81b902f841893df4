/*
 * Maps each publishing step to the fixed int kept with a draft; only the video editor step, number
 * 1, exists.
 */
package com.cyrotec.app.sdk.media.improve.uploader.entry;

/** The step of the publishing flow a draft was saved at; the number is what the drafts store keeps. */
public enum Step {
    VIDEO_EDITOR(1);

    private final int step;

    Step(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }
}
