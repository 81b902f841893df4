package com.cyrotec.app.plugin.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the host framework's picture-viewer entry (JSON and Parcelable): the shown and the original
 * picture, the original's size, whether it is the user's own, the file type (1 = video) with its video URL,
 * and the thumbnail rectangle the viewer zooms from.
 */
public class BigPicEntity implements Parcelable {
    public String img_url;
    public String origin_img_url;
    public long origin_img_size;
    public boolean isMine;
    public int file_type;
    public String video_url;
    public WXZoomImageEntity zoominfo;

    public BigPicEntity() {
    }

    protected BigPicEntity(Parcel in) {
        img_url = in.readString();
        origin_img_url = in.readString();
        origin_img_size = in.readLong();
        isMine = in.readInt() != 0;
        file_type = in.readInt();
        video_url = in.readString();
        zoominfo = in.readParcelable(WXZoomImageEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img_url);
        dest.writeString(origin_img_url);
        dest.writeLong(origin_img_size);
        dest.writeInt(isMine ? 1 : 0);
        dest.writeInt(file_type);
        dest.writeString(video_url);
        dest.writeParcelable(zoominfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BigPicEntity> CREATOR = new Creator<BigPicEntity>() {
        public BigPicEntity createFromParcel(Parcel in) {
            return new BigPicEntity(in);
        }

        public BigPicEntity[] newArray(int size) {
            return new BigPicEntity[size];
        }
    };
}
