/*
 * Plays one video chosen through intent extras and lets the user delete it. The video is either
 * read from a local path or first downloaded from a URL into ImageConstants.VIDEO_DIR. onCreate
 * reads the extras and builds the views. It then either sets the MediaPlayer data source and
 * starts playback through the shared VideoPlayerManager, or starts a download whose completion
 * does the same. When the caller is a draft page and the draft path is not an http URL, an
 * IVideoEditor preview handles replay, pause and resume instead. Deletion either removes the file
 * and broadcasts INTENT_REMOVED_RECORDED, or posts a delete event whose result comes back through
 * onDeletedVideo via the event binder.
 */
package com.cyrotec.app.sdk.media.tool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.dynamicload.pluginConnector.PluginApp;
import com.cyrotec.app.image.ImageConstants;
import com.cyrotec.app.lib.download.DownloadTask;
import com.cyrotec.app.lib.download.YmtDownLoad;
import com.cyrotec.app.lib.download.listener.FileDownloadListener;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.entity.SavedPicPath;
import com.cyrotec.app.plugin.common.entity.VideoPicPreviewEntity;
import com.cyrotec.app.plugin.common.manager.EventManagerHelper;
import com.cyrotec.app.plugin.common.manager.VideoPlayerManager;
import com.cyrotec.app.plugin.common.ui.dialog.YMTDialogUtil;
import com.cyrotec.app.plugin.common.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.router.YMTIntent;
import com.cyrotec.app.sdk.media.editor.VideoEditorFactory;
import com.cyrotec.app.sdk.media.editor.interfaces.IVideoEditor;
import com.cyrotec.app.sdk.media.tool.R;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.util.DisplayUtil;
import com.cyrotec.app.util.ToastUtil;

import java.io.File;

/**
 * 视频预览应当实现的行为
 * 1.预览的是已上传的视频，则先下载，下载完成后播放
 * 2.播放本地视频，直接播放（前提要文件存在）,本地上传的视频修改成显示删除
 */
@PageInfo(pageName = "工具-新版本视频预览页面", owner = "王小明", business = "jishi", pageSubtitle = "")
public class VideoPlayerActivity extends YmtPluginActivity implements View.OnClickListener, IVideoEditor.VideoPreviewListener {

    public static final int KEY_REQUEST_CODE = 128;
    private static final int MAX_PROGRESS = 100;
    private static final int DEFAULT_PROGRESS = 0;

    /**
     * Intent extra keys read in onCreate and written by getIntent2Me. The file type travels as a
     * String and is parsed to an int in onCreate.
     */
    private static final String FILE_PATH_OR_URL_KEY = "filePathOrUrl";
    private static final String VIDEO_FILE_TYPE_KEY = "videoFileType";
    private static final String FROM_PAGE = "page_from";
    /**
     * Page markers compared with fromPage. They choose how onDeleteVideo and onDeletedVideo remove
     * a published video.
     */
    private static final String TOP_LINE_EDIT_PAGE = "top_line";
    private static final String USER_INFO_EDIT_PAGE = "from_user_info_edit_page";
    private static final String VIDEO_PREVIEW_IMG_URL_KEY = "videoPreviewImgUrl";
    private static final String VIDEO_SUPPORT_DELETE = "video_support_delete";
    private String fromPage;
    /**
     * Starts as the intent extra. It is replaced by a local path when a saved copy is found or a
     * download completes, and the former URL then moves to originalFileUrl.
     */
    String filePathOrUrl;
    /**
     * True when playback can start from a file on disk without downloading first. The completed
     * download callback sets it afterwards.
     */
    boolean isLocalFile;
    /**
     * 1:本地录制
     * 2:网络上 已发布
     * 3:网络上 草稿
     * 4:分享视频 本地已保存 可能是网络上的也可能是本地录制的
     */
    private int videoFileType;
    /**
     * Placeholder image. It is shown while a download runs and hidden once the MediaPlayer is
     * prepared.
     */
    ImageView iv_preview;
    SurfaceView sv_video;
    /**
     * Replay overlay. It is shown when playback completes or the editor preview pauses, and
     * clicking it restarts from the beginning.
     */
    FrameLayout iv_replay;
    ProgressBar pb_video_loading;
    private TextView btn_delete_video;

