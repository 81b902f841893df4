/*
 * Shows one video on a zoom page: onCreate reads a parcelable "big_pic" argument, onCreateView
 * inflates the layout, and initViews builds a player, loads the preview image and starts playback
 * when a video URL exists. Player callbacks hide the preview image and play button when playback
 * starts and show them again on completion, while a tap on the play button is passed to the
 * player. The lifecycle overrides wrap each super call in tracing session hooks.
 */
package com.cyrotec.app.mass.tools.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.media.video.OnVideoPlayListener;
import com.cyrotec.app.sdk.media.video.player.AbstractPlayer;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * 查看视频子页面
 */
@PageInfo(business = "jishi", owner = "张三", pageName = "工具-查看视频子页面", pageSubtitle = "")
public class ZoomVideoFragment extends ZoomViewFragment {
    /**
     * Filled in onCreate from the "big_pic" argument and may be null, so initViews checks it
     * before reading img_url or video_url.
     */
    com.cyrotec.app.plugin.common.entity.BigPicEntity bigPic;

    public com.networkbench.agent.impl.instrumentation.NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create-end hook runs after the argument is
        // read, so the traced span covers both.
        com.networkbench.agent.impl.instrumentation.NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        bigPic = getArguments().getParcelable("big_pic");
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    /**
     * Set in initViews from view_container and passed to bindView; inside onCreateView the
     * parameter of the same name hides this field and means the parent group.
     */
    private View container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.cyrotec.app.mass.tools.fragment.ZoomVideoFragment", container);
        // Inflated with a null parent, so the parent group only reaches the tracing hook.
        View view = inflater.inflate(R.layout.fragment_zoomvideo, null);
        initViews(view);
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.cyrotec.app.mass.tools.fragment.ZoomVideoFragment");
        return view;
    }


    /**
     * Both views are hidden together when playback starts and shown together on completion.
     */
    ImageView previewImage;
    ImageView playButton;

    private void initViews(View contentView) {
        // 播放器
        FrameLayout frameLayout = (FrameLayout) contentView.findViewById(R.id.fl_video);
        // A new player is made each time the view is created; it is a local captured by the click
        // listener below.
        AbstractPlayer player = AbstractPlayer.VideoPlayerFactor.createPlayer(getContext());
        frameLayout.addView(player);
        // Auto play is on and looping is off, so one run ends in onCompletion, which brings back
        // the preview and play button.
        player.setAutoPlay(true);
        player.setIsCirclePlay(false);
        player.hidePauseIcon(true);
        previewImage = (ImageView) contentView.findViewById(R.id.iv_preview);
        playButton = (ImageView) contentView.findViewById(R.id.iv_play);
        container = contentView.findViewById(R.id.view_container);
        if (bigPic != null) {
            ImageLoader.getInstance().displayImage(bigPic.img_url, previewImage);
        }
        // Without a non-empty video URL nothing starts, so the preview and play button stay
        // visible.
        if (bigPic != null && !TextUtils.isEmpty(bigPic.video_url)) {
            player.setVideoURI(Uri.parse(bigPic.video_url));
            player.start();
        }
        player.setOnPlayStateChangedListener(new OnVideoPlayListener() {
            @Override
            public void onStart() {
                playButton.setVisibility(View.GONE);
                previewImage.setVisibility(View.GONE);
            }

            // Pausing changes no views, so the overlays stay hidden until completion.
            @Override
            public void onPause() {

            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setVisibility(View.VISIBLE);
                previewImage.setVisibility(View.VISIBLE);
            }
        });
        // Runs only after every view has been found and the listeners are set.
        bindView(container);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The double-click check is keyed on the listener's hashCode; an early return
                // still calls the exit hook so enter and exit stay paired.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/tools/fragment/ZoomVideoFragment$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                player.onClickPlay();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ViewTreeObserver vto = previewImage.getViewTreeObserver();
        // The listener removes itself on its first call, so it runs once after measuring. It
        // copies the preview's measured width to the play button's layout width and the preview's
        // measured height to its own layout height. It returns true so that frame still draws.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                previewImage.getViewTreeObserver().removeOnPreDrawListener(this);
                int width = previewImage.getMeasuredWidth();
                int height = previewImage.getMeasuredHeight();
                playButton.getLayoutParams().width = width;
                previewImage.getLayoutParams().height = height;
                return true;
            }
        });

    }


    @Override
    public void onPause() {
        // The pause hook runs before super.onPause, while resume and start use a begin hook before
        // super and an end hook after it.
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.cyrotec.app.mass.tools.fragment.ZoomVideoFragment");
        super.onResume();
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.mass.tools.fragment.ZoomVideoFragment");
    }

    @Override
    public void onStart() {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.cyrotec.app.mass.tools.fragment.ZoomVideoFragment");
        super.onStart();
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.cyrotec.app.mass.tools.fragment.ZoomVideoFragment");
    }


}
