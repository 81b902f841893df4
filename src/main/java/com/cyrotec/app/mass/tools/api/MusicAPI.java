/*
 * Declares the background-music list call. Posting an AppBmListRequest to the bgm list endpoint
 * yields an AppBmListResponse, whose data holds the MusicEntity items.
 */
package com.cyrotec.app.mass.tools.api;

import android.support.annotation.Nullable;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.mass.tools.apiEntity.MusicEntity;

import java.util.List;

public class MusicAPI {
    @Post("uc/ucenter/dynamic/get_bgm_list.json")
    public static class AppBmListRequest extends YmtRequest<AppBmListResponse> {
    }

    public static class AppBmListResponse extends YmtResponse {
        /**
         * May be null, so callers check it before iterating.
         */
        @Nullable
        public List<MusicEntity> data;
    }
}
