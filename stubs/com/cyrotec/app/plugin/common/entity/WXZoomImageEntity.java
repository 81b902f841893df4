package com.cyrotec.app.plugin.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the host framework's thumbnail rectangle on screen (left, top and width, in pixels). */
public class WXZoomImageEntity implements Parcelable {
    public int x;
    public int y;
    public int width;

    public WXZoomImageEntity() {
    }

    protected WXZoomImageEntity(Parcel in) {
        x = in.readInt();
        y = in.readInt();
        width = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(width);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WXZoomImageEntity> CREATOR = new Creator<WXZoomImageEntity>() {
        public WXZoomImageEntity createFromParcel(Parcel in) {
            return new WXZoomImageEntity(in);
        }

        public WXZoomImageEntity[] newArray(int size) {
            return new WXZoomImageEntity[size];
        }
    };
}
