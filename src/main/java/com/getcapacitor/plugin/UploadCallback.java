/*
 * Completes upVoiceMsg by turning the upload API's answer into a status 0 reply with a file URL or
 * a status -1 reply with an empty URL. Both paths then schedule deletion of every recording up to
 * now.
 */
package com.getcapacitor.plugin;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.plugin.common.api.PublishVoiceUploadApi;

import org.apache.http.Header;

class UploadCallback extends APICallback<PublishVoiceUploadApi.PublishVoiceUploadResponse> {

  final IFLy owner;
  final PluginCall call;

  UploadCallback(IFLy owner, PluginCall call) {
    this.owner = owner;
    this.call = call;
  }

  @Override
  public void completedResponse(IAPIRequest request, PublishVoiceUploadApi.PublishVoiceUploadResponse response) {
    if (response != null && !response.isStatusError()) {//成功
      // The URL is built from the returned file name. The call gets a success reply only when the
      // response exists and has no status error.
      String localVoiceURL = "http://audio.voicehost.example/" + response.getData().filename;
      JSObject data = new JSObject();
      data.put("status", 0);
      data.put("file_url", localVoiceURL);
      call.resolve(data);
    } else {
      JSObject data = new JSObject();
      data.put("status", -1);
      data.put("file_url", "");
      call.resolve(data);
    }

    // Runs after either reply, so the uploaded recording is removed whether or not the upload
    // succeeded.
    owner.deleteFile(System.currentTimeMillis());
  }

  @Override
  public void failedResponse(int errorCode, String errorMessage, Header[] headers) {
    // After the base class handling, the call is resolved rather than rejected, so the caller sees
    // a status field on failure too.
    super.failedResponse(errorCode, errorMessage, headers);
    JSObject data = new JSObject();
    data.put("status", -1);
    data.put("file_url", "");
    call.resolve(data);
    owner.deleteFile(System.currentTimeMillis());
  }
}
