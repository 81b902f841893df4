/*
 * Works through a private copy of the list as a queue. It sends one UploadMediaRequest at a time
 * and starts the next only from the previous one's success callback, so uploads never overlap. The
 * uploaded list belongs to the caller and grows in the list's order. A rejection stops the chain:
 * the remaining entities are never sent and the callback is not called again.
 */
package com.getcapacitor.util;

import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.plugin.common.entity.VideoPicUploadEntity;
import com.cyrotec.app.plugin.common.view.UpLoadMediaView;
import com.getcapacitor.PluginCall;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads a media pick's files to the backend one after another (a video's file, a picture's file); each
 * uploaded entity then names the backend's file and joins the uploaded list, and the callback hears of it:
 * "progress" ({@code finished} false) after each but the last, "complete" after the last. A failed upload
 * rejects the call with the backend's message.
 */
public class YmtUploadMidiaUitl {
    private final PluginCall call;
    private final List<VideoPicUploadEntity> uploaded;

    public YmtUploadMidiaUitl(PluginCall call, List<VideoPicUploadEntity> uploaded) {
        this.call = call;
        this.uploaded = uploaded;
    }

    public void a(List<VideoPicUploadEntity> list, UpLoadMediaView.UploadFileCallback callback) {
        // Copies the list so that removing items never touches the caller's list. A null or empty
        // list goes straight to "complete" with the uploaded list unchanged.
        next(new ArrayList<>(list == null ? new ArrayList<>() : list), callback);
    }

    private void next(final List<VideoPicUploadEntity> queue, final UpLoadMediaView.UploadFileCallback callback) {
        // Only an empty starting list reaches this branch, because the success path checks for an
        // empty queue itself before recursing.
        if (queue.isEmpty()) {
            callback.onUpload(true, uploaded);
            return;
        }
        final VideoPicUploadEntity entity = queue.remove(0);
        // A file type of 1 marks a video, so v_url is uploaded and replaced. Any other type
        // uploads and replaces p_url.
        final boolean video = entity.getFile_type() == 1;
        API.a(new UploadMediaRequest(video ? entity.getV_url() : entity.getP_url()), new APICallback<UploadMediaResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, UploadMediaResponse response) {
                // A missing response, an error status or a response without data all reject the
                // call. With no response there is no msg to use, so the fixed text is sent
                // instead.
                if (response == null || response.isStatusError() || response.data == null) {
                    call.reject(response == null ? "上传失败" : response.msg);
                    return;
                }
                if (video) {
                    entity.setV_url(response.data.filename);
                } else {
                    entity.setP_url(response.data.filename);
                }
                uploaded.add(entity);
                // Checking here makes the last success report finished as true without another
                // call to next. For example, with two entities the callback hears false with one
                // uploaded, then true with two.
                if (queue.isEmpty()) {
                    callback.onUpload(true, uploaded);
                } else {
                    callback.onUpload(false, uploaded);
                    next(queue, callback);
                }
            }

            @Override
            public void failedResponse(int errorCode, String errorMessage, Header[] headers) {
                // The backend's error message rejects the plug-in call, and the remaining entities
                // are never sent.
                call.reject(errorMessage);
            }
        }, "");
    }

    /**
     * The request is posted to upload/media, and path is the file to send for this entity.
     */
    @Post("upload/media")
    static class UploadMediaRequest extends YmtRequest<UploadMediaResponse> {
        private final String path;

        UploadMediaRequest(String path) {
            this.path = path;
        }
    }

    static class UploadMediaResponse extends YmtResponse {
        Data data;
    }

    static class Data {
        String filename;
    }
}
