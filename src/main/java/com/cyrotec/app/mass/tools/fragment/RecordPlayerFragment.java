/*
 * Shows a recorded video in a zoomable fragment: a preview image and play button sit over a
 * VideoView, and the video starts playing automatically right after the views are built. The
 * entity read from the arguments in onCreate supplies the preview image URL and the video URL.
 * initViews wires every listener, and playVideo and downloadVideo act on the views it looked up.
 * Tapping the circular progress view downloads the video into the camera folder of external
 * storage, reporting percent progress back on the UI thread. dismiss detaches and cancels any
 * running download and releases the progress view.
 */
package com.cyrotec.app.mass.tools.fragment;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.lib.download.DownloadTask;
import com.cyrotec.app.lib.download.YmtDownLoad;
import com.cyrotec.app.lib.download.listener.FileDownloadListener;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.view.CirclePercentView;
import com.cyrotec.app.plugin.common.entity.BigPicEntity;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import java.io.File;

/**
 * Fragment lifecycle methods are wrapped by AppMethodBeat and NBS tracing calls; these bracket
 * each method and do not change what the fragment does.
 */
@NBSInstrumented
public class RecordPlayerFragment extends ZoomViewFragment {
    /**
     * Plays the remote video; playVideo only touches it once initViews has assigned it.
     */
    private VideoView videoView;
    /**
     * Shows the entity's image until playback starts, and again when playback completes.
     */
    ImageView previewImage;
    /**
     * Hidden while the video plays and shown again on completion; its post() is also how download
     * callbacks reach the UI thread.
     */
    ImageView playButton;
    private View mediaContainer;
    /**
     * Set once in onCreate from the "big_pic" argument; when null, initViews skips all media setup
     * and playVideo does nothing.
     */
    BigPicEntity bigPicEntity;
    /**
     * Set on entering downloadVideo and cleared in the completed or error callback, so taps during
     * a download start nothing new.
     */
    boolean downloading = false;
    /**
     * The most recent download, kept so a new download or dismiss can cancel it by id.
     */
    @Nullable private DownloadTask downloadTask;
    private ImageView closeButton;
    /**
     * Doubles as the download button and the percent indicator.
     */
    CirclePercentView progressView;
    private MediaController mediaController;

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(31522);
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        bigPicEntity = getArguments().getParcelable("big_pic");
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
        AppMethodBeat.o(31522);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(31523);
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.cyrotec.app.mass.tools.fragment.RecordPlayerFragment", container);
        View view = inflater.inflate(R.layout.fragment_recod_video_layout, null);
        initViews(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.cyrotec.app.mass.tools.fragment.RecordPlayerFragment");
        AppMethodBeat.o(31523);
        return view;
    }

    /**
     * Sets no arguments, so the caller must supply a bundle with "big_pic" before the fragment is
     * created.
     */
    public static RecordPlayerFragment newInstance() {
        AppMethodBeat.i(31524);
        RecordPlayerFragment fragment = new RecordPlayerFragment();
        AppMethodBeat.o(31524);
        return fragment;
    }

