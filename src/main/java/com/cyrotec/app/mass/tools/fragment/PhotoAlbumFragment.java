/*
 * Shows one album item, either a video or an image, described by a parcelable entity. getInstance
 * stores the entity, and optionally the source page and an auto-play flag, in the arguments, and
 * onCreate reads them back with the same keys. onCreateView inflates the layout once and only
 * reattaches it on later calls, so initViews runs once per instance. initViews uses a video URL if
 * there is one, otherwise the preview URL, otherwise the picture URL. Visibility drives playback:
 * becoming visible calls playIfVisible, which polls every 100 ms until the player exists, and
 * becoming hidden releases all videos.
 */
package com.cyrotec.app.mass.tools.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrotec.app.lib.view.JCVideoPlayer;
import com.cyrotec.app.lib.view.JCVideoPlayerStandard;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.ToolsApp;
import com.cyrotec.app.mass.tools.activity.CommonPhotoAlbumActivity;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.entity.VideoPicUploadEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.ZoomImageView;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

import rx.functions.Action1;

@PageName("相册")
@PageID("sub_common_album")
public class PhotoAlbumFragment extends YmtPluginFragment {
    private static final String videoKey = "video";
    private static final String fromPageKey = "from_page";
    private static final String autoPlayKey = "isAutoPlay";

    private VideoPicUploadEntity videoEntity;
    private JCVideoPlayerStandard videoPlayer;
    private ZoomImageView imageView;
    ProgressBar progressBar;
    private View rootView;
    private String fromPage;
    private boolean autoPlay;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoEntity = getArguments().getParcelable(videoKey);
        fromPage = getArguments().getString(fromPageKey);
        // The default of true means instances made by the one-argument getInstance play
        // automatically once visible.
        autoPlay = getArguments().getBoolean(autoPlayKey, true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The root view outlives view destruction, so its image loads and click listener are set
        // up only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_imgage_and_video, container, false);
            initViews(rootView);
            onViewInflated();
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            onViewInflated();
        }
        return rootView;
    }

    private void onViewInflated() {
    }

    private void initViews(View view) {
        progressBar = (ProgressBar) view.findViewById(R.id.pv_progress);
        imageView = (ZoomImageView) view.findViewById(R.id.ziv_image);
        videoPlayer = (JCVideoPlayerStandard) view.findViewById(R.id.videoplayer);

        // The cast assumes the player's parent in the layout is a FrameLayout. The player is
        // stretched to full width and to the display height reported by DisplayUtil.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = DisplayUtil.getDisplayHeight();
        videoPlayer.setLayoutParams(layoutParams);

        // In the video branch the progress bar is hidden at once, with the thumbnail shown inside
        // the player. In both image branches it stays until the load-complete callback fires. For
        // example, an entity with an empty video URL and a preview URL loads only the preview.
        if (!TextUtils.isEmpty(videoEntity.getV_url())) {
            videoPlayer.setUp(videoEntity.getV_url(), 0, "");
            ImageLoader.getInstance().displayImage(videoEntity.getPre_url(), videoPlayer.thumbImageView);
            videoPlayer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(videoEntity.getPre_url())) {
            ImageLoadManager.loadOrignImage(this, videoEntity.getPre_url(), imageView).onCompleted(new Action1() {
                @Override
                public void call(Object o) {

                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            ImageLoadManager.loadOrignImage(this, videoEntity.getP_url(), imageView).onCompleted(new Action1() {
                @Override
                public void call(Object o) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unqualified hashCode here belongs to the anonymous listener, so rapid repeat
                // taps are filtered per listener, not per fragment.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    return;
                }

                LocalLog.log(v);

                // Only a CommonPhotoAlbumActivity host gets its photo info toggled; with any other
                // host the tap is just logged.
                if (getHostActivity() != null && getHostActivity() instanceof CommonPhotoAlbumActivity) {
                    ((CommonPhotoAlbumActivity) getHostActivity()).hideOrShowPhotoInfo();
                }
            }
        });


    }

    public static PhotoAlbumFragment getInstance(VideoPicUploadEntity videoEntity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(videoKey, videoEntity);

        PhotoAlbumFragment fragment = new PhotoAlbumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The extra values are read in onCreate under fromPageKey and autoPlayKey; leaving them out
     * gives a null page and auto-play on.
     */
    public static PhotoAlbumFragment getInstance(VideoPicUploadEntity videoEntity, String from_page, boolean autoPlay) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(videoKey, videoEntity);
        bundle.putString(fromPageKey, from_page);
        bundle.putBoolean(autoPlayKey, autoPlay);
        PhotoAlbumFragment fragment = new PhotoAlbumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // These callbacks can arrive before onCreateView has built the player, hence the null
        // handling in playIfVisible. Hiding calls releaseAllVideos, which is not limited to this
        // fragment's player.
        if (isVisibleToUser) {
            playIfVisible();
        } else if (videoPlayer != null) {
            JCVideoPlayer.releaseAllVideos();
        }

    }

    final void playIfVisible() {
        if (videoPlayer != null) {
            // Playback starts only while still visible, with a non-empty video URL and autoPlay
            // set; an image-only entity never starts anything.
            if (getUserVisibleHint() && videoEntity != null && !TextUtils.isEmpty(videoEntity.getV_url()) && autoPlay) {
                videoPlayer.startVideo();
            }
        } else {
            // views not ready yet, retry shortly
            ToolsApp.getHanler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getUserVisibleHint()) {
                        playIfVisible();
                    }
                }
            }, 100);
        }
    }


}
