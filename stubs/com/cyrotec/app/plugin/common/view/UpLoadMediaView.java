package com.cyrotec.app.plugin.common.view;

import com.cyrotec.app.plugin.common.entity.VideoPicUploadEntity;

import java.util.List;

/** Stand-in for the host framework's media upload view: the limits of a media pick, and its upload callback. */
public class UpLoadMediaView {
    /** Told of the uploaded files after each upload ({@code finished} false) and once all are up (true). */
    public interface UploadFileCallback {
        void onUpload(boolean finished, List<VideoPicUploadEntity> list);
    }

    public static class Builder {
        private int limit_size;
        private int compress_level;
        private int max_record_time;
        private int min_record_time;
        private int max_file_byte;
        private String source;
        private boolean allow_gallery = true;
        private boolean has_pic = true;
        private boolean has_video = true;

        public Builder setLimit_size(int limit_size) { this.limit_size = limit_size; return this; }
        public Builder setCompress_level(int compress_level) { this.compress_level = compress_level; return this; }
        public Builder setMax_record_time(int max_record_time) { this.max_record_time = max_record_time; return this; }
        public Builder setMin_record_time(int min_record_time) { this.min_record_time = min_record_time; return this; }
        public Builder setMax_file_byte(int max_file_byte) { this.max_file_byte = max_file_byte; return this; }
        public Builder setSource(String source) { this.source = source; return this; }
        public Builder setAllow_gallery(boolean allow_gallery) { this.allow_gallery = allow_gallery; return this; }
        public Builder setHas_pic(boolean has_pic) { this.has_pic = has_pic; return this; }
        public Builder setHas_video(boolean has_video) { this.has_video = has_video; return this; }

        public int getLimit_size() { return limit_size; }
        public int getCompress_level() { return compress_level; }
        public int getMax_record_time() { return max_record_time; }
        public int getMin_record_time() { return min_record_time; }
        public int getMax_file_byte() { return max_file_byte; }
        public String getSource() { return source; }
        public boolean isAllow_gallery() { return allow_gallery; }
        public boolean isHas_pic() { return has_pic; }
        public boolean isHas_video() { return has_video; }
    }
}