    /**
     * Looks up the views first, then registers the close, completion, pre-draw, download and play
     * handlers only when the entity exists.
     */
    private void initViews(View view) {
        AppMethodBeat.i(31525);
        videoView = (VideoView) view.findViewById(R.id.vv);
        previewImage = (ImageView) view.findViewById(R.id.iv_preview);
        playButton = (ImageView) view.findViewById(R.id.iv_play);
        mediaContainer = view.findViewById(R.id.view_container);
        mediaController = new MediaController(getContext());
        videoView.setMediaController(mediaController);
        closeButton = (ImageView) view.findViewById(R.id.iv_close_media_video);
        progressView = (CirclePercentView) view.findViewById(R.id.circle_percent_progress);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(31512);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Rapid repeat taps, as judged by XClickUtil keyed on this listener's hash, are
                // dropped before anything else runs.
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    NBSActionInstrumentation.onClickEventExit();
                    AppMethodBeat.o(31512);
                    return;
                }
                LocalLog.log(view);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
                AppMethodBeat.o(31512);
            }
        });
        if (bigPicEntity != null) {
            ImageLoader.getInstance().displayImage(bigPicEntity.img_url, previewImage);
            // Passes the media container to the zoom base class.
            bindView(mediaContainer);
            // Replaces the controller set a few lines earlier with a fresh one for the same
            // context.
            videoView.setMediaController(new MediaController(getContext()));
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    AppMethodBeat.i(31543);
                    AppMethodBeat.i(31533);
                    playButton.setVisibility(View.VISIBLE);
                    previewImage.setVisibility(View.VISIBLE);
                    AppMethodBeat.o(31533);
                    AppMethodBeat.o(31543);
                }
            });

            previewImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    AppMethodBeat.i(31505);
                    previewImage.getViewTreeObserver().removeOnPreDrawListener(this);
                    int width = previewImage.getMeasuredWidth();
                    int height = previewImage.getMeasuredHeight();
                    playButton.getLayoutParams().width = width;
                    previewImage.getLayoutParams().height = height;
                    AppMethodBeat.o(31505);
                    // Returning true lets the current draw proceed.
                    return true;
                }
            });

            progressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(31517);
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                        NBSActionInstrumentation.onClickEventExit();
                        AppMethodBeat.o(31517);
                        return;
                    }
                    LocalLog.log(view);
                    AppMethodBeat.i(31532);
                    // Uses the entity's video URL; repeated taps while a download runs are ignored
                    // inside downloadVideo.
                    RecordPlayerFragment.this.downloadVideo(bigPicEntity.video_url);
                    AppMethodBeat.o(31532);
                    NBSActionInstrumentation.onClickEventExit();
                    AppMethodBeat.o(31517);
                }
            });
            // A Handler built on the UI thread posts to its looper, so autoplay runs only after
            // the current layout pass finishes, not during onCreateView.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(31508);
                    AppMethodBeat.i(31530);
                    if (playButton != null) {
                        // Autoplays once, then installs the play button handler so later taps
                        // replay the same URI.
                        playVideo();
                        playButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppMethodBeat.i(31510);
                                NBSActionInstrumentation.onClickEventEnter(view, this);
                                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                                    NBSActionInstrumentation.onClickEventExit();
                                    AppMethodBeat.o(31510);
                                    return;
                                }
                                LocalLog.log(view);
                                AppMethodBeat.i(31531);
                                playVideo();
                                AppMethodBeat.o(31531);
                                NBSActionInstrumentation.onClickEventExit();
                                AppMethodBeat.o(31510);
                            }
                        });
                    }
                    AppMethodBeat.o(31530);
                    AppMethodBeat.o(31508);
                }
            });
        }
        AppMethodBeat.o(31525);
    }

    /**
     * Sets the URI again on every call, so each call restarts playback from the beginning and
     * hides the overlay. Does nothing if the views or the entity are missing.
     */
    final void playVideo() {
        AppMethodBeat.i(31526);
        if (videoView != null && bigPicEntity != null && playButton != null && previewImage != null) {
            Uri uri = Uri.parse(bigPicEntity.video_url);
            videoView.setVideoURI(uri);
            videoView.start();
            playButton.setVisibility(View.GONE);
            previewImage.setVisibility(View.GONE);
        }
        AppMethodBeat.o(31526);
    }


    /**
     * Ignores calls while a download runs. Otherwise it builds the target file, cancels the
     * previous task, logs a stat event and starts a new task. Its callbacks post UI work through
     * playButton because they may arrive off the UI thread.
     */
    final void downloadVideo(String url) {
        AppMethodBeat.i(31527);
        if (downloading) {
            AppMethodBeat.o(31527);
            return;
        }

        downloading = true;
        final File file = createDownloadFile(url);

        if (downloadTask != null) {
            YmtDownLoad.getInstance().cancelTask(downloadTask.getId());
        }
        StatServiceUtil.trackEvent("record_video", "function", "record_download");
        // The second create argument is passed through unchanged to YmtDownLoad.
        downloadTask = YmtDownLoad.getInstance().create(url,2).setPath(file.getAbsolutePath()).setListener(new FileDownloadListener() {

            @Override
            public void paused(DownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            public void completed(DownloadTask task, int soFarBytes, int totalBytes) {

                AppMethodBeat.i(31499);
                // Cleared before the file check, so a completed download always unlocks further
                // downloads, even when no file is found.
                downloading = false;

                if (file.exists() && file.isFile()) {
                    StatServiceUtil.trackEvent("record_video", "function", "record_download_completed");
                    playButton.post(new Runnable() {
                        @Override
                        public void run() {
                            AppMethodBeat.i(31494);
                            AppMethodBeat.i(31504);
                            // Runs on the UI thread after the file check, adding the saved file to
                            // the gallery and resetting the progress ring to 0.
                            PicUtil.saveBmp2Gallery(file);
                            progressView.startAnimProgress(0,0);
                            AppMethodBeat.o(31504);
                            AppMethodBeat.o(31494);
                        }
                    });
                }

                AppMethodBeat.o(31499);
            }

            @Override
            public void error(DownloadTask task, Throwable e, int errorCode) {
                AppMethodBeat.i(31500);
                // Unlocks downloading, then shows a failure toast and zeroes the ring on the UI
                // thread.
                downloading = false;

                playButton.post(new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.i(31496);
                        AppMethodBeat.i(31503);
                        ToastUtil.show("视频下载失败!");
                        progressView.setCurrent(0);
                        AppMethodBeat.o(31503);
                        AppMethodBeat.o(31496);
                    }
                });
                AppMethodBeat.o(31500);
            }

            @Override
            public void progress(DownloadTask task, int soFarBytes, int totalBytes) {
                AppMethodBeat.i(31501);
                // Multiplies as a long so large byte counts do not overflow int. For example,
                // 30,000,000 × 100 exceeds the int maximum, while 512 of 2048 bytes gives 51200 /
                // 2048 = 25 percent.
                final int percent = (int) (soFarBytes * 100L / totalBytes);
                playButton.post(new Runnable() {
                    @Override
                    public void run() {
                        AppMethodBeat.i(31506);
                        AppMethodBeat.i(31502);
                        progressView.startAnimProgress(percent,0);
                        AppMethodBeat.o(31502);
                        AppMethodBeat.o(31506);
                    }
                });
                AppMethodBeat.o(31501);
            }

        });
        // Starts only after the listener is attached, so no progress callback is missed.
        downloadTask.startTask();
        AppMethodBeat.o(31527);
    }

    @Override
    public void dismiss() {
        AppMethodBeat.i(31528);
        // Cleans up after the base dismiss. Clearing the listener first means a task still
        // finishing no longer posts to this fragment's views; the task is cancelled only when it
        // has a positive id.
        super.dismiss();
        if (downloadTask != null) {
            downloadTask.setListener(null);
            if (downloadTask.getId() > 0) {
                YmtDownLoad.getInstance().cancelTask(downloadTask.getId());
            }
        }

        if (progressView != null) {
            // Called only when initViews has run.
            progressView.destroy();
        }
        AppMethodBeat.o(31528);
    }

    @NonNull
    private File createDownloadFile(String url) {
        AppMethodBeat.i(31529);
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator +"DCIM" + File.separator + "Camera");// 相册目录
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir,
                url.substring(url.lastIndexOf(File.separator)+1));
        AppMethodBeat.o(31529);
        return file;
    }

    @Override
    public void onPause() {
        AppMethodBeat.i(31536);
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
        AppMethodBeat.o(31536);
    }

    @Override
    public void onResume() {
        AppMethodBeat.i(31535);
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.cyrotec.app.mass.tools.fragment.RecordPlayerFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.cyrotec.app.mass.tools.fragment.RecordPlayerFragment");
        AppMethodBeat.o(31535);
    }

    @Override
    public void onStart() {
        AppMethodBeat.i(31534);
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.cyrotec.app.mass.tools.fragment.RecordPlayerFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.cyrotec.app.mass.tools.fragment.RecordPlayerFragment");
        AppMethodBeat.o(31534);
    }
}
