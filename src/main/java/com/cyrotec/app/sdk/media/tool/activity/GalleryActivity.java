/*
 * Lets the user pick images and videos from the device media store, grouped into albums, and
 * returns the picks to the calling screen. A loader queries the media store, onLoadFinished builds
 * an all-items album plus one album per bucket and merges a separately queried video album, and
 * the grid adapter shows one album at a time. Taps add items to or remove them from the static
 * MediaSelector.photoItems list, the selection shared by the grid, the preview screen and confirm.
 * Single-pick cases jump straight to crop or video editing and come back through onActivityResult;
 * confirm then returns the selection as the activity result and finishes.
 */
package com.cyrotec.app.sdk.media.tool.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.tools.activity.PicturePreviewActivity;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.YmtPluginPrefrences;
import com.cyrotec.app.plugin.common.entity.PhotoItem;
import com.cyrotec.app.plugin.common.entity.SavedPicPath;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.StatusBarUtil;
import com.cyrotec.app.sdk.media.editor.VideoEditorFactory;
import com.cyrotec.app.sdk.media.editor.interfaces.IVideoEditor;
import com.cyrotec.app.sdk.media.tool.R;
import com.cyrotec.app.sdk.media.tool.bean.PhotoAlbum;
import com.cyrotec.app.sdk.media.tool.bean.PhotoGridItem;
import com.cyrotec.app.sdk.media.tool.entity.MediaSelector;
import com.cyrotec.app.sdk.media.tool.fragment.VideoEditFragment;
import com.cyrotec.app.sdk.media.util.FileUtils;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.YmtThreadFactory;
import com.cyrotec.app.util.DisplayUtil;
import com.cyrotec.app.util.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements LoaderManager.LoaderCallbacks so the support loader manager runs the media-store
 * query in onCreateLoader and delivers the cursor to onLoadFinished on the main thread.
 */
