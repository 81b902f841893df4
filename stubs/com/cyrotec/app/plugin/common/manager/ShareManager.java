package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;
import android.util.Log;

import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.plugin.common.api.UserInfoApi;

/**
 * Plain stand-in for the host's share service: the content of a share (link, picture) comes from the backend
 * ("share/temp"); sending to WeChat friends (target 3) or moments (4) and opening mini programs are a
 * service that can't be had, so those shares answer "not shared" (a null response) unless a test's own call
 * to {@link #setWeChatShared} says they went out.
 */
public class ShareManager {
    private static boolean weChatShared;
    private final ShareBuilder share;

    public interface ShareCallback {
        void shareResponse(UserInfoApi.AppShareResponse shareResponse);
    }

    private ShareManager(ShareBuilder share) {
        this.share = share;
    }

    public static void setWeChatShared(boolean shared) {
        weChatShared = shared;
    }

    /** Opening a WeChat mini program: nothing opens here. */
    public static void jumpMimiProgram(String userName, String path, Integer miniprogramType) {
        Log.i("ShareManager", "mini program not opened: " + userName + " " + path + " " + miniprogramType);
    }

    public void shareToTemp(ShareCallback callback) {
        UserInfoApi.AppShareRequest request = new UserInfoApi.AppShareRequest(share.shareType, share.arg, share.channel,
                share.shareScene, share.shareStyle, share.shareTarget);
        API.fetch(request, new APICallback<UserInfoApi.AppShareResponse>() {
            @Override
            public void completedResponse(IAPIRequest req, IAPIResponse response) {
                UserInfoApi.AppShareResponse answer = (UserInfoApi.AppShareResponse) response;
                boolean weChat = share.shareTarget == 3 || share.shareTarget == 4;
                boolean shared = answer != null && !answer.isStatusError() && (!weChat || weChatShared);
                callback.shareResponse(shared ? answer : null);
            }
        }, "share");
    }

    public static class ShareBuilder {
        private int shareType;
        private Activity activity;
        private String arg;
        private String channel;
        private String shareScene;
        private int shareStyle;
        private int shareTarget;

        public ShareBuilder setShare_type(int shareType) {
            this.shareType = shareType;
            return this;
        }

        public ShareBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public ShareBuilder setArg(String arg) {
            this.arg = arg;
            return this;
        }

        public ShareBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public ShareBuilder setShareScene(String shareScene) {
            this.shareScene = shareScene;
            return this;
        }

        public ShareBuilder setShare_style(int shareStyle) {
            this.shareStyle = shareStyle;
            return this;
        }

        public ShareBuilder setShare_target(int shareTarget) {
            this.shareTarget = shareTarget;
            return this;
        }

        public ShareManager build() {
            return new ShareManager(this);
        }
    }
}