    /**
     * Full-width params whose height follows the aspect of the loaded preview bitmap or of the
     * prepared video.
     */
    FrameLayout.LayoutParams layoutParamsCustom;
    private FrameLayout.LayoutParams layoutParamsDefault;

    /**
     * The same player is registered with videoPlayerManager, which starts, continues and releases
     * it.
     */
    MediaPlayer mediaPlayer;
    VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
    int videoWidth;
    int videoHeight;
    /**
     * Playback position and paused flag saved when the surface is destroyed. surfaceCreated reads
     * them to resume at that point.
     */
    int playingPosition;
    boolean isPlayingPaused;
    /**
     * Set when the player is prepared and cleared on completion, so the completion listener shows
     * the replay overlay once per preparation.
     */
    boolean isPrepared = false;
    private boolean supportDelete = true;
    /**
     * Network URL kept after filePathOrUrl has switched to a local file. It is used as the key of
     * the delete event and in the removal broadcasts.
     */
    String originalFileUrl;
    /**
     * Id returned by startTask. onDestroy cancels the task only when this is positive.
     */
    private int taskId;
    private DownloadTask downTask;
    /**
     * Set only by deletelocalVideo. onDeletedVideo tries to delete it again when a published
     * delete succeeds.
     */
    private File mDeleteFile;
    private String videoPreviewImgUrl;
    private IVideoEditor videoEditor;
    /**
     * True once the draft editor preview is built. It stops onCreate and replay from starting the
     * MediaPlayer.
     */
    private boolean isInitDraftPlayer = false;

