/*
 * Declares the request and response pair for the background-music list: the @Post annotation
 * carries the endpoint path, and the response delivers the entries in data.
 */
package com.cyrotec.app.sdk.media.tool.api;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.sdk.media.tool.entity.MusicEntity;

import java.util.List;

public class MusicAPI {

    @Post(value = "uc/ucenter/dynamic/get_bgm_list.json")
    public static class AppBmListRequest extends YmtRequest<AppBmListResponse> {
    }

    public static class AppBmListResponse extends YmtResponse {
        public List<MusicEntity> data;
    }

}
