/*
 * Previews a video clip between a start and end time, optionally with background music, and
 * returns the user's choice to the caller. onCreate reads the path, clip bounds, rotation,
 * duration text and source from the intent, builds the views, sets up a video editor preview
 * inside sv_video and starts playback. The editor and a separate MediaPlayer for music run
 * together: videoStart rewinds and starts both, videoPause pauses both and shows the replay
 * button, and the editor's finished callback shows replay again. Picking music in the dialog plays
 * a local file or downloads it first. Confirming writes the clip bounds and music path into the
 * shared draft and finishes with RESULT_OK.
 */
package com.cyrotec.app.sdk.media.tool.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.lib.download.DownloadTask;
import com.cyrotec.app.lib.download.YmtDownLoad;
import com.cyrotec.app.lib.download.listener.FileDownloadListener;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.entity.SavedPicPath;
import com.cyrotec.app.plugin.common.ui.dialog.YMTDialogUtil;
import com.cyrotec.app.plugin.common.util.ReflectUtil;
import com.cyrotec.app.plugin.common.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.media.editor.VideoEditorFactory;
import com.cyrotec.app.sdk.media.editor.interfaces.IVideoEditor;
import com.cyrotec.app.sdk.media.reader.VideoReaderFactory;
import com.cyrotec.app.sdk.media.tool.R;
import com.cyrotec.app.sdk.media.tool.entity.MusicEntity;
import com.cyrotec.app.sdk.media.tool.view.MusicChooseDialog;
import com.cyrotec.app.sdk.media.util.FileUtils;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import java.io.IOException;

/**
 * @ClassName VideoReviewV2Activity
 * @Description 集时视频播放页面新版
 */
