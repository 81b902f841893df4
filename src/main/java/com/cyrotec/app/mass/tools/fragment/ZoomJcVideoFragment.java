/*
 * Plays a single video in a video-player widget inside a zoom page. onCreate inflates the layout
 * once, hides the player's back button, title, and loading and bottom bars, and hands the view to
 * bindView. onCreateView then reuses that view, sets up the video and thumbnail from bigPicEntity,
 * and starts playback if the page is visible. updateVideo swaps in a new video at runtime.
 * setUserVisibleHint, updateVideo and onDestroy stop playback through the class-level
 * releaseAllVideos call.
 */
package com.cyrotec.app.mass.tools.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.lib.view.JCVideoPlayer;
import com.cyrotec.app.lib.view.JCVideoPlayerStandard;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.stat.annotation.PageInfo;

@PageInfo(business = "jishi", owner = "李明", pageName = "工具-视频播放", pageSubtitle = "")
public class ZoomJcVideoFragment extends ZoomViewFragment {
    JCVideoPlayerStandard videoPlayer;
    /**
     * Hold the URLs last set up, taken from bigPicEntity in onCreateView or passed to updateVideo.
     */
    String videoUrl, imageUrl;
    static String KEY_VIDEO_URL = "v_url";
    static String KEY_IMAGE_URL = "p_url";
    View contentView;
    public NBSTraceUnit _nbs_trace;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.cyrotec.app.mass.tools.fragment.ZoomJcVideoFragment", container);
        // contentView is created once in onCreate and reused, so it must be detached from any
        // earlier container before it is returned again.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // bigPicEntity comes from ZoomViewFragment and must be set before the view is created.
        videoUrl = bigPicEntity.video_url;
        imageUrl = bigPicEntity.img_url;
        videoPlayer.setUp(videoUrl, 0, "");
        ImageLoadManager.loadImage(this, imageUrl, videoPlayer.thumbImageView);
        // Only the visible page starts on creation; off-screen pages wait for
        // setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            videoPlayer.startVideo();
        }
        View view = contentView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.cyrotec.app.mass.tools.fragment.ZoomJcVideoFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the same view can be attached to whichever container
        // onCreateView receives.
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_jc_video_layout, null);
        videoPlayer = (JCVideoPlayerStandard) contentView.findViewById(R.id.videoplayer);
        // Hides the player's own controls so that only the video and its thumbnail show.
        videoPlayer.backButton.setVisibility(View.GONE);
        videoPlayer.titleTextView.setVisibility(View.GONE);
        videoPlayer.bottomProgressBar.setVisibility(View.GONE);
        videoPlayer.loadingProgressBar.setVisibility(View.GONE);
        videoPlayer.setShowLayoutBottom(false);
        videoPlayer.setShowBottomProgressBar(false);
        bindView(contentView);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * Packs a video URL and a picture URL under the v_url and p_url keys.
     */
    public static Bundle newArguments(String v_url, String p_url) {
        Bundle result = new Bundle();
        result.putString(KEY_VIDEO_URL, v_url);
        result.putString(KEY_IMAGE_URL, p_url);
        return result;
    }

    public void updateVideo(String videoUrl, String imageUrl) {
        // The call is ignored after onDestroy has cleared the player, or when either URL is empty;
        // the current video then keeps playing.
        if (videoPlayer == null || TextUtils.isEmpty(videoUrl) || TextUtils.isEmpty(imageUrl)) {
            return;
        }
        this.videoUrl = videoUrl;
        this.imageUrl = imageUrl;
        // Players are released before set-up, so the old video stops before the new one starts.
        JCVideoPlayer.releaseAllVideos();
        videoPlayer.setUp(this.videoUrl, 0, "");
        ImageLoadManager.loadImage(this, this.imageUrl, videoPlayer.thumbImageView);
        videoPlayer.startVideo();
    }


    public int getPlayProgress() {
        // Reads straight from videoPlayer, so call this only between onCreate and onDestroy.
        return videoPlayer.getPlayProgress();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Playback restarts when the page becomes visible, and stops when the shown page is
        // swiped away. A page that the pager attaches again off screen is also told it is hidden;
        // it isn't resumed then, and the page that plays keeps playing.
        if (isVisibleToUser && videoPlayer != null) {
            videoPlayer.startVideo();
        } else if (videoPlayer != null && isResumed()) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases playback and drops the reference, so afterwards updateVideo and
        // setUserVisibleHint do nothing.
        if (videoPlayer != null) {//释放视频资源
            JCVideoPlayer.releaseAllVideos();
            videoPlayer = null;
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.cyrotec.app.mass.tools.fragment.ZoomJcVideoFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.mass.tools.fragment.ZoomJcVideoFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.cyrotec.app.mass.tools.fragment.ZoomJcVideoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.cyrotec.app.mass.tools.fragment.ZoomJcVideoFragment");
    }
}
