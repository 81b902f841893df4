package com.cyrotec.app.plugin.common.manager;

import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.rxbus.RxEvents;

/**
 * Replacement for the host's event helper: deleting a published video posts the request to the backend,
 * and its answer goes out on the bus as {@code action_delete_publish_video_result} (true: deleted).
 */
public class EventManagerHelper {
    public static final String DELETE_PUBLISH_VIDEO_RESULT = "action_delete_publish_video_result";

    @Post("dynamic/delete_video")
    public static class DeleteVideoRequest extends YmtRequest<YmtResponse> {
        public final String video_url;
        public final String type;

        DeleteVideoRequest(String videoUrl, String type) {
            this.video_url = videoUrl;
            this.type = type;
        }
    }

    /** type: "user" (the user's profile video) or "supply" (a supply's video). */
    public static void deletePublishVideo(String videoUrl, String type) {
        API.fetchAsync(new DeleteVideoRequest(videoUrl, type), new APICallback<YmtResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, IAPIResponse response) {
                RxEvents.getInstance().post(DELETE_PUBLISH_VIDEO_RESULT, !((YmtResponse) response).isStatusError());
            }
        }, "");
    }
}
