package com.cyrotec.app.plugin.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the host framework's post media entry (JSON and Parcelable): a picture ({@code p_url}) or a
 * video ({@code v_url}) with its preview picture ({@code pre_url}); {@code file_type} 1 is a video.
 */
public class VideoPicUploadEntity implements Parcelable {
    private String v_url;
    private String pre_url;
    private String p_url;
    private int file_type;

    public VideoPicUploadEntity() {
    }

    protected VideoPicUploadEntity(Parcel in) {
        v_url = in.readString();
        pre_url = in.readString();
        p_url = in.readString();
        file_type = in.readInt();
    }

    public String getV_url() {
        return v_url;
    }

    public void setV_url(String v_url) {
        this.v_url = v_url;
    }

    public String getPre_url() {
        return pre_url;
    }

    public void setPre_url(String pre_url) {
        this.pre_url = pre_url;
    }

    public String getP_url() {
        return p_url;
    }

    public void setP_url(String p_url) {
        this.p_url = p_url;
    }

    public int getFile_type() {
        return file_type;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(v_url);
        dest.writeString(pre_url);
        dest.writeString(p_url);
        dest.writeInt(file_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoPicUploadEntity> CREATOR = new Creator<VideoPicUploadEntity>() {
        public VideoPicUploadEntity createFromParcel(Parcel in) {
            return new VideoPicUploadEntity(in);
        }

        public VideoPicUploadEntity[] newArray(int size) {
            return new VideoPicUploadEntity[size];
        }
    };
}
