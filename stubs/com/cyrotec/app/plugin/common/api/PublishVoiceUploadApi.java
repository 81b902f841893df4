package com.cyrotec.app.plugin.common.api;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;

/** The host framework's voice message upload: the recording that {@code path} names goes to the backend. */
public class PublishVoiceUploadApi {
    @Post("upload/voice")
    public static class publishVoiceUploadRequest extends YmtRequest<PublishVoiceUploadResponse> {
        private final String path;

        public publishVoiceUploadRequest(String path) {
            this.path = path;
        }
    }

    public static class PublishVoiceUploadResponse extends YmtResponse {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        public String filename;
    }
}