@PageInfo(business = "jishi", owner = "王小明", pageName = "工具-新版本视频播放页面",pageSubtitle = "")
public class VideoReviewV2Activity extends YmtPluginActivity implements View.OnClickListener, IVideoEditor.VideoPreviewListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Replay overlay. It is shown whenever playback is paused or finished and hidden whenever
     * videoStart runs.
     */
    FrameLayout iv_replay;
    /**
     * Play overlay. onCreate and playVideo hide it, so playback starts without waiting for a tap.
     */
    private FrameLayout iv_play;
    private TextView iv_time;
    /**
     * Container the editor renders its preview into. The lifecycle methods check it for null so
     * they do nothing before initView has found it.
     */
    private FrameLayout sv_video;
    /**
     * Duration text from the caller. It is only displayed; clip timing comes from clip_start_time
     * and clip_end_time.
     */
    private String video_time;
    private String videoPreviewImgUrl;
    private View tv_music;
    private View tv_gif;

    /**
     * Stays null when the factory call in initVideoPlayer throws, so every use is null-checked.
     */
    IVideoEditor videoEditor;
    /**
     * Keys of the intent extras. getIntent2Me writes source, image URL, time, path and the three
     * flags. The clip time and rotation keys are only read, and onCreate parses them with
     * Integer.parseInt, so a caller must put them as decimal strings.
     */
    private static final String VIDEO_PREVIEW_SOURCE_KEY = "source";
    private static final String VIDEO_PREVIEW_IMG_URL_KEY = "videoPreviewImgUrl";
    private static final String VIDEO_PREVIEW_FROM_EDIT_KEY = "from_edit";
    private static final String VIDEO_PREVIEW_ADD_BGM_KEY = "add_bgm";
    private static final String VIDEO_PREVIEW_ADD_GIF_KEY = "add_gif";
    private static final String VIDEO_PREVIEW_TIME_KEY = "video_time";
    private static final String VIDEO_PREVIEW_CLIP_START_TIME = "clipStartTime";
    private static final String VIDEO_PREVIEW_CLIP_END_TIME = "clipEndTime";
    private static final String VIDEO_PREVIEW_ROTATION = "rotation";
    private static final String FILE_PATH_OR_URL_KEY = "videoPath";
    public static final String KEY_HAS_CONFIRMED = "has_removed_comfirmed";
    /**
     * Result extra holding the chosen music's local path. It is set only when that path is
     * non-empty at confirm time.
     */
    public static final String KEY_MUSIC_PATH = "music_path";
    String filePathOrUrl;
    /**
     * Created on the first tap of the music button and reused afterwards, so its listener is bound
     * only once.
     */
    MusicChooseDialog musicChooseDialog;
    /**
     * Last entity passed back by the dialog, possibly null. A non-null entity with a non-empty
     * link counts as "music selected" for confirm and for the back key.
     */
    MusicEntity musicEntitySelect;
    /**
     * At most one pending music download. Starting a new one cancels the previous one by id.
     */
    DownloadTask downloadTask;
    /**
     * Player for the background music. It is replaced on each selection and null when no music is
     * chosen.
     */
    MediaPlayer musicPlayer;

    /**
     * Caller tag sent with the stat events. The value "market_publish" makes confirm without music
     * update an existing draft.
     */
    String source;

    /**
     * Clip bounds in milliseconds. The draft duration divides their difference by 1000, and the
     * fallback end is 7 * 1000. For example, start 2000 and end 9500 give a duration of 7500 /
     * 1000 = 7 seconds, because integer division truncates.
     */
    int clip_start_time;
    int clip_end_time;
    /**
     * Rotation in degrees for the preview. It is applied only when greater than zero, so 0 or a
     * failed parse keeps the editor's default.
     */
    int rotation;

    @Override
    /**
     * 处理重播与播放按钮的点击，带防连续点击与事件统计
     */ public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A fast repeated tap returns early but still closes the click scope, so every enter call
        // is paired with an exit call.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/sdk/media/tool/activity/VideoReviewV2Activity");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        int id = v.getId();
        // Replay pauses and then starts, which restarts the editor through startPlayFromTime and
        // rewinds the music to 0. It runs only once sv_video has been found.
        if (id == R.id.iv_replay) {
            StatServiceUtil.b("video_replay");
            iv_replay.setVisibility(View.GONE);
            if (sv_video != null) {
                videoPause();
                videoStart();
            }
        } else if (id == R.id.iv_play) {
            playVideo();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Starts video and music together and hides the replay overlay.
     */
    private void videoStart() {
        iv_replay.setVisibility(View.GONE);
        if (videoEditor != null) {
            videoEditor.startPlayFromTime();
        }
        {
            if (musicPlayer != null) {
                // The music is sought to 0 before it starts, even if it was not playing, so it
                // lines up with the restarted video.
                musicPlayer.seekTo(0);
                musicPlayer.start();
            }
        }
    }

    @Override
    /**
     * 初始化集时播放页面，从 intent 参数中解析获得视频播放所需信息
     * 以及视频旋转角度，裁切后视频时间段，用于播放裁切视频
     * 设置屏幕沉浸式风格，以及各组件事件响应处理
     */ public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        setContentView(R.layout.activity_video_player_reviewer_v2);
        findViewById(R.id.tv_next_step).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/sdk/media/tool/activity/VideoReviewV2Activity$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Both confirm events are sent on every confirm, with or without music.
                StatServiceUtil.a(new String[]{"MediaPickPage", "function", "review_confirm", "source",source});
                StatServiceUtil.a(new String[]{"stat_media_pick", "function", "review_success", "source", source});
                // Music is selected. The bgm is applied only if the track already has a local
                // path. If its download is still running, the result is RESULT_OK with an empty
                // intent and no music path.
                if (musicEntitySelect != null && !TextUtils.isEmpty(musicEntitySelect.link)) {//选择了音乐
                    Intent intent = new Intent();
                    if (!TextUtils.isEmpty(musicEntitySelect.localPath)) {
                        if (videoEditor != null) {
                            videoEditor.setBgmPath(musicEntitySelect.localPath);
                        }
                        // Without an existing draft, one is created and filled with the video path
                        // and clip bounds. For start 0 and end 15000, the duration is 15.
                        if (SavedPicPath.getDraft() == null) {
                            SavedPicPath.createDraft();
                            SavedPicPath.getDraft().setVideoPath(filePathOrUrl);
                            SavedPicPath.getDraft().setClipStartTime(clip_start_time);
                            SavedPicPath.getDraft().setClipEndTime(clip_end_time);
                            SavedPicPath.getDraft().setDuration((clip_end_time - clip_start_time) / 1000);
                        }
                        // The bgm path is written whether the draft was just created or already
                        // existed.
                        SavedPicPath.getDraft().setBgmPath(musicEntitySelect.localPath);
                        StatServiceUtil.a(new String[]{"stat_media_pick", "function", "review_success_with_bgm", "source", source});
                        StatServiceUtil.a(new String[]{"MediaPickPage", "function", "review_confirm_with_bgm", "source", source});
                        intent.putExtra(KEY_MUSIC_PATH, musicEntitySelect.localPath);
                    }
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // Without music, only the "market_publish" source with an existing draft gets
                    // the clip data and rotation written back. Every other case returns without
                    // touching the draft.
                    if ("market_publish".equals(source) && SavedPicPath.getDraft() != null) {
                        SavedPicPath.getDraft().setVideoPath(filePathOrUrl);
                        SavedPicPath.getDraft().setClipStartTime(clip_start_time);
                        SavedPicPath.getDraft().setRotation(rotation);
                        SavedPicPath.getDraft().setClipEndTime(clip_end_time);
                        SavedPicPath.getDraft().setDuration((clip_end_time - clip_start_time) / 1000);
                    }

                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The GIF button only shows a toast and sends a stat event.
        tv_gif = findViewById(R.id.tv_gif);
        tv_gif.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/sdk/media/tool/activity/VideoReviewV2Activity$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                ToastUtil.c("敬请期待");
                StatServiceUtil.b("click_gif_choose");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tv_music = findViewById(R.id.tv_music);
        // Both buttons stay hidden unless the caller passed true, because the extras default to
        // false when absent.
        if (!getIntent().getBooleanExtra("add_bgm",false)){
            tv_music.setVisibility(View.GONE);
        }
        if (!getIntent().getBooleanExtra("add_gif",false)){
            tv_gif.setVisibility(View.GONE);
        }
        // The on-screen back button finishes directly. Unlike onBackPressed, it never asks for
        // confirmation when music is selected.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/sdk/media/tool/activity/VideoReviewV2Activity$3");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        tv_music.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/sdk/media/tool/activity/VideoReviewV2Activity$4");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                //打开音乐选择前先暂停视频
                if (videoEditor != null) {
                    // Restart followed by mediaComplete leaves the video paused, music that was
                    // playing rewound and paused, and the replay overlay visible while the dialog
                    // is open.
                    videoRestart();
                    mediaComplete();
                }

                if (musicChooseDialog == null) {
                    musicChooseDialog = MusicChooseDialog.showMusicDialog(VideoReviewV2Activity.this, new MusicChooseDialog.MusicChooseListener() {
                        // Called when a track in the list is tapped for listening. It plays the
                        // music only and does not restart the video.
                        @Override public void onMusicClick(MusicEntity entity) {
                            // A playing track is paused first, and the previously selected entity
                            // is marked with status 1 so the dialog can redraw it.
                            if (musicPlayer != null && musicPlayer.isPlaying()) {//如果有正在播放的音乐，暂停之
                                musicPlayer.pause();
                                if (musicEntitySelect != null) {
                                    musicEntitySelect.status = 1;
                                }
                                if (musicChooseDialog != null) {
                                    musicChooseDialog.notifyDataChange();
                                }
                            }
                            musicEntitySelect = entity;

                            // A null entity or an empty link means no music. Any player is then
                            // released and set to null.
                            if (entity != null && !TextUtils.isEmpty(entity.link)) {//播放点击的音乐
                                if (!TextUtils.isEmpty(entity.localPath)) {
                                    // The track is already local, so a player is created on its
                                    // path and the prepared listener marks the entity with status
                                    // 2 before starting it.
                                    musicPlayer = new MediaPlayer();
                                    try {
                                        musicPlayer.setDataSource(entity.localPath);
                                        musicPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                            @Override public void onPrepared(MediaPlayer mp) {
                                                entity.status = 2;
                                                if (musicChooseDialog != null) {
                                                    musicChooseDialog.notifyDataChange();
                                                }
                                                mp.start();
                                            }
                                        });
                                        musicPlayer.prepare();
                                    } catch (IOException e) {
                                        LocalLog.log(e, "com/cyrotec/app/sdk/media/tool/activity/VideoReviewV2Activity$4$1");
                                        e.printStackTrace();
                                    }
                                } else {
                                    // The track is not local yet, so it is downloaded to a new mp3
                                    // path. A pending download is cancelled first so only the
                                    // latest tap can finish and play.
                                    String localPath = FileUtils.newOutgoingMp3Path();
                                    if (downloadTask != null) {
                                        YmtDownLoad.getInstance().cancelTask(downloadTask.getId());
                                    }
                                    downloadTask = YmtDownLoad.getInstance()
                                            .create(entity.link, 2)
                                            .setPath(localPath)
                                            .setListener(new FileDownloadListener() {
                                                @Override
                                                public void progress(DownloadTask task, int soFarBytes, int totalBytes) {

                                                }

                                                @Override
                                                public void completed(DownloadTask task, int soFarBytes, int totalBytes) {
                                                    // The path is saved on the entity, so a later tap on
                                                    // the same track plays it directly instead of
                                                    // downloading again.
                                                    entity.localPath = localPath;
                                                    if (musicPlayer != null) {
                                                        releaseMusicPlayer();
                                                    }
                                                    musicPlayer = new MediaPlayer();
                                                    try {
                                                        musicPlayer.setDataSource(localPath);
                                                        musicPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                                            @Override public void onPrepared(MediaPlayer mp) {
                                                                if (entity != null) {
                                                                    entity.status = 2;
                                                                }
                                                                if (musicChooseDialog != null) {
                                                                    musicChooseDialog.notifyDataChange();
                                                                }
                                                                mp.start();
                                                            }
                                                        });
                                                        musicPlayer.prepare();
                                                    } catch (IOException e) {
                                                        LocalLog.log(e, "com/cyrotec/app/sdk/media/tool/activity/VideoReviewV2Activity$4$1$2");
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void paused(DownloadTask task, int soFarBytes, int totalBytes) {

                                                }

                                                // Download errors are ignored. The entity keeps no
                                                // local path, so a later tap starts a fresh
                                                // download.
                                                @Override
                                                public void error(DownloadTask task, Throwable e, int errorCode) {

                                                }
                                            });
                                    if (downloadTask != null) {
                                        downloadTask.startTask();
                                    }
                                }
                            } else {//无音乐播放、停止音乐
                                if (musicPlayer != null) {
                                    musicPlayer.release();
                                    musicPlayer = null;
                                }
                            }
                        }

                        // Called when a track is chosen for the video. The player is set to half
                        // volume, and once prepared it restarts the video so music and video begin
                        // together.
                        @Override public void onMusicSelected(MusicEntity entity) {
                            if (musicPlayer != null && musicPlayer.isPlaying()) {//如果有正在播放的音乐，暂停之
                                musicPlayer.pause();
                                if (musicEntitySelect != null) {
                                    musicEntitySelect.status = 1;
                                }
                                if (musicChooseDialog != null) {
                                    musicChooseDialog.notifyDataChange();
                                }
                            }
                            musicEntitySelect = entity;

                            if (entity != null && !TextUtils.isEmpty(entity.link)) {//播放点击的音乐
                                // Any existing player is stopped and released before the new one
                                // replaces it.
                                if (!TextUtils.isEmpty(entity.localPath)) {
                                    if (musicPlayer != null) {
                                        releaseMusicPlayer();
                                    }
                                    musicPlayer = new MediaPlayer();
                                    try {
                                        musicPlayer.setVolume(0.5f, 0.5f);//设置音量大小
                                        musicPlayer.setDataSource(entity.localPath);
                                        musicPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                            @Override public void onPrepared(MediaPlayer mp) {
                                                videoRestart();

                                            }
                                        });
                                        musicPlayer.prepare();
                                    } catch (IOException e) {
                                        LocalLog.log(e, "com/cyrotec/app/sdk/media/tool/activity/VideoReviewV2Activity$4$1");
                                        e.printStackTrace();
                                    }
                                } else {
                                    // The previous download is cancelled before the new path is
                                    // allocated, so its completion cannot replace the player.
                                    if (downloadTask != null) {
                                        YmtDownLoad.getInstance().cancelTask(downloadTask.getId());
                                    }

                                    String localPath = FileUtils.newOutgoingMp3Path();
                                    downloadTask = YmtDownLoad.getInstance()
                                            .create(entity.link, 2)
                                            .setPath(localPath)
                                            .setListener(new FileDownloadListener() {
                                                @Override
                                                public void progress(DownloadTask task, int soFarBytes, int totalBytes) {

                                                }

                                                @Override
                                                public void completed(DownloadTask task, int soFarBytes, int totalBytes) {
                                                    entity.localPath = localPath;
                                                    if (musicPlayer != null) {
                                                        releaseMusicPlayer();
                                                    }
                                                    musicPlayer = new MediaPlayer();
                                                    try {
                                                        musicPlayer.setVolume(0.5f, 0.5f);//设置音量大小
                                                        musicPlayer.setDataSource(localPath);
                                                        musicPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                                            @Override public void onPrepared(MediaPlayer mp) {
                                                                // Prepared after a download: the tap goes through
                                                                // onClick's replay path, including its fast-tap
                                                                // check and replay stat event, instead of calling
                                                                // videoRestart directly.
                                                                iv_replay.performClick();
                                                            }
                                                        });
                                                        musicPlayer.prepare();
                                                    } catch (IOException e) {
                                                        LocalLog.log(e, "com/cyrotec/app/sdk/media/tool/activity/VideoReviewV2Activity$4$1$4");
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void paused(DownloadTask task, int soFarBytes, int totalBytes) {

                                                }

                                                @Override
                                                public void error(DownloadTask task, Throwable e, int errorCode) {

                                                }
                                            });
                                    if (downloadTask != null) {
                                        downloadTask.startTask();
                                    }
                                }
                            } else {//无音乐播放、停止音乐
                                // No music chosen: the player is released and cleared, so
                                // videoStart and videoPause skip the music.
                                if (musicPlayer != null) {
                                    musicPlayer.release();
                                    musicPlayer = null;
                                }
                            }
                        }
                    });
                }

                // The dialog is shown on every tap, whether it was just created or reused.
                musicChooseDialog.show();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        filePathOrUrl = getIntent().getStringExtra(FILE_PATH_OR_URL_KEY);
        try {
            // A missing extra makes Integer.parseInt throw NumberFormatException. The exception is
            // logged and the field stays 0. An end of 0 is resolved later in initVideoPlayer.
            clip_end_time = Integer.parseInt(getIntent().getStringExtra(VIDEO_PREVIEW_CLIP_END_TIME));
        } catch (NumberFormatException e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/VideoReviewV2Activity");
            e.printStackTrace();
        }
        try {
            clip_start_time = Integer.parseInt(getIntent().getStringExtra(VIDEO_PREVIEW_CLIP_START_TIME));
        } catch (NumberFormatException e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/VideoReviewV2Activity");
            e.printStackTrace();
        }
        try {
            rotation = Integer.parseInt(getIntent().getStringExtra(VIDEO_PREVIEW_ROTATION));
        } catch (NumberFormatException e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/VideoReviewV2Activity");
            e.printStackTrace();
        }
        // The extras are read before initView, because initView displays video_time.
        videoPreviewImgUrl = getIntent().getStringExtra(VIDEO_PREVIEW_IMG_URL_KEY);
        video_time = getIntent().getStringExtra(VIDEO_PREVIEW_TIME_KEY);
        source = getIntent().getStringExtra(VIDEO_PREVIEW_SOURCE_KEY);
        // Order matters. initView must find sv_video before initVideoPlayer attaches the preview
        // to it, and the editor must exist before playVideo can start it.
        initView();
        initVideoPlayer();
        iv_play.setVisibility(View.GONE);
        playVideo();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initVideoPlayer() {
        try {
            videoEditor = VideoEditorFactory
                    .createEditor(BaseYMTApp.getApp());
            videoEditor.setVideoPath(filePathOrUrl);

            // No end time was given, so the file's duration is read. If reading fails for any
            // reason, 7000 ms is used. For example, with no clip extras and a 15000 ms file, the
            // cut becomes 0 to 15000.
            if (clip_end_time == 0) {
                try {
                    clip_end_time = (int) VideoReaderFactory.createReader(BaseYMTApp.getApp()).getVideoFileInfo(filePathOrUrl).duration;
                } catch(Exception e){
                    clip_end_time = 7 * 1000;
                }
            }
            videoEditor.setCutFromTime(clip_start_time, clip_end_time);
            if (rotation > 0) {
                videoEditor.setRenderRotation(rotation);
            }
            // The preview is attached to sv_video, and this activity is registered so
            // onPreviewFinished can show the replay overlay.
            videoEditor.initWithPreview(sv_video);
            videoEditor.setVideoPreviewListener(this);
        } catch (Exception e) {
            Trace.g("view preview error", "com/ymt360/app/sdk/media/tool/activity/VideoReviewV2Activity");
            e.printStackTrace();
        }

    }

    /**
     * Pause then start, so both streams restart from the beginning. Used by the music button and
     * by the prepared callback of a chosen track.
     */
    final void videoRestart() {
        videoPause();
        videoStart();
    }

    @Override public void onBackPressed() {
        // Asks for confirmation only when music is selected. Otherwise it finishes without
        // touching the draft.
        if (musicEntitySelect != null && !TextUtils.isEmpty(musicEntitySelect.link)) {//选择了音乐
            showGiveUpDialog();
        } else {
            finish();
        }
    }

    private void showGiveUpDialog() {
        YMTDialogUtil.createNormDialog(this, "返回后将不保存该页面操作，是否返回？", "", "返回", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                // Confirming the give-up dialog clears any background music path on the shared
                // draft before closing.
                if (SavedPicPath.getDraft() != null) {
                    SavedPicPath.getDraft().setBgmPath(null);
                }
                finish();
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                dialog.dismiss();
            }
        }).showHorizontalButton(true).show();
    }

    /**
     * 初始化页面控件，将视频播放器放入 sv_video
     */
    private void initView() {
        iv_replay = (FrameLayout)findViewById(R.id.iv_replay);
        iv_play = (FrameLayout)findViewById(R.id.iv_play);
        // Hidden at first so the page opens with neither overlay visible.
        iv_replay.setVisibility(View.GONE);
        iv_replay.setOnClickListener(this);
        iv_play.setOnClickListener(this);
        iv_time = (TextView)findViewById(R.id.iv_time);
        // The duration text is shown with the seconds suffix appended exactly as received.
        iv_time.setText(video_time + "秒");
        sv_video = (FrameLayout)findViewById(R.id.sv_video);
    }

    /**
     * Returns the page to its idle state: video paused, music rewound and paused, and the replay
     * overlay visible.
     */
    final void mediaComplete() {
        //播放完毕设为初始状态
        videoPause();
        iv_replay.setVisibility(View.VISIBLE);
    }

    /**
     * 暂停播放
     */
    private void videoPause() {
        // The overlay is shown even when there is no editor, so the user can always trigger a
        // restart.
        iv_replay.setVisibility(View.VISIBLE);
        if (videoEditor != null) {
            videoEditor.pausePlay();
        }
        // Music is rewound to 0 before pausing, so any later start plays it from the top. It is
        // touched only while playing.
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.seekTo(0);
            musicPlayer.pause();
        }
    }

    @Override
    /**
     * 界面销毁，释放下载任务与播放器
     */ protected void onDestroy() {
        if (downloadTask != null) {
            // The listener is detached first, so a download that completes after destroy cannot
            // create a new MediaPlayer.
            downloadTask.setListener(null);
            // Only a task with a positive id is cancelled.
            if (downloadTask.getId() > 0) {
                YmtDownLoad.getInstance().cancelTask(downloadTask.getId());
            }
        }

        // The editor and music player are released before super.onDestroy.
        if (videoEditor != null) {
            videoEditor.release();
        }
        releasePlayer();
        super.onDestroy();
    }

    private void releasePlayer() {
        releaseMusicPlayer();
    }

    final void releaseMusicPlayer() {
        // Stop then release. The field is cleared afterwards so the null checks elsewhere skip the
        // released player.
        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer.release();
            try {
                ReflectUtil.a(musicPlayer, "mContext", null);
            } catch (Exception e) {
                LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/VideoReviewV2Activity");
                e.printStackTrace();
            }
            musicPlayer = null;
        }
    }

    @Override
    /**
     * 页面暂停时暂停视频
     */
    protected void onPause() {
        super.onPause();
        // Leaving the page pauses both streams and shows the replay overlay.
        if (sv_video != null) {
            videoPause();
        }
    }

    private void playVideo() {
        // Starts only when the editor was created. Otherwise the play overlay is still hidden and
        // nothing plays.
        iv_play.setVisibility(View.GONE);
        if(videoEditor!=null) {
        	videoStart();
        }
    }


    public static Intent getIntent2Me(Context context, String destinationFilePath, String videoPreviewImgUrl, String video_time, String source, boolean from_edit, boolean add_bgm, boolean add_gif) {
        // The clip time and rotation extras are not set here. onCreate then keeps a start of 0 and
        // rotation 0, and takes the end from the file's duration.
        Intent intent = newIntent(VideoReviewV2Activity.class);
        intent.putExtra(FILE_PATH_OR_URL_KEY, destinationFilePath);
        intent.putExtra(VIDEO_PREVIEW_IMG_URL_KEY, videoPreviewImgUrl);
        intent.putExtra(VIDEO_PREVIEW_TIME_KEY, video_time);
        intent.putExtra(VIDEO_PREVIEW_SOURCE_KEY, source);
        intent.putExtra(VIDEO_PREVIEW_FROM_EDIT_KEY, from_edit);
        intent.putExtra(VIDEO_PREVIEW_ADD_BGM_KEY,add_bgm);
        intent.putExtra(VIDEO_PREVIEW_ADD_GIF_KEY,add_gif);
        return intent;
    }

    @Override
    /**
     * context 恢复，视频播放随之一起恢复
     */
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Also runs right after onCreate, so the playback started there is started again from the
        // beginning. After a pause, playback resumes from the start rather than where it stopped.
        if (sv_video != null) {
            videoStart();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    /**
     * 视频播放结束后显示重新播放按钮
     */
    public void onPreviewFinished() {
        // Called by the editor when the preview reaches the end of the cut range.
        mediaComplete();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key code is recorded before the default handling, which runs unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Progress updates are ignored; only completion changes the UI.
     */
    @Override
    public void onPreviewProgress(int currentPosition) {

    }

    @Override
    protected void onRestart() {
        // Each lifecycle override reports its begin and end around the super call without changing
        // behaviour.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported before super.onStop, mirroring onStart, which reports before
        // super.onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
