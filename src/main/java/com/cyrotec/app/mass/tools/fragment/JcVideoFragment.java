/*
 * Plays one video in a player with its back button, title, progress bars and bottom layout hidden.
 * onCreate inflates and configures that view once. onCreateView reattaches the same view each
 * time, takes the video and thumbnail URLs from bigPicEntity, loads the thumbnail and starts
 * playback. setJcVideoPath switches to another video later, and setUserVisibleHint restarts
 * playback when the page becomes visible. onDestroy releases all videos and clears the player, so
 * both of those calls do nothing afterwards.
 */
package com.cyrotec.app.mass.tools.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrotec.app.lib.view.JCVideoPlayer;
import com.cyrotec.app.lib.view.JCVideoPlayerStandard;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;

@PageName("视频播放")
@PageID("sub_jcvideo")
public class JcVideoFragment extends ZoomViewFragment {

    /**
     * 视频，图片地址请提前加入p中
     *
     */

    JCVideoPlayerStandard player;

    @Nullable
    String videoUrl;

    @Nullable
    String thumbUrl;

    View contentView;
    static String videoUrlKey="v_url";
    static String picUrlKey="p_url";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // contentView is built once in onCreate and handed back every time the view is recreated,
        // so it must leave its old parent first; Android refuses to add a view that already has a
        // parent.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        videoUrl=bigPicEntity.video_url;
        thumbUrl = bigPicEntity.img_url;

        player.setUp(videoUrl, 0, "");
        ImageLoadManager.loadImage(this,thumbUrl,player.thumbImageView);
        player.startVideo();

        return contentView;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent because no container exists yet in onCreate; this is what lets
        // onCreateView return the same view repeatedly.
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_jc_video_layout, null);
        player = (JCVideoPlayerStandard) contentView.findViewById(R.id.videoplayer);
        // 不需要返回设置，所以隐藏了
        player.backButton.setVisibility(View.GONE);
        player.titleTextView.setVisibility(View.GONE);
        // 播放时的底部进度条
        player.bottomProgressBar.setVisibility(View.GONE);
        // 缓冲视频时的进度条
        player.loadingProgressBar.setVisibility(View.GONE);
        // 屏幕最下方进度条
        player.setShowLayoutBottom(false);
        player.setShowBottomProgressBar(false);
        bindView(contentView);
    }

    public static Bundle getBundle(String vUrl,String imgUrl ){
        Bundle bundle=new Bundle();
        bundle.putString(videoUrlKey,vUrl);
        bundle.putString(picUrlKey,imgUrl);
        return bundle;
    }
    public void setJcVideoPath(String video_url,String pic_url){
        // Does nothing before onCreate has built the player or after onDestroy has cleared it, and
        // also when either URL is empty.
        if(player==null||TextUtils.isEmpty(video_url)||TextUtils.isEmpty(pic_url)){
            return;
        }
        videoUrl=video_url;
        thumbUrl=pic_url;
        // Stops whatever is currently playing before the player is set up with the new source.
        JCVideoPlayer.releaseAllVideos();
        player.setUp(videoUrl, 0, "");
        ImageLoadManager.loadImage(this,thumbUrl,player.thumbImageView);
        player.startVideo();
    }

    public int getPlayProgress() {
        return player.getPlayProgress();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && player != null) {
            player.startVideo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            JCVideoPlayer.releaseAllVideos();
            // Once the player is cleared, the null checks in setJcVideoPath and setUserVisibleHint
            // turn later calls into no-ops.
            player = null;
        }
    }
}
