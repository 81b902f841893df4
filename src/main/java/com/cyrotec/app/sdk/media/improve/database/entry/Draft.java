/*
 * A plain mutable holder with a getter and setter for each field and no checks: every setter
 * stores its argument as given, nulls and negatives included, and nothing keeps the fields
 * consistent with each other, such as the clip start before its end.
 */
package com.cyrotec.app.sdk.media.improve.database.entry;

/**
 * A video draft saved on the device: the video (local path or URL) with its cover, the edit made to it
 * (clip in ms, music, rotation), its length in seconds and size, the step it was saved at and the page
 * that opens it. The tags mark a draft selected in the drafts list; they are not stored.
 */
public class Draft {
    /**
     * Zero until set; the class never assigns it.
     */
    private long id;
    private String tags;
    private String videoPath;
    private String thumbPath;
    private String desc;
    /**
     * Holds a Step number, such as 1 for Step.VIDEO_EDITOR.
     */
    private int step;
    /**
     * Milliseconds, like clipEndTime; no rule here keeps it below clipEndTime.
     */
    private long clipStartTime;
    private long clipEndTime;
    private String bgmPath;
    private int rotation;
    /**
     * Seconds, unlike the clip times, which are in milliseconds, so multiply by 1000 before
     * comparing the two.
     */
    private int duration;
    /**
     * Width and height are separate ints with no check that both are set.
     */
    private int videoWidth;
    private int videoHeight;
    private String targetUrl;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getTags() { return tags; }
    public void setTags(String tags) { this.tags = tags; }
    public String getVideoPath() { return videoPath; }
    public void setVideoPath(String videoPath) { this.videoPath = videoPath; }
    public String getThumbPath() { return thumbPath; }
    public void setThumbPath(String thumbPath) { this.thumbPath = thumbPath; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public long getClipStartTime() { return clipStartTime; }
    public void setClipStartTime(long clipStartTime) { this.clipStartTime = clipStartTime; }
    public long getClipEndTime() { return clipEndTime; }
    public void setClipEndTime(long clipEndTime) { this.clipEndTime = clipEndTime; }
    public String getBgmPath() { return bgmPath; }
    public void setBgmPath(String bgmPath) { this.bgmPath = bgmPath; }
    public int getRotation() { return rotation; }
    public void setRotation(int rotation) { this.rotation = rotation; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getVideoWidth() { return videoWidth; }
    public void setVideoWidth(int videoWidth) { this.videoWidth = videoWidth; }
    public int getVideoHeight() { return videoHeight; }
    public void setVideoHeight(int videoHeight) { this.videoHeight = videoHeight; }
    public String getTargetUrl() { return targetUrl; }
    public void setTargetUrl(String targetUrl) { this.targetUrl = targetUrl; }
}
