/*
 * Adapts a bridge completion callback to a Capacitor call. The returned JSON object is converted
 * and resolves the call, and a conversion failure rejects it instead.
 */
package com.getcapacitor.plugin;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

class HttpCallback implements CompletionHandler<JSONObject> {

  private PluginCall call;

  public HttpCallback(PluginCall call) {
    this.call = call;
  }

  @Override
  public void complete(JSONObject retValue) {
    JSObject data;
    try {
      data = JSObject.fromJSONObject(retValue);
    } catch (JSONException e) {
      call.reject("JSON解析失败", e);
      return;
    }
    call.resolve(data);
  }

  public void complete() {
    // Sends null through the same conversion path as a real value.
    complete(null);
  }

  @Override
  public void setProgressData(JSONObject value) {

  }
}
