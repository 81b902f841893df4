package com.cyrotec.app.plugin.common.api;

import com.cyrotec.app.internet.api.Post;
import com.cyrotec.app.internet.api.YmtRequest;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.plugin.common.entity.PicTemplateEntity;

import java.util.ArrayList;

/** Stand-in for the host framework's user API: the requests posted to the backend (their fields are the body) and the answers. */
public class UserInfoApi {
    /** Praises a post (a business circle dynamic). */
    @Post("business_circle/add_praise")
    public static class BusinessCircleAddPraiseRequest extends YmtRequest<BusinessCircleAddPraiseResponse> {
        public final long customer_id;
        public final long dynamic_id;

        public BusinessCircleAddPraiseRequest(long customerId, long dynamicId) {
            customer_id = customerId;
            dynamic_id = dynamicId;
        }
    }

    public static class BusinessCircleAddPraiseResponse extends YmtResponse {
        public int praise_num;
    }

    /** How long a video of a moment was played. */
    @Post("video/play_duration")
    public static class VideoDurationPlayCallBackRequest extends YmtRequest<VideoDurationPlayCallBackResponse> {
        public final long moment_id;
        public final long duration;
        public final long play_duration;
        public final String source;

        public VideoDurationPlayCallBackRequest(long momentId, long duration, long played, String source) {
            moment_id = momentId;
            this.duration = duration;
            play_duration = played;
            this.source = source;
        }
    }

    public static class VideoDurationPlayCallBackResponse extends YmtResponse {
    }

    /** The poster templates of a share type. */
    @Post("share/pic_template")
    public static class PicTemplateRequest extends YmtRequest<PicTemplateResponse> {
        public final int share_type;

        public PicTemplateRequest(int shareType) {
            share_type = shareType;
        }
    }

    public static class PicTemplateResponse extends YmtResponse {
        public ArrayList<PicTemplateEntity> data;
    }

    /** The content of a share: its link and picture. */
    @Post("share/temp")
    public static class AppShareRequest extends YmtRequest<AppShareResponse> {
        public final int share_type;
        public final String arg;
        public final String channel;
        public final String share_scene;
        public final int share_style;
        public final int share_target;

        public AppShareRequest(int shareType, String arg, String channel, String shareScene, int shareStyle, int shareTarget) {
            share_type = shareType;
            this.arg = arg;
            this.channel = channel;
            share_scene = shareScene;
            share_style = shareStyle;
            share_target = shareTarget;
        }
    }

    public static class AppShareResponse extends YmtResponse {
        public Share share;

        public static class Share {
            public String h5url;
            public String min_pic;
        }
    }
}