@PageInfo(business = "jishi", owner = "王明", pageName = "工具-新版本从相册选择图片", pageSubtitle = "")
public class GalleryActivity extends YmtPluginActivity implements
        LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Named values for video_upload_type, which initData reads from plugin preferences.
     */
    private static final int VIDEO_UPLOAD_TYPE_OLD = 0;
    private static final int VIDEO_UPLOAD_TYPE_NEW = 1;
    /**
     * Column order matters: onLoadFinished reads the cursor by index 0 to 5, as path, id, bucket
     * id, bucket name and date taken, then size for images in the sixth slot.
     */
    private static final String[] STORE_IMAGES = {
            MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.SIZE
    };
    /**
     * Intent extra key under which onConfirmed returns the selected PhotoItem list.
     */
    public static final String RESULT_DATA_PICTURES = "pictures";
    public NBSTraceUnit _nbs_trace;
    /**
     * Albums listed in the drop-down panel, filled by onLoadFinished and handed to
     * PhotoAibumAdapter in refreshData.
     */
    List<PhotoAlbum> aibumList = new ArrayList<>();
    /**
     * Album currently in the grid. Grid positions index its bit list, so it must be the same
     * object the current PhotoAdappter was built with; the click listener and EditHandler both
     * rely on that.
     */
    PhotoAlbum aibum;
    /**
     * Same column order as STORE_IMAGES, with DURATION in the sixth slot, which getVideoAlbum
     * reads as milliseconds.
     */
    private static final String[] STORE_VIDEOS = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media._ID,
            MediaStore.Video.VideoColumns.BUCKET_ID,
            MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Video.VideoColumns.DATE_TAKEN,
            MediaStore.Video.VideoColumns.DURATION
    };
    private GridView gv;
    private Button btn_preview;
    LinearLayout ll_album;
    private TextView tv_send;
    private NumberFormat format;
    private ListView aibumGV;
    /**
     * Request code for the preview screen, whose OK result leads to confirm. The crop and video
     * editor flows use the literal codes 9880 and 9879 instead.
     */
    private final static int REQUEST_CODE_TAKE_PHOTO = 0x1;
    private final static int REQUEST_CODE_PREVIEW = 0x2;
    /**
     * Flags and limits read from intent extras in initData; the values here apply when an extra is
     * absent or fails to parse.
     */
    private boolean has_pic = true;
    private boolean has_video = true;
    private boolean need_crop = false;
    private boolean clip = true;
    /**
     * Seconds; initData turns it into maxCutDuration in milliseconds.
     */
    private int max_record_time = 8;
    int min_record_time = 0;
    int max_byte = 3 * 1024 * 1024;
    /**
     * limit_size caps how many items may be selected. When limit_size is 1 and left_size is at
     * most 1, the single-pick shortcuts in cropOrClipJump apply and the send button is hidden.
     */
    int limit_size = 15;
    int left_size = 15;
    String source = "";
    private String target_url = "";
    private boolean add_bgm = false;
    private boolean add_gif = false;
    private boolean origin_pic = false;
    private TextView tv_bucket_name;
    private LinearLayout ll_origin;
    ImageView iv_origin;
    boolean originChecked = false;
    /**
     * Maximum cut length in milliseconds, derived from max_record_time; 15000 holds only until
     * initData runs.
     */
    long maxCutDuration = 15000;
    int video_upload_type = VIDEO_UPLOAD_TYPE_OLD;//新旧版本开关
    /**
     * Paths and photo IDs of selected items, kept in step with MediaSelector.photoItems by
     * selectItem and removeItem.
     */
    ArrayList<String> paths = new ArrayList<>();
    ArrayList<String> ids = new ArrayList<>();

    /**
     * Order matters here. The shared selection is cleared and initData runs before the send-button
     * check reads limit_size and left_size. The edit queue and handler exist before any trim task
     * can post to them. The album comes from an 'aibum' extra when present; otherwise the loader
     * is started to build albums from the media store.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        StatusBarUtil.setTranslucent(this);
        // MediaSelector.photoItems is static and outlives this activity, so picks left from an
        // earlier visit are dropped here.
        if (MediaSelector.photoItems != null)
            MediaSelector.photoItems.clear();
        initData();
        editTaskList = new ArrayList<EditTaskBean>();
        editThreadIsFree = true;
        editHandler=new EditHandler(this);
        tv_bucket_name = (TextView) findViewById(R.id.tv_bucket_name);
        setTitle();
        aibumGV = (ListView) findViewById(R.id.album_gridview);
        // Switching albums rebuilds the grid for the chosen album and discards the whole
        // selection. Each item's select flag is cleared so no album shows it as checked.
        aibumGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismissAlbumList();
                aibum = aibumList.get(position);
                tv_send.setEnabled(false);
                refreshData();
                for (PhotoItem picked : MediaSelector.photoItems) picked.setSelect(false);
                MediaSelector.photoItems.clear();
                tv_send.setText("确定");
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_album = (LinearLayout) findViewById(R.id.ll_album);
        // The album panel starts pushed down by one full screen height, which keeps it off-screen;
        // showAlbumList moves it to margin 0 and dismissAlbumList pushes it back.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ll_album.getLayoutParams();
        params.setMargins(0, DisplayUtil.getScreenHeight(), 0, 0);
        ll_album.setLayoutParams(params);
        isOpen = false;
        tv_send = (TextView) findViewById(R.id.tv_send);
        // With a single pick and at most one left, cropOrClipJump selects and confirms on the tap
        // itself, so no send button is shown.
        if (limit_size == 1 && left_size <= 1) {
            tv_send.setVisibility(View.GONE);
        }
        findViewById(R.id.iv_arrow_down).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showAlbumList();
            }
        });
        tv_bucket_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    dismissAlbumList();
                } else {
                    showAlbumList();
                }
            }
        });
        btn_preview = (Button) findViewById(R.id.btn_preview);
        btn_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview screen works on the shared MediaSelector.photoItems. onResume
                // refreshes the grid and buttons when it returns, and onActivityResult confirms on
                // OK.
                startActivityForResult(PicturePreviewActivity.getIntent2Me(GalleryActivity.this, String.valueOf(limit_size)), REQUEST_CODE_PREVIEW);
            }
        });
        gv = (GridView) findViewById(R.id.photo_gridview);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                confirm();
            }
        });
        format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);
        ll_origin = (LinearLayout) findViewById(R.id.ll_origin);
        iv_origin = (ImageView) findViewById(R.id.iv_origin);
        // The keep-original toggle appears only when the caller sets the origin_pic extra; its
        // state is returned as keep_original.
        if (origin_pic) {
            ll_origin.setVisibility(View.VISIBLE);
        } else {
            ll_origin.setVisibility(View.GONE);
        }
        ll_origin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                originChecked = !originChecked;
                if (originChecked) {
                    iv_origin.setImageResource(R.drawable.btn_checked);
                } else {
                    iv_origin.setImageResource(R.drawable.btn_unchecked);
                }
            }
        });
        // An 'aibum' extra skips the media-store query and shows that album at once. aibumList
        // stays empty in that case, so the drop-down panel lists nothing. A missing extras bundle
        // starts the loader instead.
        if(getIntent()!=null&&getIntent().getExtras()!=null){
           aibum = (PhotoAlbum) getIntent().getExtras().get("aibum");
            if(aibum==null){
                getSupportLoaderManager().initLoader(0, null, this);
            }else {
                refreshData();
            }
        }else{
            getSupportLoaderManager().initLoader(0, null, this);
        }
        videoEditFragment = (VideoEditFragment) getSupportFragmentManager().findFragmentById(R.id.f_video_edit);
        rl_videoEdit = (RelativeLayout) findViewById(R.id.rl_video_edit);
        // The empty click listener makes the video-edit overlay consume taps, so they do not reach
        // the grid beneath it.
        rl_videoEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }
    /**
     * Runs markEditedItems on an io thread and then onConfirmed on the main thread. The filter
     * drops a null or empty selection, so nothing is emitted downstream and no result is set.
     */
    final void confirm() {
        showProgressDialog();;
        Observable.just(MediaSelector.photoItems).subscribeOn(Schedulers.io()).filter(GalleryActivity::isNotEmpty).doOnNext(GalleryActivity::markEditedItems).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onConfirmed(this, list));
    }
    /**
     * Filter predicate for confirm: true only for a non-null list with at least one element.
     */
    private static Boolean isNotEmpty(List list){
        return list != null && list.size() > 0;
    }
    /**
     * Ignores its argument and walks the static MediaSelector.photoItems instead. Every item is
     * tagged as coming from the gallery. Edited items have their path, duration and millis swapped
     * for the trimmed output, and they get a new thumbnail. A thumbnail failure is logged, that
     * item keeps its earlier thumbnail path, and the loop goes on.
     */
    private static void markEditedItems(List list){
        for (int i = 0; i < MediaSelector.photoItems.size(); i++) {
            MediaSelector.photoItems.get(i).setVideo_from("gallery");//视频来自相册
            if (MediaSelector.photoItems.get(i).isEdit()) {
                MediaSelector.photoItems.get(i).setPath(MediaSelector.photoItems.get(i).getOutPath());
                MediaSelector.photoItems.get(i).setDuration(MediaSelector.photoItems.get(i).getOutPathDuration());
                MediaSelector.photoItems.get(i).setMillis(MediaSelector.photoItems.get(i).getOutPathMillis());
                try{
                    MediaSelector.photoItems.get(i).setPic_local_path(SavedPicPath.createVideoThumbnail(MediaSelector.photoItems.get(i).getOutPath()));
                }catch(Exception e){
                    LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/GalleryActivity");
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Static, so the subscriber lambda passes the activity explicitly. The shared list object
     * itself goes into the intent, cast to Serializable, together with the keep-original choice.
     * The activity then finishes with RESULT_OK.
     */
    private static void onConfirmed(GalleryActivity galleryActivity, List list) {
        galleryActivity.dismissProgressDialog();
        Intent intent=new Intent();
        intent.putExtra(RESULT_DATA_PICTURES, (Serializable) MediaSelector.photoItems);
        intent.putExtra("keep_original", galleryActivity.originChecked);
        galleryActivity.setResult(RESULT_OK,intent);
        galleryActivity.finish();
    }
    /**
     * Picks the header label from has_pic and has_video and hides the bottom bar for videos only.
     * onResume and inite call it again when the selection becomes empty, so that visibility is
     * reapplied.
     */
    private void setTitle() {
        findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
        if (has_video && has_pic) {
            tv_bucket_name.setText("视频或图片");
        } else {
            if (!has_pic && has_video) {
                tv_bucket_name.setText("视频");
                findViewById(R.id.ll_bottom).setVisibility(View.GONE);
            } else {
                tv_bucket_name.setText("图片");
            }
        }
    }


    /**
     * Numeric extras arrive as strings. Each is parsed in its own try, so a missing or malformed
     * value, which throws, is logged and leaves only that field at its default. Example:
     * max_record_time "10" gives maxCutDuration 10000, "0" or a negative value gives 0, and a
     * missing extra keeps 8 and gives 8000.
     */
    private void initData() {
        try {
            limit_size = Integer.valueOf(getIntent().getStringExtra("limit_size"));
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/GalleryActivity");
        }
        try {
            left_size = Integer.valueOf(getIntent().getStringExtra("left_size"));
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/GalleryActivity");
        }
        try {
            max_record_time = Integer.valueOf(getIntent().getStringExtra("max_record_time"));
            if (max_record_time <= 0) {
                maxCutDuration = 0;
            } else {
                maxCutDuration = max_record_time * 1000L;
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/GalleryActivity");
            maxCutDuration = max_record_time * 1000L;
        }
        try {
            min_record_time = Integer.valueOf(getIntent().getStringExtra("min_record_time"));
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/GalleryActivity");
        }
        try {
            max_byte = Integer.valueOf(getIntent().getStringExtra("max_byte"));
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/GalleryActivity");
        }
        has_video = getIntent().getBooleanExtra("has_video", true);
        has_pic = getIntent().getBooleanExtra("has_pic", true);
        add_bgm = getIntent().getBooleanExtra("add_bgm", false);
        add_gif = getIntent().getBooleanExtra("add_gif", false);
        origin_pic = getIntent().getBooleanExtra("origin_pic", false);
        need_crop = getIntent().getBooleanExtra("need_crop", false);
        clip = getIntent().getBooleanExtra("clip", true);
        // source and target_url are null when their extras are absent; source is concatenated into
        // stat events and into the editor route.
        source = getIntent().getStringExtra("source");
        target_url = getIntent().getStringExtra("target_url");
        // Read from plugin preferences, not from the intent.
        video_upload_type = YmtPluginPrefrences.getInstance().getInt("video_upload_type");
    }

    /**
     * Only left_size goes into the saved state. onRestoreInstanceState runs after onCreate, so the
     * saved value overrides the one initData read from the intent.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("left_size", left_size);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        left_size = savedInstanceState.getInt("left_size");
    }

    /**
     * Syncs the grid and buttons with the shared selection, since the preview screen may have
     * changed it while this activity was paused. Example: two selected items give the label "确定 2"
     * and enable both buttons.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (MediaSelector.photoItems.size() == 0) {
            setTitle();
            tv_send.setEnabled(false);
            tv_send.setText("确定");
            btn_preview.setEnabled(false);
        } else {
            tv_send.setText("确定" + " "
                    + MediaSelector.photoItems.size());
            tv_send.setEnabled(true);
            btn_preview.setEnabled(true);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * A cancelled result returns before data is read. Request code 9880 comes from the crop jump
     * and 9879 from the video editor jump in cropOrClipJump. Each replaces the whole selection
     * with the single returned item and confirms at once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == REQUEST_CODE_PREVIEW && resultCode == RESULT_OK) {

            if (MediaSelector.photoItems.size() != 0) {
                confirm();
            }
        } else if (requestCode == 9880) {
            StatServiceUtil.track(new String[]{"stat_media_pick", "function", "gallery_2_crop_success", "source", this.source});
            String path = data.getStringExtra(PicCropActivity.KEY_CROP_PATH);
            // The cropped file has no media-store row, so it gets ID -1 along with the cropped
            // path.
            PhotoItem pi = new PhotoItem(-1, path);
            pi.setSelect(true);
            MediaSelector.photoItems.clear();
            MediaSelector.photoItems.add(pi);
            confirm();
        } else if (requestCode == 9879) {
            StatServiceUtil.track(new String[]{"stat_media_pick", "function", "gallery_2_edit_success", "source", this.source});
            // An editor result without the photoItem extra leaves the selection unchanged, and the
            // screen stays open.
            if (data.hasExtra("photoItem")) {
                PhotoItem pi = (PhotoItem) data.getSerializableExtra("photoItem");
                MediaSelector.photoItems.clear();
                MediaSelector.photoItems.add(pi);
                confirm();
            }
        }
    }

    /**
     * True while the album panel is shown; showAlbumList and dismissAlbumList check it so neither
     * slide runs twice in a row.
     */
    boolean isOpen;

    /**
     * Sets the panel's top margin to 0 first, then animates it from one screen height above down
     * into place over 200 ms, decelerating.
     */
    final void showAlbumList() {
        if (!isOpen) {
            /**
             * t移动   0  x轴相对于父视图从哪像素开始
             *         0 toX轴移动到的位置
             *         - DisplayUtil.getScreenHeight() y轴相对于父视图从哪开始
             *         0 y轴移动到哪
             */
            TranslateAnimation mShowAction = new TranslateAnimation(0, 0, -DisplayUtil.getScreenHeight(), 0);
            mShowAction.setDuration(200);
            mShowAction.setFillEnabled(true);
            mShowAction.setFillAfter(true);
            mShowAction.setInterpolator(new DecelerateInterpolator());
            mShowAction.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ll_album.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            ll_album.setLayoutParams(params);
            ll_album.startAnimation(mShowAction);
            isOpen = true;
        }
    }

    /**
     * Slides the panel up by one screen height over 200 ms while accelerating. Only when the slide
     * ends is the margin pushed back to screen height and the animation cleared.
     */
    final void dismissAlbumList() {
        if (isOpen) {
            TranslateAnimation mHiddenAction = new TranslateAnimation(0, 0, 0, -DisplayUtil.getScreenHeight());
            mHiddenAction.setDuration(200);
            mHiddenAction.setFillEnabled(true);
            // fillAfter keeps the panel drawn at its off-screen end position until the slide ends
            // and its layout margin moves it off-screen.
            mHiddenAction.setFillAfter(true);
            mHiddenAction.setInterpolator(new AccelerateInterpolator());
            mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ll_album.getLayoutParams();
                    params.setMargins(0, DisplayUtil.getScreenHeight(), 0, 0);
                    ll_album.setLayoutParams(params);
                    ll_album.clearAnimation();
                }
            });
            isOpen = false;
            ll_album.startAnimation(mHiddenAction);
        }
    }



    /**
     * Requires a non-null aibum. Builds a new grid adapter for it, so the grid and the item click
     * listener index the same list. The drop-down adapter is rebuilt over aibumList, and a null
     * album name shows an empty header.
     */
    final void refreshData() {
        adapter = new PhotoAdappter(this, aibum);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(gvItemClickListener);
        String name = aibum.getName();
        tv_bucket_name.setText(name == null ? "" : name);
        aibumGV.setAdapter(new PhotoAibumAdapter(aibumList, GalleryActivity.this));
    }

    PhotoAdappter adapter;

    /**
     * There is one loader: images when has_pic, otherwise videos, newest first. When pictures are
     * shown, videos come from getVideoAlbum instead.
     */
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (has_pic) {
            return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        }
        return new CursorLoader(this, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, STORE_VIDEOS, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
    }

    /**
     * Builds the all-items album from this cursor and one album per bucket ID, keyed in a HashMap.
     * getVideoAlbum runs first because it writes the aibum field; the new all-items album then
     * replaces that field, and the video album survives only as sysAlbum.
     */
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return;
        }
        PhotoAlbum sysAlbum = null;
        if (has_video) {
            sysAlbum = getVideoAlbum();
        }
        Map<String, PhotoAlbum> albums = new HashMap<String, PhotoAlbum>();
        aibum = new PhotoAlbum();
        // Starts as the raw row count. If a video album is merged below, the count is recomputed
        // from the actual list.
        aibum.setCount(cursor.getCount());
        if (has_pic) {
            if (has_video) {
                aibum.setName("图片和视频");
            } else {
                aibum.setName("所有图片");
            }
            aibum.setIsAll(true);
        } else {
            aibum.setName("所有视频");
            aibum.setIsAll(false);
        }
        // Rewinding lets a cursor that the loader delivers again be read from its first row.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            String photoID = cursor.getString(1);
            String bucket_id = cursor.getString(2);
            String bucket_name = cursor.getString(3);
            long date_token = cursor.getLong(4);
            // The sixth column is read as milliseconds, and duration is whole seconds, so 3500
            // gives 3.
            int millis = cursor.getInt(5);
            PhotoItem pi = new PhotoItem(Integer.valueOf(photoID), path);
            pi.setDate_token(date_token);
            pi.setMillis(millis);
            pi.setDuration(millis / 1000);
            // The first row of a bucket creates its album with that row as cover; later rows only
            // raise the count. Rows join their bucket even with an empty path, since the
            // empty-path check comes afterwards.
            if (!albums.containsKey(bucket_id)) {
                PhotoAlbum _aibum = new PhotoAlbum();
                _aibum.setName(bucket_name);
                _aibum.setBitmap(Integer.parseInt(photoID));
                _aibum.setCount(1);
                _aibum.getBitList().add(pi);
                albums.put(bucket_id, _aibum);
                _aibum.setPath(path);
            } else {
                PhotoAlbum _aibum = albums.get(bucket_id);
                if (_aibum != null) {
                    _aibum.setCount(_aibum.getCount() + 1);
                    _aibum.getBitList().add(pi);
                }
            }
            if (TextUtils.isEmpty(pi.getPath())) {
                continue;
            }
            // Whether a row joins the all-items album depends on the item's album type and the
            // has_pic and has_video flags.
            if (pi.getAlbumType() == 0 && has_pic) {
                aibum.getBitList().add(pi);
            }
            if (pi.getAlbumType() == 1 && has_video) {
                aibum.getBitList().add(pi);
            }
        }
        // When videos are merged, the count becomes the kept rows plus the video album's count;
        // for example, 40 kept images and 12 videos give 52. The merged list is then sorted by
        // date taken, newest first.
        if (sysAlbum != null) {
            aibum.setCount(aibum.getBitList().size() + sysAlbum.getCount());
            aibum.getBitList().addAll(sysAlbum.getBitList());
            Collections.sort(aibum.getBitList(), new Comparator<PhotoItem>() {
                @Override
                public int compare(PhotoItem lhs, PhotoItem rhs) {
                    return Long.compare(rhs.getDate_token(), lhs.getDate_token());
                }
            });

        }
        // The cover of the all-items album is its first item, which is the newest after the sort.
        if (aibum != null && !aibum.getBitList().isEmpty()) {
            PhotoItem pi = aibum.getBitList().get(0);
            aibum.setPath(pi.getPath());
        }
        // Drop-down order is the all-items album, then a videos-only album when pictures are shown
        // and a video album exists, then the bucket albums in HashMap iteration order, which is
        // unsorted.
        aibumList.add(aibum);
        if(has_pic&&sysAlbum!=null) {
            sysAlbum.setName("所有视频");
            sysAlbum.setAlbumType(1);
            aibumList.add(sysAlbum);
        }
        for (String key : albums.keySet()) {
            aibumList.add(albums.get(key));
        }
        refreshData();
    }

    // 查询所有视频，跳过本地文件已不存在或时长为0的条目
    private PhotoAlbum getVideoAlbum() {
        // Queries on the calling thread, here the main thread inside onLoadFinished. It builds
        // into the shared aibum field, and the finally block closes any cursor it opened.
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, STORE_VIDEOS, null, null,
                    MediaStore.Video.Media.DATE_TAKEN + " DESC");
            if (cursor == null) {
                return null;
            }
            aibum = new PhotoAlbum();
            aibum.setName("所有视频");
            aibum.setIsAll(false);
            aibum.setAlbumType(1);
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                try {
                    if (!new File(path).exists()) {
                        LogUtil.warn("文件不存在：" + path);
                        continue;
                    }
                } catch (Exception e) {
                    LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/GalleryActivity");
                    continue;
                }
                String photoID = cursor.getString(1);
                cursor.getString(2);
                cursor.getString(3);
                long date_token = cursor.getLong(4);
                int millis = cursor.getInt(5);
                PhotoItem pi = new PhotoItem(Integer.valueOf(photoID), path);
                pi.setAlbumType(1);
                pi.setDate_token(date_token);
                pi.setMillis(millis);
                pi.setDuration(millis / 1000);
                if (TextUtils.isEmpty(pi.getPath())) {
                    continue;
                }
                // The cover comes only from the cursor's first row, and only when that row's file
                // exists; if it does not, later rows never set a cover. The cover is set before
                // the duration check, so a zero-length first video can still be the cover.
                if (cursor.isFirst()) {
                    aibum.setBitmap(Integer.parseInt(photoID));
                    aibum.setPath(path);
                }
                // Duration is millis / 1000, so a 900 ms clip has duration 0 and is left out.
                if (pi.getDuration() <= 0) {
                    continue;
                }
                pi.setPath(path);
                aibum.getBitList().add(pi);
            }
            // The count is the number of kept videos, not the number of cursor rows.
            aibum.setCount(aibum.getBitList().size());
            return aibum;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void onLoaderReset(Loader<Cursor> loader) {
    }


    /**
     * Grid adapter over one album's bit list. Positions map straight to list indices, and the
     * click listener and EditHandler rely on that too.
     */
    public class PhotoAdappter extends BaseAdapter {

        private PhotoAlbum aibum;
        private Context context;
        private boolean isAll;

        public PhotoAdappter(Context context, PhotoAlbum aibum) {
            this.context = context;
            this.aibum = aibum;
            isAll = aibum.isAll();
        }

        @Override
        public int getCount() {
            return aibum.getBitList().size();
        }

        @Override
        public PhotoItem getItem(int position) {
            return aibum.getBitList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PhotoGridItem gridItem;
            // A recycled RelativeLayout is not reused; a new PhotoGridItem is made in its place.
            // Any other recycled view is cast and reused.
            if (convertView == null || convertView instanceof RelativeLayout) {
                gridItem = new PhotoGridItem(context);
                gridItem.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                gridItem = (PhotoGridItem) convertView;
            }
            String photoPath = aibum.getBitList().get(position).getPath();
            if (photoPath != null) {
                 ImageLoadManager.loadImage(GalleryActivity.this, new File(photoPath), gridItem.getImageView(), 0.1F);
            }
            final boolean isChecked = aibum.getBitList().get(position).isSelect();
            final PhotoItem item=aibum.getBitList().get(position);
            // Only items under edit show trimming progress, which EDIT_PROGRESS messages set.
            if(item.isEdit()){
                gridItem.setProgress(item.getProgress());
            }
            // The order shown on the check mark is the item's 1-based place in the shared
            // selection; the third argument is true in single-pick mode.
            gridItem.setChecked(isChecked, item.getOrder(), limit_size == 1);


            String path = item.getPath();
            // Videos are recognized by an "mp4" suffix, compared case-insensitively. Those shorter
            // than min_record_time seconds are greyed out, and the label comes from milliseconds,
            // so 75500 becomes "01:15".
            if (path.substring(path.length() - 3).toLowerCase().equals("mp4")) {
                if (item.getDuration() < min_record_time) {
                    gridItem.setUnable();
                }
                gridItem.setVideo_duration(fmtMusciTime(item.getMillis()));
            } else {
                gridItem.setVideo_duration("");
            }
            return gridItem;
        }
    }
    /**
     * Refreshes the send and preview buttons from the selection size and ignores both arguments.
     * An empty selection resets the label, disables send and reapplies setTitle; otherwise the
     * label shows the count, e.g. "确定 3".
     */
    final void inite(PhotoItem pi, boolean isChecked) {
        if (MediaSelector.photoItems.size() == 0) {
            setTitle();
            tv_send.setEnabled(false);
            tv_send.setText("确定");
        } else {
            tv_send.setText("确定" + " "
                    + MediaSelector.photoItems.size());
            tv_send.setEnabled(true);
            btn_preview.setEnabled(true);
        }
    }
    private long lastClickTime = 0L;
    /**
     * Returns true, and records the time, only when more than 1300 ms have passed since the last
     * accepted tap. A second tap within 1300 ms returns false, so cropOrClipJump launches the crop
     * or editor screen once.
     */
    private boolean isDoubleClick() {
        if (System.currentTimeMillis() - lastClickTime > 1300) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }
    /**
     * Single-pick jumps are tried first, and when cropOrClipJump takes the tap, the selection is
     * not changed here. Otherwise a selected item is removed. An unselected one is added unless it
     * is a video shorter than min_record_time or the selection already holds limit_size items. The
     * grid is redrawn unless a toast rejected the tap.
     */
    private AdapterView.OnItemClickListener gvItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PhotoItem item = aibum.getBitList().get(position);
            if (!cropOrClipJump(item)) {//非裁剪和编辑	   或者无法裁剪或编辑
                boolean ischeck = false;
                if (aibum.getBitList().get(position).isSelect()) {
                    removeItem(position);
                    ischeck = true;
                } else {
                    int duration = aibum.getBitList().get(position).getDuration();
                    int millis = aibum.getBitList().get(position).getMillis();

                    if (duration < min_record_time && aibum.getBitList().get(position).getAlbumType() == 1) {
                        // Example: min_record_time 3 shows "暂不支持3.0秒以下小视频发布".
                        ToastUtil.show("暂不支持" + new DecimalFormat("#0.0").format(min_record_time) + "秒以下小视频发布");
                        return;
                    }
                    if (limit_size == MediaSelector.photoItems.size()) {
                        ToastUtil.show("不能选择" + limit_size + "张以上！");
                        return;
                    }
                    selectItem(position, duration, millis);
                    ischeck = false;
                }
                inite(item, ischeck);
            }
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Main-thread handler, created in onCreate, that receives trimming progress and results.
     */
    EditHandler editHandler;
    /**
     * False while a trim job runs; the synchronized task methods read and set it.
     */
    private boolean editThreadIsFree = true;

    /**
     * Undoes a selection. It clears edit state, restores the output path and durations to the
     * original, and drops the item from paths, ids and the shared list. The list index is order -
     * 1, so orders must stay 1-based and contiguous, which the renumbering loop keeps. Example:
     * with A, B and C at orders 1 to 3, removing B drops index 1 and C becomes order 2.
     */
    final void removeItem(int position) {
        aibum.getBitList().get(position).setEditFinished(false);
        aibum.getBitList().get(position).setSelect(false);
        aibum.getBitList().get(position).setEdit(false);
        aibum.getBitList().get(position).setProgress(0);
        //恢复原视频时长
        aibum.getBitList().get(position).setOutPath(aibum.getBitList().get(position).getPath());
        aibum.getBitList().get(position).setOutPathDuration(aibum.getBitList().get(position).getDuration());
        aibum.getBitList().get(position).setOutPathMillis(aibum.getBitList()
                .get(position).getMillis());//恢复原视频毫秒时长
        if (aibum.getBitList().get(position).getPath() != null) {
            paths.remove(aibum.getBitList().get(position).getPath());
        }
        ids.remove(aibum.getBitList().get(position).getPhotoID() + "");
        MediaSelector.photoItems
                .remove(aibum.getBitList().get(position).getOrder() - 1);
        for (int i = 0; i < MediaSelector.photoItems.size(); i++) {
            MediaSelector.photoItems.get(i).setOrder(i + 1);
        }//重新排序
        inite(aibum.getBitList().get(position), aibum.getBitList().get(position).isSelect());
    }

    /**
     * Appends to the shared list and renumbers, so the new item's order equals the list size. The
     * output durations start as the original ones until a trim replaces them.
     */
    final void selectItem(int position, int duration, int millis) {
        MediaSelector.photoItems.add(aibum.getBitList().get(position));
        for (int i = 0; i < MediaSelector.photoItems.size(); i++) {
            MediaSelector.photoItems.get(i).setOrder(i + 1);
        }//重新排序
        aibum.getBitList().get(position).setOutPathMillis(millis);
        aibum.getBitList().get(position).setOutPathDuration(duration);
        aibum.getBitList().get(position).setSelect(true);
        ids.add(aibum.getBitList().get(position).getPhotoID() + "");
        paths.add(aibum.getBitList().get(position).getPath());
        inite(aibum.getBitList().get(position), aibum.getBitList().get(position).isSelect());
    }

    /**
     * 如果仅仅选择一个且可以编辑
     * 开启裁剪或者小视频剪裁  将路径传到图片剪裁页/将路径传到小视频编辑页
     */
    final boolean cropOrClipJump(PhotoItem item) {
        // Returns true whenever one of three single-pick cases applies, even when the tap was
        // throttled and nothing launched, so the caller leaves the selection alone. The cases are
        // checked in order: crop for a non-mp4 file when need_crop and limit_size is 1; the editor
        // for an mp4 when clip is set and the pick is single; otherwise, for a single pick, select
        // and confirm at once.
        String path = item.getPath();
        if (need_crop && !path.substring(path.length() - 3).toLowerCase().equals("mp4") && limit_size == 1) {
            StatServiceUtil.track(new String[]{"stat_media_pick", "function", "gallery_2_crop", "source", this.source});

            if (isDoubleClick()) {
                // The result comes back to onActivityResult under 9880 with the cropped path.
                PluginWorkHelper.jumpForResult(
                        "ymtpage://com.cyrotec.app.mass/crop_picture?crop_input_source="
                                + item.getPath(),
                        9880);
            }
            return true;
        }
        //选中一个小视频不预览
        if (clip && path.substring(path.length() - 3).toLowerCase().equals("mp4") && limit_size == 1 && left_size <= 1) {
            StatServiceUtil.track(new String[]{"stat_media_pick", "function", "gallery_2_edit", "source", this.source});

            if (isDoubleClick()) {
                // The editor route carries the path, source and limits as query parameters; its
                // result comes back under 9879 with a photoItem extra.
                PluginWorkHelper.jumpForResult("video_editor" + "?edit_path="
                                + item.getPath() + "&source=" + this.source + "&add_bgm=" + add_bgm +
                                "&add_gif=" + add_gif + "&max_record_time=" + max_record_time +
                                "&min_record_time="
                                +
                                min_record_time,
                        9879);
            }
            return true;
        }
        // Reached for an mp4 when clip is false, and for other files when need_crop is false.
        if (limit_size == 1 && left_size <= 1) {
            MediaSelector.photoItems.add(item);
            item.setSelect(true);
            confirm();
            return true;
        }
        return false;
    }
    /**
     * FIFO queue of trim jobs. The head is the job being cut and stays in the list until that job
     * ends.
     */
    ArrayList<EditTaskBean> editTaskList;
    private class EditTaskBean{
        /**
         * 视频位于list的位置，用来发handler消息
         */
        public int position;
        /**
         * 初始视频地址
         */
        public String path;
        /**
         * 剪切的开始时间
         */
        public int start;
        /**
         * 剪切的片段时长
         */
        public int duration;

        public EditTaskBean(int position, String path, int start, int duration) {
            this.position = position;
            this.path = path;
            this.start = start;
            this.duration = duration;
        }

    }
    //是否支持剪辑
    private void clipVideoItem(EditTaskBean editTaskBean) {
        // A task whose path does not end in mp4 is reported as EDIT_FAILURE. The queue then
        // moves on so later tasks still run.
        if (editTaskBean == null || editTaskBean.path==null) return;
        if(editTaskBean.path.length()>3&&!editTaskBean.path.substring(editTaskBean.path.length() - 3).toLowerCase().equals("mp4")){
            Message msg = new Message();
            msg.what = EDIT_FAILURE;
            msg.arg1 = editTaskBean.position;
            if (editHandler != null) {
                editHandler.sendMessage(msg);
                removeFirstTask();
                startNextTask();
            }
            return;
        }
        // Cut times are passed in milliseconds, so a start of 2 and a duration of 8 seconds give
        // 2000 to 10000. Each task gets a new output path and runs on the shared single-thread
        // executor.
        IVideoEditor editor = VideoEditorFactory.createEditor(BaseYMTApp.getApp());
        String tempName=FileUtils.newOutgoingFilePath();
        editor.setVideoPath(editTaskBean.path);
        editor.setCutFromTime(editTaskBean.start * 1000,(editTaskBean.start+editTaskBean.duration) * 1000);
        editor.setVideoBitrate(2000);
        ClipRunnable clipRunnable = new ClipRunnable(this, editor,tempName, editTaskBean);
        singleThreadExecutor.execute(clipRunnable);
    }
    /**
     * Holds the activity and task weakly so a queued job does not keep a finished activity alive.
     * If either is gone when run starts, the job returns without reporting and without advancing
     * the queue.
     */
    private static class ClipRunnable implements Runnable {
        WeakReference<GalleryActivity> wf_clip;
        WeakReference<EditTaskBean> editTaskBean;
        IVideoEditor videoEditor;
        String outPath;

        ClipRunnable(GalleryActivity galleryActivity, IVideoEditor videoEditor, String outPath, EditTaskBean editTaskBean) {
            this.wf_clip = new WeakReference<>(galleryActivity);
            this.editTaskBean = new WeakReference<>(editTaskBean);
            this.videoEditor = videoEditor;
            this.outPath = outPath;
        }

        @Override
        public void run() {
            final EditTaskBean task = editTaskBean.get();
            if (wf_clip.get() == null || task == null) {
                return;
            }
            if (videoEditor != null) {
                // Editor callbacks post to editHandler so list and adapter updates happen on the
                // main thread.
                videoEditor.setVideoGenerateListener(new IVideoEditor.VideoGenerateListener() {
                    @Override
                    public void onGenerateProgress(float progress) {
                        // The fraction becomes a percent in arg2, so 0.42 gives 42, and arg1
                        // carries the grid position.
                        if (wf_clip.get() != null) {
                            //最后通过handler发消息到主界面去刷新ui
                            Message msg = new Message();
                            msg.arg2 = (int) (progress * 100);
                            msg.what = EDIT_PROGRESS;
                            msg.arg1 = task.position;
                            if (wf_clip.get().editHandler != null) {
                                wf_clip.get().editHandler.sendMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onGenerateComplete(boolean success) {
                        // After reporting, the finished head is removed and the next task started,
                        // which keeps the queue moving one job at a time.
                        if (wf_clip.get() != null) {
                            //最后通过handler发消息到主界面去刷新ui
                            Message msg = new Message();
                            msg.what = success ? EDIT_SUCCESS : EDIT_FAILURE;
                            Bundle bundle = new Bundle();
                            bundle.putString("outPath", outPath);
                            msg.setData(bundle);
                            msg.arg1 = task.position;
                            if (wf_clip.get().editHandler != null) {
                                wf_clip.get().editHandler.sendMessage(msg);
                            }
                            wf_clip.get().removeFirstTask();
                            wf_clip.get().startNextTask();
                        }
                    }
                });
                videoEditor.generateVideo(0, outPath);
            }
        }
    }

    /**
     * Pictures are included by default.
     */
    public static Intent getIntent2Me(Context context, String limit_size, boolean has_video) {
        return getIntent2Me(context, limit_size, has_video, true);
    }

    /**
     * A limit_size that is not an integer, null included, falls back to 6. The value is stored as
     * a string because initData parses it from a string extra.
     */
    public static Intent getIntent2Me(Context context, String limit_size, boolean has_video, boolean hasPics) {
        Intent intent = newIntent(GalleryActivity.class);
        int limit = 6;
        try {
            limit = Integer.parseInt(limit_size);
        } catch (NumberFormatException e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/GalleryActivity");
            e.printStackTrace();
        }
        intent.putExtra("limit_size", String.valueOf(limit));
        intent.putExtra("has_video", has_video);
        intent.putExtra("has_pic", hasPics);
        return intent;
    }

    /**
     * Minutes and seconds from milliseconds, truncated: 75500 gives "01:15" and 3600000 gives
     * "60:00".
     */
    public static String fmtMusciTime(int millSecond) {
        int seconds = millSecond / 1000;
        int minute = seconds / 60;
        seconds = seconds % 60;
        return String.format("%02d:%02d", minute, seconds);
    }

    /**
     * Drop-down list of albums showing cover, name and count; views are recycled through a
     * ViewHolder kept in the view tag.
     */
    public static class PhotoAibumAdapter extends BaseAdapter {
        private List<PhotoAlbum> aibumList;
        private Context context;

        public PhotoAibumAdapter(List<PhotoAlbum> aibumList, Context context) {
            this.aibumList = aibumList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return aibumList.size();
        }

        @Override
        public Object getItem(int position) {
            return aibumList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.photoalbum_item, null);
                ImageView photo_iamge = (ImageView) convertView.findViewById(R.id.photoalbum_item_image);
                TextView photo_name = (TextView) convertView.findViewById(R.id.photoalbum_item_name);
                TextView tv_size = (TextView) convertView.findViewById(R.id.tv_size);
                holder = new ViewHolder(photo_iamge, photo_name, tv_size);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            PhotoAlbum aibum = aibumList.get(position);
            // The cover loads only when the album path exists on disk; otherwise a recycled image
            // view keeps what it showed before.
            if (!TextUtils.isEmpty(aibum.getPath())) {
                File file = new File(aibum.getPath());
                LogUtil.d("lihua", aibum.getPath());
                if (file.exists()) {
                    try {
                        ImageLoadManager.loadImage(BaseYMTApp.getApp().getCurrentActivity(), file, holder.iv, 0.1f);
                    } catch (Exception e) {
                        LocalLog.log(e, "com/cyrotec/app/sdk/media/tool/activity/GalleryActivity$PhotoAibumAdapter");
                        e.printStackTrace();
                    }
                }
            }
            String dir_name = aibumList.get(position).getName();
            int count = aibumList.get(position).getCount();
            holder.tv.setText(dir_name == null ? "" : dir_name);
            // A count of 0 shows an empty label rather than "0".
            holder.tv_size.setText((count == 0 ? "" : count) + "");
            return convertView;

        }

        static class ViewHolder {
            ImageView iv;
            TextView tv;
            TextView tv_size;

            public ViewHolder(ImageView iv, TextView tv, TextView tv_size) {
                this.iv = iv;
                this.tv = tv;
                this.tv_size = tv_size;
            }
        }
    }

    @Override
    public void onBackPressed(View view) {
        super.onBackPressed(view);
    }

    VideoEditFragment videoEditFragment;
    RelativeLayout rl_videoEdit;

    /**
     * Releases the video edit fragment; a failure there is logged and does not stop destruction.
     */
    @Override
    protected void onDestroy() {
        if(videoEditFragment!=null){
            try {
                videoEditFragment.clear();
            } catch (Exception e) {
                LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/GalleryActivity");
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * Pending trim jobs are dropped when the screen stops. A job already on the executor keeps
     * running; when it ends, removeFirstTask finds the list empty and does nothing, and
     * startNextTask marks the editor free.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        if (editTaskList != null)
            editTaskList.clear();
    }

    /**
     * The task methods synchronize on the activity because completion callbacks call
     * removeFirstTask and startNextTask from the editor's thread while the main thread may add
     * tasks.
     */
    final synchronized void addTask(EditTaskBean editTaskBean) {
        if (editTaskList != null)
            editTaskList.add(editTaskBean);
    }

    /**
     * Starts the head only when no job is running; later tasks wait until a completion calls
     * startNextTask.
     */
    final synchronized void startTask() {
        if (editTaskList == null) return;
        if (editThreadIsFree && !editTaskList.isEmpty()) {
            editThreadIsFree = false;
            clipVideoItem(editTaskList.get(0));
        }
    }

    /**
     * Called after the head is removed. It starts the new head, or marks the editor free when the
     * queue is empty, so the free flag stays false while jobs chain.
     */
    final synchronized void startNextTask() {
        if (editTaskList == null)
            return;
        if (!editTaskList.isEmpty()) {
            clipVideoItem(editTaskList.get(0));
        } else {
            editThreadIsFree = true;
        }
    }

    final synchronized void removeFirstTask() {
        if (editTaskList != null && !editTaskList.isEmpty()) {
            editTaskList.remove(0);
        }
    }

    /**
     * Returns false only when the path belongs to the head, the running job, which is not removed.
     * A queued match is removed and true is returned; a path that is not found, or a null list,
     * also gives true.
     */
    final synchronized boolean removeTask(String path){
        if (editTaskList == null) return true;
        for(int i=0;i<editTaskList.size();i++){
            if(editTaskList.get(i).path.equals(path)){
                if(i==0)return false;
                editTaskList.remove(i);
                return true;
            }
        }
        return true;
    }
    /**
     * Weakly holds the activity. Each message carries the grid position in arg1 and is ignored
     * when the activity is gone or the position lies beyond the current album, for example after
     * switching to a smaller album.
     */
    static class EditHandler extends Handler {
        private WeakReference<GalleryActivity> activityReference;

        public EditHandler(GalleryActivity radioTaskActivity) {
            activityReference = new WeakReference<>(radioTaskActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            int position = msg.arg1;
            GalleryActivity activity = activityReference.get();
            if(activity!=null&&activity.aibum!=null&&activity.aibum.getBitList()!=null&&activity.aibum.getBitList().size() > position){
                switch (msg.what) {
                    case EDIT_SUCCESS:
                        activity.aibum.getBitList().get(position).setEditFinished(true);
                        activity.aibum.getBitList().get(position).setProgress(100);
                        // The trimmed file path is recorded on the matching selected item, and
                        // markEditedItems swaps it in as the path on confirm.
                        for (int i = 0; i < MediaSelector.photoItems.size(); i++) {
                            if (MediaSelector.photoItems.get(i).equals(activity.aibum.getBitList().get(position))) {
                                MediaSelector.photoItems.get(i).setOutPath(msg.getData().getString("outPath"));
                            }
                        }
                        break;
                    // A failed trim deselects the item, so an uncut video is not returned.
                    case EDIT_FAILURE:
                        ToastUtil.show("不支持此视频格式，请选择手机相机拍摄的视频");
                        if (activity.aibum.getBitList().get(position).isSelect()) {
                            activity.removeItem(position);
                            activity.adapter.notifyDataSetChanged();
                        }
                        break;
                    case EDIT_PROGRESS:
                        activity.aibum.getBitList().get(position).setProgress(msg.arg2);
                        activity.adapter.notifyDataSetChanged();
                        break;
                }
            }

            super.handleMessage(msg);
        }
    }


    /**
     * Key presses are reported to the monitoring agent before normal handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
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
    /**
     * The what codes for EditHandler messages: 0 for success with outPath in the data bundle, 1
     * for failure, and 2 for progress with the percent in arg2.
     */
    private static final int EDIT_SUCCESS = 0;
    private static final int EDIT_FAILURE = 1;
    private static final int EDIT_PROGRESS = 2;
    /**
     * 视频大小限制 4M
     */
    private final static int VIDEO_SIZE_LIMIT = 4 * 1024 * 1024;
    /**
     * Static, so trim jobs from every instance of this activity share one worker thread and run
     * one after another.
     */
    private static ExecutorService singleThreadExecutor  = Executors.newSingleThreadExecutor(new YmtThreadFactory("com/ymt360/app/sdk/media/tool/activity/GalleryActivity"));
}