    @Override
    public void onClick(View view) {
        // Ignores a click that XClickUtil reports as too soon after the last one, keyed by this
        // activity's hash code and the view.
        if (XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_replay) {//重新开始播放
            StatServiceUtil.trackEvent("video_replay");
            iv_replay.setVisibility(View.GONE);
            // With a draft editor, replay restarts the editor preview. The MediaPlayer branch
            // below is skipped because isInitDraftPlayer is then true.
            if (videoEditor != null) {
                videoStart();
            }
            if (mediaPlayer != null && !isInitDraftPlayer) {
                // Pausing before seekTo(0) makes the restart begin from the first frame even if
                // playback is still running.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
                // Replaces the completion listener installed by configMediaPlayer. After a replay,
                // the overlay therefore shows on completion without the isPrepared and size
                // checks.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        //播放完成后显示重播按钮
                        iv_replay.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else if (id == R.id.btn_delete_video) {
            deleteVideo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        setContentView(R.layout.activity_video_player_small_screen);
        filePathOrUrl = getIntent().getStringExtra(FILE_PATH_OR_URL_KEY);
        fromPage = getIntent().getStringExtra(FROM_PAGE);
        // A failure reading the boolean extra falls back to allowing deletion.
        try {
            supportDelete = getIntent().getBooleanExtra(VIDEO_SUPPORT_DELETE, true);
        } catch (Exception e) {
            supportDelete = true;
        }

        try {
            // Integer.parseInt throws on a missing (null) or non-numeric extra. Either case falls
            // back to 2, VIDEO_TYPE_NETWORK_NORMAL.
            videoFileType = Integer.parseInt(getIntent().getStringExtra(VIDEO_FILE_TYPE_KEY));
        } catch (Exception e) {
            videoFileType = 2;
        }

        videoPreviewImgUrl = getIntent().getStringExtra(VIDEO_PREVIEW_IMG_URL_KEY);
        // initView runs before the draft check below. Delete-button visibility and the preview
        // image therefore follow the type from the intent, not a type changed afterwards.
        this.initView();
        // For the two draft pages, a local draft path is previewed through the editor. An http
        // draft path is instead treated as a normal network video to download.
        if ("new_agriculture".equals(fromPage) || "market_publish".equals(fromPage)) {
            if (SavedPicPath.getDraft() != null) {
                if (!SavedPicPath.getDraft().getVideoPath().startsWith("http")) {
                    initDraftPlayer();
                } else {
                    //与videoFileType==2的逻辑一样
                    videoFileType = 2;
                    filePathOrUrl = SavedPicPath.getDraft().getVideoPath();
                }
            }
        }

        // Types 1 and 3 count as local straight away, and short-circuiting then skips the lookup.
        // Types 2 and 4 count as local only if a saved copy is found, and that lookup also
        // rewrites filePathOrUrl.
        isLocalFile = videoFileType == VIDEO_TYPE_LOCAL_RECORDED_FILE || videoFileType == VIDEO_TYPE_NETWORK_CACHED || isMyPublishedSavedLocally();
        // The MediaPlayer is created even in draft mode, so the surface callbacks and onDestroy
        // always have a player.
        this.initMediaPlayer();

        if (isLocalFile) {
            this.configMediaPlayer(filePathOrUrl);
            // In draft mode the MediaPlayer gets a data source but is never started here, because
            // the editor does the playing.
            if (!isInitDraftPlayer) {
                this.startPlayingVideo();
            }
        } else {
            downloadNetworkVideo();
        }
    }

    /**
     * Builds an editor preview from the saved draft: its video, background music, rotation and
     * clip range, rendered into fl_video_play. It registers this activity as the preview listener,
     * so onPreviewFinished pauses it.
     */
    private void initDraftPlayer() {
        videoEditor = VideoEditorFactory.createEditor(BaseYMTApp.getApp());
        videoEditor.setVideoPath(SavedPicPath.getDraft().getVideoPath());
        videoEditor.setMusic(SavedPicPath.getDraft().getBgmPath(), "", 1.0f, 0.5f);
        videoEditor.setRenderRotation(SavedPicPath.getDraft().getRotation());
        videoEditor.setCutFromTime(SavedPicPath.getDraft().getClipStartTime(), SavedPicPath.getDraft().getClipEndTime());
        videoEditor.initWithPreview((FrameLayout) findViewById(R.id.fl_video_play));
        videoEditor.setVideoPreviewListener(this);
        videoEditor.startPlayFromTime();
        isInitDraftPlayer = true;
    }

    /**
     * 根据URL规则，从本地查找已保存的文件，找到则改为播放本地文件
     *
     * @return 本地是否已保存
     */
    private boolean isMyPublishedSavedLocally() {
        // Only types 2 and 4 can have a saved copy. Other types return false without touching any
        // path.
        if (videoFileType != VIDEO_TYPE_NETWORK_NORMAL && videoFileType != VIDEO_TYPE_MY_PUBLISHED) {
            return false;
        }
        // A null result means no local copy exists for this URL.
        String localFilePath = StringUtil.findFilePathFromURL(filePathOrUrl);

        if (localFilePath != null) {
            // On a hit, the URL is kept so that delete events and broadcasts still use the network
            // address.
            originalFileUrl = filePathOrUrl;
            filePathOrUrl = localFilePath;
            return true;
        }
        return false;

    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        // Resets the new player to its idle state before it is configured.
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Registering the player lets the manager's play, continue, replay and release calls act
        // on it.
        videoPlayerManager.setMediaPlayer(mediaPlayer);
    }

    private void initView() {
        // Height is screen width × default height / default width, multiplied before the integer
        // division. For example, defaults of 4 wide by 3 high on a 1080 px screen give 810 px.
        layoutParamsDefault = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenWidth() * VideoPlayerManager.defaultVideoHeight() / VideoPlayerManager.defaultVideoWidth());
        layoutParamsDefault.gravity = Gravity.CENTER;
        btn_delete_video = (TextView) findViewById(R.id.btn_delete_video);
        // The fast-click guard here is keyed by this listener's hash code rather than the
        // activity's.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    return;
                }
                onBackPressed();
            }
        });
        // The delete button appears only for types 1 and 4, and only when the caller allows
        // deletion.
        boolean isShowDeleteButton = (videoFileType == VIDEO_TYPE_LOCAL_RECORDED_FILE || videoFileType == VIDEO_TYPE_MY_PUBLISHED) && supportDelete;
        btn_delete_video.setVisibility(isShowDeleteButton ? View.VISIBLE : View.GONE);
        btn_delete_video.setOnClickListener(this);
        iv_replay = (FrameLayout) findViewById(R.id.iv_replay);
        iv_replay.setVisibility(View.GONE);
        iv_replay.setOnClickListener(this);
        iv_preview = (ImageView) findViewById(R.id.iv_preview);
        iv_preview.setVisibility(View.GONE);
        iv_preview.setLayoutParams(layoutParamsDefault);
        iv_preview.setOnClickListener(this);
        pb_video_loading = (ProgressBar) findViewById(R.id.pb_video_loading);
        pb_video_loading.setVisibility(View.GONE);
        sv_video = (SurfaceView) findViewById(R.id.sv_video);
        sv_video.setLayoutParams(layoutParamsDefault);
        sv_video.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceDestroyed(SurfaceHolder sh) {
                LogUtil.e("surfaceDestroyed");
                // An IllegalStateException from a player in an unsuitable state is swallowed,
                // leaving nothing saved.
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        playingPosition = mediaPlayer.getCurrentPosition();
                        mediaPlayer.pause();
                        isPlayingPaused = true;
                    }
                } catch (IllegalStateException e) {

                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder sh) {
                LogUtil.e("surfaceCreated playingPosition:" + playingPosition);
                try {
                    // Each new surface must be attached again because the old one was destroyed.
                    mediaPlayer.setDisplay(sv_video.getHolder());
                    // If continuing at the saved position throws IllegalStateException, the
                    // manager replays the video from the start instead.
                    if (isPlayingPaused) {
                        try {
                            videoPlayerManager.continuePlayingVideo(playingPosition);
                        } catch (IllegalStateException e) {
                            LogUtil.e(e.getMessage());
                            videoPlayerManager.replayVideo();
                        }
                        isPlayingPaused = false;
                    }
                } catch (IllegalStateException e) {

                }

            }

            @Override
            public void surfaceChanged(SurfaceHolder sh, int format, int width, int height) {
                LogUtil.e("surfaceChanged" + " format:" + format + " width:" + width + " height:" + height);

            }
        });
        // Only type 2 loads a thumbnail, and the thumbnail is made visible only while a download
        // runs.
        if (videoFileType == VIDEO_TYPE_NETWORK_NORMAL) {
            ImageLoader.getInstance().displayImage(videoPreviewImgUrl, iv_preview, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    // A failed thumbnail is replaced by a centred waiting drawable.
                    iv_preview.setScaleType(ImageView.ScaleType.CENTER);
                    iv_preview.setImageResource(R.drawable.wait_loading_video);
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // The view is resized when the bitmap's size differs from the default size.
                    // For example, a 720×1280 bitmap on a 1080 px screen gives 1080 × 1280 / 720 =
                    // 1920 px.
                    if (bitmap != null && (bitmap.getWidth() != VideoPlayerManager.defaultVideoWidth() || bitmap.getHeight() != VideoPlayerManager.defaultVideoHeight())) {
                        //读取返回的宽高成比例
                        layoutParamsCustom = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenWidth() * bitmap.getHeight() / bitmap.getWidth());
                        layoutParamsCustom.gravity = Gravity.CENTER;
                        iv_preview.setLayoutParams(layoutParamsCustom);
                    }
                    iv_preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        }
    }

    /**
     * Values of videoFileType, parsed from the type extra.
     */
    public static final int VIDEO_TYPE_LOCAL_RECORDED_FILE = 1;
    public static final int VIDEO_TYPE_NETWORK_NORMAL = 2;
    public static final int VIDEO_TYPE_NETWORK_CACHED = 3;
    public static final int VIDEO_TYPE_MY_PUBLISHED = 4;

    private void downloadNetworkVideo() {
        final File file = new File(ImageConstants.VIDEO_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The saved name is the text after the last separator. For example, ".../v/abc.mp4"
        // becomes VIDEO_DIR/abc.mp4.
        final File saveFile = new File(file, filePathOrUrl.substring(filePathOrUrl.lastIndexOf(File.separator) + 1));
        downTask = YmtDownLoad.getInstance().create(filePathOrUrl, 2).setPath(saveFile.getAbsolutePath()).setListener(new FileDownloadListener() {
            @Override
            public void progress(DownloadTask task, int pro, int max) {

            }

            @Override
            public void paused(DownloadTask task, int pro, int max) {

            }

            @Override
            public void started(DownloadTask task) {
                // View changes are posted with runOnUiThread so they run on the main thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        iv_preview.setVisibility(View.VISIBLE);
                        pb_video_loading.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void completed(DownloadTask task, int pro, int max) {
                LogUtil.e("downloading onCompleted");
                // Playback switches to the downloaded file only if it exists as a regular file.
                // The URL is kept in originalFileUrl.
                if (saveFile.exists() && saveFile.isFile()) {
                    originalFileUrl = filePathOrUrl;
                    filePathOrUrl = saveFile.getAbsolutePath();
                    configMediaPlayer(filePathOrUrl);
                    isLocalFile = true;
                    startPlayingVideo();
                }
            }

            @Override
            public void error(DownloadTask task, Throwable e, int flag) {
                LogUtil.e("downloading onFail");
                // A partial file is removed. After 500 ms a failure toast is shown and the
                // activity closes.
                if (saveFile != null && saveFile.exists()) {
                    saveFile.delete();
                }
                iv_preview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(PluginApp.getInstance().getString(R.string.video_download_failed));
                        finish();
                    }
                }, 500);
            }
        });
        // The id is stored so that onDestroy can cancel an unfinished download.
        taskId = downTask.startTask();
    }

    /**
     * onResume and onPause act only on the draft editor. MediaPlayer pause and resume go through
     * the surface callbacks instead.
     */
    protected void onResume() {
        super.onResume();
        videoStart();
    }


    protected void onPause() {
        super.onPause();
        videoPause();
    }

    final void configMediaPlayer(String filePath) {
        try {
            // If the source cannot be set, a toast is posted and the activity finishes before any
            // listener is installed.
            mediaPlayer.setDataSource(filePath);
        } catch (Exception e) {
            if (iv_preview != null) {
                iv_preview.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(PluginApp.getInstance().getString(R.string.video_loading_failed));
                    }
                });
            }
            finish();
            return;
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(final MediaPlayer mp) {

                LogUtil.e("mediaPlayer onPrepared");
                // The prepared work runs on the main thread because it touches views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isPrepared = true;
                        iv_replay.setVisibility(View.GONE);
                        iv_preview.setVisibility(View.GONE);
                        videoWidth = mediaPlayer.getVideoWidth();
                        videoHeight = mediaPlayer.getVideoHeight();
                        // Resizes to the real aspect when the size differs from the default. For
                        // example, a 720×1280 video on a 1080 px screen gets height 1920 px.
                        if (videoWidth != 0 && videoHeight != 0 && (videoWidth != VideoPlayerManager.defaultVideoWidth() || videoHeight != VideoPlayerManager.defaultVideoHeight())) {
                            //读取返回的宽高成比例
                            layoutParamsCustom = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenWidth() * videoHeight / videoWidth);
                            layoutParamsCustom.gravity = Gravity.CENTER;
                            sv_video.setLayoutParams(layoutParamsCustom);
                        }
                        // Playback starts here only when the width and height are both nonzero.
                        if (videoHeight != 0 && videoWidth != 0) {
                            pb_video_loading.setVisibility(View.GONE);
                            //播放
                            mp.start();
                        }
                    }
                });

            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer arg0) {
                // The overlay appears only for a prepared video with known size. Clearing
                // isPrepared keeps it from reappearing until the next preparation.
                if (videoHeight != 0 && videoWidth != 0 && isPrepared) {
                    iv_replay.setVisibility(View.VISIBLE);
                    isPrepared = false;
                }
            }
        });
    }

    final void startPlayingVideo() {
        // A missing file shows a toast and closes the activity. Otherwise the manager is asked to
        // play after 300 ms, queued on the surface view.
        if (!new File(filePathOrUrl).exists()) {
            ToastUtil.showText(PluginApp.getInstance().getString(R.string.video_file_not_existing));
            finish();
        } else {
            sv_video.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoPlayerManager.playVideo();
                }
            }, 300);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the shared player, then detaches the download listener, whose callbacks touch
        // views and call finish, before cancelling the task and releasing the editor.
        videoPlayerManager.releaseMediaPlayer();
        if (downTask != null) {
            downTask.setListener(null);
        }
        if (taskId > 0) {
            YmtDownLoad.getInstance().cancelTask(taskId);
        }
        releasePlayer();
        super.onDestroy();
    }


    /**
     * Releases only the draft editor. The MediaPlayer is released through the manager.
     */
    private void releasePlayer() {
        if (videoEditor != null) {
            videoEditor.stopPlay();
            videoEditor.release();
        }
    }

    private void deleteVideo() {
        // isPlayingPaused is set only by surfaceDestroyed. In that case the current position is
        // stored again before the dialog opens.
        if (isPlayingPaused) {
            mediaPlayer.pause();
            playingPosition = mediaPlayer.getCurrentPosition();
        }
        // 本地视频
        final File file = new File(filePathOrUrl);
        // 删除本地视频/未发布的视频
        if (file.exists() && getWindow().isActive()) {
            YMTDialogUtil.createNormDialog(this, "是否删除该视频？", "", "删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    onDeleteVideo(file);
                    dialogInterface.dismiss();
                }
            }, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Cancelling resumes playback at the stored position if it had been paused.
                    if (isPlayingPaused) {
                        videoPlayerManager.continuePlayingVideo(playingPosition);
                    }
                    dialogInterface.dismiss();
                }
            }).showHorizontalButton(true).show();
        } else {
            ToastUtil.show(PluginApp.getInstance().getString(R.string.video_file_not_existing));
        }
    }

    /**
     * 用户确认删除视频的时候要处理的
     */
    final void onDeleteVideo(File file) {
        // Type 1 is deleted locally. Type 4 chooses by source page: the user-info page sends a
        // "user" delete event, the top-line page deletes locally, and any other page sends a
        // "supply" event and closes at once. Other types do nothing.
        if (videoFileType == VIDEO_TYPE_LOCAL_RECORDED_FILE) {
            //本地文件，通知已移除并返回
            deletelocalVideo(file);
        } else if (videoFileType == VIDEO_TYPE_MY_PUBLISHED) {
            if (USER_INFO_EDIT_PAGE.equals(fromPage)) {
                //个人信息修改页进入页面，通过Event删除
                EventManagerHelper.deletePublishVideo(originalFileUrl, "user");
            } else if (TOP_LINE_EDIT_PAGE.equals(fromPage)) {
                deletelocalVideo(file);
            } else {
                //删除发布过的视频，删除动作通过Event删除
                EventManagerHelper.deletePublishVideo(originalFileUrl, "supply");
                finish();
            }

        }
    }

    /**
     * Removes the file, kept in mDeleteFile.
     */
    private void deletelocalVideo(File file) {
        // The removal broadcast is sent before deletion, whatever its outcome. If the delete
        // fails, no toast or result follows and the activity stays open.
        StatServiceUtil.trackEvent("video_delete_recorded");
        YMTIntent intent = new YMTIntent();
        intent.setAction("INTENT_REMOVED_RECORDED");
        intent.putExtra("videoPreviewFilePath", videoPreviewImgUrl);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        mDeleteFile = file;
        if (mDeleteFile.delete()) {
            ToastUtil.showText(PluginApp.getInstance().getString(R.string.video_file_deleted));
            btn_delete_video.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent it = new Intent();
                    it.putExtra("has_removed_recorded", true);
                    // After one second it returns RESULT_OK with the has_removed_recorded extra
                    // and closes.
                    setResult(Activity.RESULT_OK, it);
                    finish();
                }
            }, 1000);
        }

    }

    /**
     * 删除已发布视频的结果回调
     */
    public void onDeletedVideo(Boolean isDeleteSucceed) {
        // Called on the main thread by the event binder. On failure it only shows a toast and
        // keeps the activity open.
        if (isDeleteSucceed) {
            // mDeleteFile is set only after a local delete. Its broadcast carries the thumbnail
            // URL.
            if (mDeleteFile != null && mDeleteFile.delete()) {
                ToastUtil.show(PluginApp.getInstance().getString(R.string.video_file_deleted));
                YMTIntent intent = new YMTIntent();
                intent.setAction("INTENT_REMOVED_RECORDED");
                intent.putExtra("videoPreviewFilePath", videoPreviewImgUrl);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }

            // Both branches broadcast INTENT_REMOVED_RECORDED with originalFileUrl as
            // videoPreviewFilePath before the activity closes.
            if (USER_INFO_EDIT_PAGE.equals(fromPage)) {
                new VideoPicPreviewEntity().setV_url(originalFileUrl);
                YMTIntent intent = new YMTIntent();
                intent.putExtra("videoPreviewFilePath", originalFileUrl);
                intent.setAction("INTENT_REMOVED_RECORDED");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } else {
                YMTIntent intent = new YMTIntent();
                intent.putExtra("videoPreviewFilePath", originalFileUrl);
                intent.setAction("INTENT_REMOVED_RECORDED");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            finish();
        } else {
            ToastUtil.show(PluginApp.getInstance().getString(R.string.delete_video_failed));
        }
    }


    /**
     * 这里封装一下好调用一点
     *
     * @param fileType    参考VIDEO_TYPE_*常量
     * @param filePathUrl 视频文件路径或URL
     * @return 返回intent如果需要的话可以设置requestCode
     */
    public static Intent getIntent2Me(Context ctx, String filePathUrl, String fileType, String thumbnailPicUrl) {
        // Passes an empty source page, which matches none of the page values this class compares.
        return getIntent2Me(ctx, filePathUrl, fileType, thumbnailPicUrl, "");
    }


    /**
     * The file type is passed as a String because onCreate parses it. The delete-support extra is
     * not set, so deletion defaults to allowed.
     */
    public static Intent getIntent2Me(Context ctx, String filePathUrl, String fileType, String thumbnailPicUrl, String fromPage) {
        Intent intent = newIntent(VideoPlayerActivity.class);
        intent.putExtra(FILE_PATH_OR_URL_KEY, filePathUrl);
        intent.putExtra(VIDEO_FILE_TYPE_KEY, fileType);
        intent.putExtra(VIDEO_PREVIEW_IMG_URL_KEY, thumbnailPicUrl);
        intent.putExtra(FROM_PAGE, fromPage);
        return intent;

    }

    /**
     * Acts only in draft mode. It hides the replay overlay and restarts the editor preview.
     */
    private void videoStart() {
        if (videoEditor != null) {
            iv_replay.setVisibility(View.GONE);
            videoEditor.startPlayFromTime();
        }
    }

    /**
     * Shows the replay overlay so the user can restart the paused editor preview.
     */
    private void videoPause() {
        if (videoEditor != null) {
            iv_replay.setVisibility(View.VISIBLE);
            videoEditor.pausePlay();
        }
    }

    @Override
    public void onPreviewProgress(int progress) {

    }

    @Override
    public void onPreviewFinished() {
        videoPause();
    }

    /**
     * Same extra name that deletelocalVideo puts in its result intent.
     */
    public static final String KEY_HAS_REMOVED_RECORDED = "has_removed_recorded";

}
