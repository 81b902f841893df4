/*
 * Shows one album item, either a video or a still picture, from the entity passed in its
 * arguments. A factory method packs the entity and playback flags into a Bundle, and onCreate
 * reads them back. onCreateView inflates the layout once, keeps it, and runs bindViews each time
 * the view is requested. bindViews picks video mode when the entity has a video URL and builds a
 * fresh player into the container; otherwise it loads the picture into the zoomable image view.
 * The visibility hint and the resume, pause and destroy callbacks then drive that player, and the
 * duration getters read from it while it exists.
 */
package com.cyrotec.app.mass.tools.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.activity.CommonPhotoAlbumActivity;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.entity.VideoPicUploadEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.ZoomImageView;
import com.cyrotec.app.sdk.media.video.player.AbstractPlayer;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

/**
 * @description:相册播放fragment
 */
@PageInfo(business = "jishi", owner = "李明", pageName = "工具-相册", pageSubtitle = "")
public class PhotoAlbumFragmentV1 extends YmtPluginFragment {
    private static final String KEY_VIDEO = "video";
    private static final String KEY_AUTO_PLAY = "isAutoPlay";
    private static final String KEY_CIRCLE_PLAY = "isCirclePlay";

    ProgressBar progressBar;
    private ZoomImageView imageView;
    private VideoPicUploadEntity videoEntity;
    FrameLayout playerContainer;
    private View rootView;
    private static final String KEY_FROM_PAGE = "from_page";
    private String fromPage;
    /**
     * Current player. It is non-null only in video mode, between bindViews and onDestroy, so every
     * lifecycle method and getter checks it for null.
     */
    AbstractPlayer player;
    private boolean defaultVisible = true;
    /**
     * Both flags default to true when their argument is missing, as with the single-argument
     * newInstance.
     */
    private boolean autoPlay;
    private boolean circlePlay;
    /**
     * Read only when bindViews builds a player, so setSourceType must be called before the view is
     * created for the player to receive it.
     */
    private String sourceType;
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The start and end tracing calls bracket the body of each lifecycle method, so new code
        // belongs between them.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // bindViews reads videoEntity with no null check, so the fragment must be created through
        // newInstance with a non-null entity.
        if (getArguments() != null) {
            videoEntity = getArguments().getParcelable(KEY_VIDEO);
            fromPage = getArguments().getString(KEY_FROM_PAGE);
            // With the single-argument newInstance neither key is present, so the getBoolean
            // defaults make autoPlay and circlePlay both true.
            autoPlay = getArguments().getBoolean(KEY_AUTO_PLAY, true);
            circlePlay = getArguments().getBoolean(KEY_CIRCLE_PLAY, true);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.cyrotec.app.mass.tools.fragment.PhotoAlbumFragmentV1", container);
        // The inflated view is kept across view recreation. A view can have only one parent, so a
        // reused view is detached from its old container before it is returned; adding it again
        // while still attached would throw.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_imgage_and_video, container, false);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }

        }
        // Runs on every call, so a reused view gets a new player or a reloaded image each time.
        bindViews(rootView);
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.cyrotec.app.mass.tools.fragment.PhotoAlbumFragmentV1");
        return view;
    }

    private void bindViews(View rootView) {
        progressBar = (ProgressBar) rootView.findViewById(R.id.pv_progress);
        imageView = (ZoomImageView) rootView.findViewById(R.id.ziv_image);
        playerContainer = (FrameLayout) rootView.findViewById(R.id.video_player);
        // A non-empty video URL selects video mode; an empty or null one shows the entity as a
        // picture.
        if (!TextUtils.isEmpty(videoEntity.getV_url())) {
            // In video mode the bar is hidden straight away rather than waiting for the preview
            // image to finish loading.
            progressBar.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(videoEntity.getPre_url())) {//加载预览图
                ImageLoadManager.loadImage(this, videoEntity.getPre_url(), imageView).onCompleted(o -> {
                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/fragment/PhotoAlbumFragmentV1$$Lambda$1", "rx");
                    progressBar.setVisibility(View.GONE);
                });
            }
            //播放视频
            if (player != null) {
                // A player left from an earlier bindViews is paused, taken out of the container
                // and destroyed before the new one replaces it, so the container never holds two
                // players.
                player.pause();
                playerContainer.removeView(player);
                player.onDestroy();
            }
            player = AbstractPlayer.VideoPlayerFactor.createPlayer(getContext());
            player.setVisibility(View.VISIBLE);
            player.setPreSrc(PicUtil.PicUrl4Scale(videoEntity.getPre_url(), -1, -1));
            player.setSource(sourceType);
            player.setVideoURI(Uri.parse(videoEntity.getV_url()));
            player.setIsCirclePlay(circlePlay);
            // Auto-play needs both the flag and a visible page. With autoPlay true on an
            // off-screen page this gives false, and setUserVisibleHint resumes the player later;
            // with autoPlay false the player never auto-plays.
            player.setAutoPlay(autoPlay ? getUserVisibleHint() : false);
            playerContainer.addView(player);
            try {
                // If starting throws OutOfMemoryError, the error is logged and the host activity
                // is finished, which leaves the page instead of keeping a player that failed to
                // start.
                player.start();
            } catch (OutOfMemoryError e) {
                LocalLog.log(e, "com/ymt360/app/mass/tools/fragment/PhotoAlbumFragmentV1");
                getAttachActivity().finish();//如果视频初始化失败，返回界面。
            }
            player.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The hash of this listener keys the fast-double-click check. A repeated tap
                    // returns early but still closes the click trace, because every exit must pair
                    // with the enter call.
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/tools/fragment/PhotoAlbumFragmentV1$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (player != null) {
                        // Checked again because onDestroy clears the player, and a tap can arrive
                        // after that.
                        player.onClickPlay();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {//播放图片
            // Image mode only pauses a player left from an earlier bind; it stays in the
            // container.
            if (player != null) player.pause();
            //加载预览图
            if (!TextUtils.isEmpty(videoEntity.getPre_url())) {
                // The preview URL takes precedence over the picture URL when it is non-empty. In
                // either case the progress bar hides only when the load completes.
                ImageLoadManager.loadOrignImage(this, videoEntity.getPre_url(), imageView).onCompleted(o -> {
                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/fragment/PhotoAlbumFragmentV1$$Lambda$2", "rx");
                    progressBar.setVisibility(View.GONE);
                });
            } else {
                ImageLoadManager.loadOrignImage(this, videoEntity.getP_url(), imageView).onCompleted(o -> {
                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/fragment/PhotoAlbumFragmentV1$$Lambda$3", "rx");
                    progressBar.setVisibility(View.GONE);
                });
            }
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/tools/fragment/PhotoAlbumFragmentV1$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Tapping the image toggles the photo info only when the host is a
                // CommonPhotoAlbumActivity; other hosts ignore the tap.
                if (getAttachActivity() != null && getAttachActivity() instanceof CommonPhotoAlbumActivity) {
                    ((CommonPhotoAlbumActivity) getAttachActivity()).hideOrShowPhotoInfo();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /** Where the page's video is shown; handed to its player. */
    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Leaves fromPage, autoPlay and circlePlay absent, so onCreate reads them as null, true and
     * true.
     */
    public static PhotoAlbumFragmentV1 newInstance(VideoPicUploadEntity videoEntity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_VIDEO, videoEntity);
        PhotoAlbumFragmentV1 videoBigPlayFragment = new PhotoAlbumFragmentV1();
        videoBigPlayFragment.setArguments(bundle);
        return videoBigPlayFragment;
    }

    /**
     * Writes every argument explicitly, so a false autoPlay or circlePlay passed here takes
     * effect.
     */
    public static PhotoAlbumFragmentV1 newInstance(VideoPicUploadEntity videoEntity, String fromPage, boolean autoPlay, boolean circlePlay) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_VIDEO, videoEntity);
        bundle.putString(KEY_FROM_PAGE, fromPage);
        bundle.putBoolean(KEY_AUTO_PLAY, autoPlay);
        bundle.putBoolean(KEY_CIRCLE_PLAY, circlePlay);
        PhotoAlbumFragmentV1 videoBigPlayFragment = new PhotoAlbumFragmentV1();
        videoBigPlayFragment.setArguments(bundle);
        return videoBigPlayFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view and player exist, and with no player there is
        // nothing to do.
        if (player == null) return;
        if (isVisibleToUser) {
            player.resume();
        } else {
            // Hiding rewinds to 0 before pausing, so when the page is shown again playback resumes
            // from the start.
            player.seek(0);
            player.pause();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.cyrotec.app.mass.tools.fragment.PhotoAlbumFragmentV1");
        super.onResume();
        // Mirrors setUserVisibleHint, so a page coming back to the foreground plays only if it is
        // the visible page.
        if (player != null) {
            if (getUserVisibleHint()) {
                player.resume();
            } else {
                player.seek(0);
                player.pause();
            }
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.mass.tools.fragment.PhotoAlbumFragmentV1");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown happens here and not when the view is destroyed, because rootView and its
        // player are kept across view recreation. Clearing player makes the duration getters
        // return 0 afterwards.
        if (player != null) {
            player.setVisibility(View.GONE);
            player.pause();
            playerContainer.removeView(player);
            player.onDestroy();
            player = null;
        }
    }

    /**
     * Both getters return 0 in image mode or after onDestroy, when there is no player.
     */
    public long getCurrentDuration() {
        return player == null ? 0 : player.getCurrentDuration();
    }

    public long getTotalDuration() {
        return player == null ? 0 : player.getDuration();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.cyrotec.app.mass.tools.fragment.PhotoAlbumFragmentV1");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.cyrotec.app.mass.tools.fragment.PhotoAlbumFragmentV1");
    }

}
