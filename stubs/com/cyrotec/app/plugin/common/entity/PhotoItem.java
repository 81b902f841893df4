package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

/**
 * The host framework's picked picture or video (albumType 0 picture, 1 video) as the gallery, the recorder and
 * the editor hand it on: its file, its selection state and order, and for a video its length, size, cut,
 * rotation, music and cover.
 */
public class PhotoItem implements Serializable {
    private int photoID;
    private String path;
    private boolean select;
    private int albumType;
    private long date_token;
    private int millis;
    private int duration;
    private int order;
    private boolean edit;
    private boolean editFinished;
    private int progress;
    private String outPath;
    private int outPathDuration;
    private int outPathMillis;
    private String pic_local_path;
    private String music_path;
    private long clipStartTime;
    private long clipEndTime;
    private int rotation;
    private String video_w;
    private String video_h;
    private String video_from;

    public PhotoItem(int photoID, String path) {
        this.photoID = photoID;
        this.path = path;
    }

    public int getPhotoID() { return photoID; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
    public int getAlbumType() { return albumType; }
    public void setAlbumType(int albumType) { this.albumType = albumType; }
    public long getDate_token() { return date_token; }
    public void setDate_token(long date_token) { this.date_token = date_token; }
    public int getMillis() { return millis; }
    public void setMillis(int millis) { this.millis = millis; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getOrder() { return order; }
    public void setOrder(int order) { this.order = order; }
    public boolean isEdit() { return edit; }
    public void setEdit(boolean edit) { this.edit = edit; }
    public boolean isEditFinished() { return editFinished; }
    public void setEditFinished(boolean editFinished) { this.editFinished = editFinished; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public String getOutPath() { return outPath; }
    public void setOutPath(String outPath) { this.outPath = outPath; }
    public int getOutPathDuration() { return outPathDuration; }
    public void setOutPathDuration(int outPathDuration) { this.outPathDuration = outPathDuration; }
    public int getOutPathMillis() { return outPathMillis; }
    public void setOutPathMillis(int outPathMillis) { this.outPathMillis = outPathMillis; }
    public String getPic_local_path() { return pic_local_path; }
    public void setPic_local_path(String pic_local_path) { this.pic_local_path = pic_local_path; }
    public String getMusic_path() { return music_path; }
    public void setMusic_path(String music_path) { this.music_path = music_path; }
    public long getClipStartTime() { return clipStartTime; }
    public void setClipStartTime(long clipStartTime) { this.clipStartTime = clipStartTime; }
    public long getClipEndTime() { return clipEndTime; }
    public void setClipEndTime(long clipEndTime) { this.clipEndTime = clipEndTime; }
    public int getRotation() { return rotation; }
    public void setRotation(int rotation) { this.rotation = rotation; }
    public String getVideo_w() { return video_w; }
    public void setVideo_w(String video_w) { this.video_w = video_w; }
    public String getVideo_h() { return video_h; }
    public void setVideo_h(String video_h) { this.video_h = video_h; }
    public String getVideo_from() { return video_from; }
    public void setVideo_from(String video_from) { this.video_from = video_from; }
}
