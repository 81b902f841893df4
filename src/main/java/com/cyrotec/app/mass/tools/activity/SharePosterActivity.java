/*
 * Shows a supply's share poster page: a horizontal strip of server templates, a large preview, and
 * a share panel with friend, friend-circle, copy-link and save actions. initViews wires the
 * buttons, then reads the intent extras, builds the list and loads templates, in that order, since
 * loading needs the parsed supply info and the adapter. Taps in the strip and in the preview both
 * go through selectTemplate, which keeps the highlight, preview, share channel and main button
 * mode in step. Panel actions go through shareTo and ShareManager, save actions request storage
 * permission and write images off the main thread, and both report analytics.
 */
package com.cyrotec.app.mass.tools.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.adapter.SharePosterAdapter;
import com.cyrotec.app.mass.tools.manager.BitmapHandler;
import com.cyrotec.app.permission.utils.PermissionPluglnUtil;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.api.UserInfoApi;
import com.cyrotec.app.plugin.common.entity.PicTemplateEntity;
import com.cyrotec.app.plugin.common.entity.SupplyShareInfo;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.ShareManager;
import com.cyrotec.app.plugin.common.ui.bar.TitleBar;
import com.cyrotec.app.plugin.common.util.InsertImageUtil;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.ShareDemoView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@PageInfo(business = "jishi", owner = "王小明", pageName = "工具-分享模版", pageSubtitle = "")
public class SharePosterActivity extends YmtPluginActivity implements SharePosterAdapter.OnItemClickListener, ShareDemoView.itemClick {
    /**
     * Intent extra keys read by readIntentExtras; all values are read as strings, including the
     * share type, which is then parsed into an int.
     */
    public static final String shareTypeKey = "share_type";
    public static final String supplyInfoKey = "supply_info";
    public static final String argKey = "arg";
    public static final String shareSourceKey = "share_source";
    public static final String shareSceneKey = "share_scene";
    /**
     * Share target codes passed to ShareManager and switched on by trackEventMultiParams;
     * SHARE_TYPE_SAVE_IMAGE is used only for analytics of the QR download.
     */
    private static final int SHARE_TYPE_TO_FRIEND = 3;
    private static final int SHARE_TYPE_TO_FRIEND_CIRCLE = 4;
    private static final int SHARE_TYPE_SAVE_PICS = 10;
    private static final int SHARE_TYPE_CLIPBOARD = 13;
    private static final int SHARE_TYPE_SAVE_IMAGE = 4097;
    public NBSTraceUnit traceUnit;
    /**
     * Share panel; hidden by the cancel button and shown by the main button while that button is
     * in share mode.
     */
    RelativeLayout container;
    private RecyclerView bottomCardList;
    private SharePosterAdapter adapter;
    private TextView shareButton;
    private LinearLayout shareToFriendCircleLayout, shareToFriendLayout, copyLayout, saveToLocalLayout;
    private TextView cancelShareView;
    private ShareDemoView demoView;
    /**
     * Entries shown in both the strip and the preview; replaced wholesale by onTemplatesLoaded,
     * and may become null if the response carries no data.
     */
    private ArrayList<PicTemplateEntity> templates = new ArrayList<>();
    /**
     * Parsed from the supply_info JSON extra; null when absent or unparsable, in which case no
     * templates are loaded. Its mini_code may be overwritten by shareTo before a poster is saved.
     */
    SupplyShareInfo supplyShareInfo;
    /**
     * Template category sent in the template request; stays 0 when the extra is missing or not a
     * number.
     */
    private int shareType;
    /**
     * channel is null until a template is selected and is then forwarded to ShareManager; arg is
     * forwarded unchanged.
     */
    private String arg = "", channel;
    /**
     * Chooses the analytics page name in trackEventMultiParams.
     */
    private String shareSource = "";
    private String shareScene = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class setup is included in the measured
        // creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_poster_activity);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void initViews() {
        bottomCardList = (RecyclerView) findViewById(R.id.rv_bottom_card_list);
        container = (RelativeLayout) findViewById(R.id.rl_container);
        saveToLocalLayout = (LinearLayout) findViewById(R.id.ll_save_to_local);
        copyLayout = (LinearLayout) findViewById(R.id.ll_copy);
        shareButton = (TextView) findViewById(R.id.tv_share);
        shareToFriendCircleLayout = (LinearLayout) findViewById(R.id.ll_share_to_friend_circle);
        cancelShareView = (TextView) findViewById(R.id.tv_cancel_share);
        shareToFriendLayout = (LinearLayout) findViewById(R.id.ll_share_to_friend);

        // Every click listener first drops rapid repeats via XClickUtil, keyed by the listener's
        // own hashCode and the view, and pairs onClickEventEnter with onClickEventExit, including
        // on that early return.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(),v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/SharePosterActivity$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                onShareButtonClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        ((TitleBar) findViewById(R.id.tb)).setTitleText("商品海报");
        cancelShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(),v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/SharePosterActivity$$Lambda$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Only hides the panel; no share state is reset.
                container.setVisibility(View.GONE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(),v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/SharePosterActivity$$Lambda$3");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                shareTo(SHARE_TYPE_CLIPBOARD);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        saveToLocalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(),v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/SharePosterActivity$$Lambda$4");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // This saves the rendered poster through shareTo, unlike the main button's save
                // mode, which stores the cached QR image directly.
                shareTo(SHARE_TYPE_SAVE_PICS);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        shareToFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(),v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/SharePosterActivity$$Lambda$5");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                shareTo(SHARE_TYPE_TO_FRIEND);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        shareToFriendCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(),v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/SharePosterActivity$$Lambda$6");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                shareTo(SHARE_TYPE_TO_FRIEND_CIRCLE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        demoView = (ShareDemoView) findViewById(R.id.share_demo);
        readIntentExtras();
        setupTemplateList();
        loadTemplates();
    }

    /**
     * Reports the action, then requests share data for the current channel. The response is
     * handled per target: clipboard copies h5url, save-pics stores min_pic as the supply's mini
     * code and renders the poster, and other targets only finish. Any non-null response with a
     * share body closes the page; a null response or body leaves it open with no message.
     */
    private void shareTo(int share_target) {
        trackEventMultiParams(share_target);

        Activity activity = BaseYMTApp.getApp().getCurrentActivity();
        // The activity passed is whatever the app reports as current. Only sharing to a friend
        // uses style 1; every other target, e.g. SHARE_TYPE_TO_FRIEND_CIRCLE, uses style 2.
        new ShareManager.ShareBuilder().setShare_type(1)
                .setActivity(activity)
                .setArg(arg)
                .setChannel(channel)
                .setShareScene(shareScene)
                .setShare_style(share_target == SHARE_TYPE_TO_FRIEND ? 1 : 2)
                .setShare_target(share_target)
                .build()
                .shareToTemp(new ShareManager.ShareCallback() {
                    @Override
                    public void shareResponse(UserInfoApi.AppShareResponse shareResponse) {
                        if (shareResponse != null) {
                            if (shareResponse.share != null) {
                                String h5url = shareResponse.share.h5url;
                                String imagePath = shareResponse.share.min_pic;
                                if (share_target == SHARE_TYPE_CLIPBOARD) {
                                    if (h5url != null) {
                                        setClipboard(h5url);
                                    } else {
                                        ToastUtil.showError("复制出错");
                                    }
                                } else if (share_target == SHARE_TYPE_SAVE_PICS) {
                                    // A missing min_pic keeps the mini code from the intent, so a
                                    // poster can still be made if the extra carried one.
                                    if (supplyShareInfo != null && imagePath != null)
                                        supplyShareInfo.mini_code = imagePath;
                                    generatePoster();
                                }
                                // finishPage runs after generatePoster returns, whether or not the
                                // bitmap callback has fired yet.
                                finishPage("");
                            }
                        }
                    }
                });
    }

    /**
     * Has the preview draw the current template with the supply's mini code into a bitmap and
     * hands that bitmap to savePosterToAlbum; does nothing without a mini code.
     */
    final void generatePoster() {
        if (supplyShareInfo != null && supplyShareInfo.mini_code != null) {
            demoView.createViewBitmap(supplyShareInfo.mini_code, new BitmapHandler() {
                @Override
                public void handle(Bitmap b) {
                    savePosterToAlbum(b);
                }
            });
        }
    }

    /**
     * Uses the application context, not this activity; an empty or null URL is skipped without a
     * message, while shareTo still finishes the page.
     */
    public void setClipboard(String h5url) {
        if (!TextUtils.isEmpty(h5url)) {
            ClipboardManager cmb = (ClipboardManager) YmtPluginApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("h5url", h5url);
            cmb.setPrimaryClip(clip);
            ToastUtil.show("链接已复制");
        }
    }

    /**
     * The tag is set by selectTemplate: "save" downloads the QR image directly, and anything else,
     * including no tag before templates load, opens the share panel.
     */
    final void onShareButtonClick() {
        if (shareButton != null && shareButton.getTag() != null && shareButton.getTag().equals("save")) {
            saveMiniCodeImage();
        } else {
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter gets this activity as both context and click listener, so strip taps come back
     * through onItemClick.
     */
    private void setupTemplateList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        bottomCardList.setLayoutManager(layoutManager);
        adapter = new SharePosterAdapter(this, this);
        bottomCardList.setAdapter(adapter);

    }

    @Override
    public void onItemClick(int position) {
        selectTemplate(position);
    }

    private void selectTemplate(int position) {
        // The highlight moves before the bounds check, so an out-of-range position still changes
        // the adapter selection while the rest is skipped; with null templates only the highlight
        // changes.
        adapter.setSelectedPosition(position);
        if (templates == null || position >= templates.size()) {
            return;
        }
        PicTemplateEntity template = templates.get(position);
        // channel keeps its previous value when the entry or the supply info is null, so a later
        // share uses the last valid channel.
        if (template != null && supplyShareInfo != null) {
            channel = template.channel;
            demoView.setCurrentItem(position);
        }
        // Only the last entry switches the button to saving, and only when the QR entry was
        // appended as that last one. Example: with 3 server templates plus QR, positions 0 to 2 share
        // and position 3 saves.
        if (position < templates.size() - 1 || supplyShareInfo == null || supplyShareInfo.mini_code == null) {
            // The tag, not the text, is what onShareButtonClick reads.
            shareButton.setText("去分享");
            shareButton.setTag("share");
        } else {
            shareButton.setText("下载到手机相册");
            shareButton.setTag("save");
        }
    }

    /**
     * Each extra is read in its own try block, so one bad value leaves its field at the default
     * and the others still load. Example: share_type "abc" throws NumberFormatException, is
     * logged, and shareType stays 0.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(shareTypeKey)) {
                try {
                    this.shareType = Integer.parseInt(intent.getStringExtra(shareTypeKey));
                } catch (Exception e) {
                    LocalLog.log(e, "com/ymt360/app/mass/tools/activity/SharePosterActivity");
                    e.printStackTrace();
                }
            }
            if (intent.hasExtra(argKey)) {
                try {
                    this.arg = intent.getStringExtra(argKey);
                } catch (Exception e) {
                    LocalLog.log(e, "com/ymt360/app/mass/tools/activity/SharePosterActivity");
                    e.printStackTrace();
                }
            }

            if (intent.hasExtra(shareSourceKey)) {
                try {
                    this.shareSource = intent.getStringExtra(shareSourceKey);
                } catch (Exception e) {
                    LocalLog.log(e, "com/ymt360/app/mass/tools/activity/SharePosterActivity");
                    e.printStackTrace();
                }
            }

            if (intent.hasExtra(shareSceneKey)) {
                try {
                    this.shareScene = intent.getStringExtra(shareSceneKey);
                } catch (Exception e) {
                    LocalLog.log(e, "com/ymt360/app/mass/tools/activity/SharePosterActivity");
                    e.printStackTrace();
                }
            }
            // A parse failure leaves supplyShareInfo null, which turns loadTemplates into a no-op.
            if (intent.hasExtra(supplyInfoKey)) {
                try {
                    supplyShareInfo = (SupplyShareInfo) JsonHelper.fromJson(intent.getStringExtra(supplyInfoKey), SupplyShareInfo.class);
                } catch (Exception e) {
                    LocalLog.log(e, "com/ymt360/app/mass/tools/activity/SharePosterActivity");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs only with supply info, and routes preview taps back through itemClick. Responses with
     * an error status are filtered out, so neither the success nor the error callback fires for
     * them and the strip stays empty; transport errors are only printed.
     */
    private void loadTemplates() {
        if (supplyShareInfo == null) {
            return;
        }
        demoView.setOnClick(this);
        UserInfoApi.PicTemplateRequest request = new UserInfoApi.PicTemplateRequest(shareType);
        rxAPI.fetch(request)
                .doOnError((throwable) -> {
                    // Only monitoring; the error still reaches the subscriber's error callback.
                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/SharePosterActivity$$Lambda$9", "rx");
                })
                .filter((sessionIdResponse) -> {
                    sessionIdResponse.isStatusError();
                    return !sessionIdResponse.isStatusError();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/SharePosterActivity$$Lambda$11", "rx");
                    onTemplatesLoaded(response);
                }, throwable -> {
                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/SharePosterActivity$$Lambda$12", "rx");
                    throwable.printStackTrace();

                });
    }

    /**
     * Replaces the list with the server data and, when the supply has a mini code, appends a QR
     * entry whose thumbnail is that code and whose channel is qr_style. Example: 2 server
     * templates plus a mini code give 3 entries with the QR at index 2; an empty list plus a mini
     * code gives 1 entry, so selecting 0 puts the button in save mode.
     */
    private void onTemplatesLoaded(UserInfoApi.PicTemplateResponse response) {
        templates = response.data;

        // With null data no QR entry is added, and null is passed on to the preview and adapter.
        if (templates != null) {
            if (supplyShareInfo != null && supplyShareInfo.mini_code != null) {
                PicTemplateEntity entity = new PicTemplateEntity();
                entity.thumbnail = supplyShareInfo.mini_code;
                entity.channel = "qr_style";
                templates.add(entity);
            }
        }

        demoView.initData(templates, supplyShareInfo);
        adapter.updateData(templates);
        selectTemplate(0);
    }

    /**
     * 保存海报图片 （有二维码的图）
     */
    private void savePosterToAlbum(Bitmap bitmap) {

        // A null bitmap ends here with no message.
        if (bitmap == null) {
            return;
        }

        PermissionPluglnUtil.getInstance()
                .setSettingsTip("请在“权限”设置中开启读写权限，您才可以保存图片。")
                .setPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
                .request(new PermissionPluglnUtil.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // just() evaluates saveImageToSDForEdit when the chain is built, on the
                        // thread running onGranted; only the map step runs on the io scheduler.
                        Observable.just(PicUtil.saveImageToSDForEdit(bitmap))
                                .subscribeOn(Schedulers.io())
                                .map((Func1<File, File>) file -> {
                                    try {
                                        return InsertImageUtil.saveImageWithOutMINI(YmtPluginApp.getContext(), file);
                                    } catch (FileNotFoundException e) {
                                        LocalLog.log(e, "com/cyrotec/app/mass/tools/activity/SharePosterActivity$1");
                                        e.printStackTrace();
                                        // Rethrowing as unchecked sends the failure to the error
                                        // callback, which shows the save-failed toast.
                                        throw new RuntimeException(e);
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(file -> {
                                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/SharePosterActivity$1$$Lambda$2", "rx");
                                    if (file != null) {
                                        // Asks the media scanner to index the new file so it
                                        // appears in the album.
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        Uri uri = Uri.fromFile(file);
                                        intent.setData(uri);
                                        YmtPluginApp.getContext().sendBroadcast(intent);

                                        ToastUtil.show("图片已保存到相册");
                                    } else {
                                        ToastUtil.show("保存图片失败");
                                    }
                                }, throwable -> {
                                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/SharePosterActivity$1$$Lambda$3", "rx");
                                    ToastUtil.show("保存图片失败");
                                });
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.show("保存图片失败");
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * Downloads the QR code itself rather than a rendered poster: the cached file for the mini
     * code URL is copied into the album, both steps on the io scheduler.
     */
    private void saveMiniCodeImage() {
        if (supplyShareInfo == null || supplyShareInfo.mini_code == null) {
            return;
        }
        PermissionPluglnUtil.getInstance()
                .setPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
                .request(new PermissionPluglnUtil.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Observable.just(supplyShareInfo.mini_code).subscribeOn(Schedulers.io())
                                .map((Func1<String, File>) s -> {
                                    // getCache looks up an already-loaded image for the URL; the
                                    // result is passed on as is to the insert step.
                                    File pic = ImageLoadManager.getCache(YmtPluginApp.getContext(), s);
                                    return pic;
                                })
                                .map(new Func1<File, File>() {
                                    @Override
                                    public File call(File file) {
                                        try {
                                            return InsertImageUtil.saveImageWithOutMINI(YmtPluginApp.getContext(), file);
                                        } catch (FileNotFoundException e) {
                                            LocalLog.log(e, "com/cyrotec/app/mass/tools/activity/SharePosterActivity$2");
                                            e.printStackTrace();
                                            throw new RuntimeException(e);
                                        }
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(file -> {
                                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/SharePosterActivity$2$$Lambda$3", "rx");
                                    if (file != null) {
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        Uri uri = Uri.fromFile(file);
                                        intent.setData(uri);
                                        YmtPluginApp.getContext().sendBroadcast(intent);

                                        ToastUtil.show("图片已保存到相册");
                                    } else {
                                        ToastUtil.show("保存图片失败");
                                    }
                                }, throwable -> {
                                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/SharePosterActivity$2$$Lambda$4", "rx");
                                    ToastUtil.show("保存图片失败");
                                });
                        // Analytics fire as soon as the save is started, before and regardless of
                        // its outcome, and only when permission is granted.
                        trackEventMultiParams(SHARE_TYPE_SAVE_IMAGE);

                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.show("保存图片失败");
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Builds an event code from the action type, suffixed with the preview's current channel key
     * for all but the QR download, picks a page name from shareSource, and sends both with fixed
     * source and template labels. Example: shareSource supply_list with SHARE_TYPE_TO_FRIEND sends
     * page my_supply_mgr_share and the 01 code plus the channel key. A null shareSource or a
     * missing preview sends nothing.
     */
    public void trackEventMultiParams(int type) {
        if (shareSource == null || demoView == null) {
            return;
        }
        String eventCode = "";
        switch (type) {
            case SHARE_TYPE_CLIPBOARD:
                //复制链接
                eventCode = "FR_OP_XCXWXFXSP04" + demoView.getChannelKey();
                break;
            case SHARE_TYPE_SAVE_IMAGE:
                //保存图片
                eventCode = "FR_OP_XCXWXFXSP05";
                break;
            case SHARE_TYPE_TO_FRIEND:
                //分享朋友
                eventCode = "FR_OP_XCXWXFXSP01" + demoView.getChannelKey();
                break;
            case SHARE_TYPE_TO_FRIEND_CIRCLE:
                //分享朋友圈
                eventCode = "FR_OP_XCXWXFXSP02" + demoView.getChannelKey();
                break;
            case SHARE_TYPE_SAVE_PICS:
                //保存到手机相册
                eventCode = "FR_OP_XCXWXFXSP03" + demoView.getChannelKey();
                break;
        }
        String pageName = "";
        if (shareSource.equals("supply_detail")) {
            //商品详情页
            pageName = "supply_details_share";
        } else if (shareSource.equals("supply_list")) {
            //商品列表页
            pageName = "my_supply_mgr_share";
        } else {
            //其他分享
            pageName = "other";
        }
        // A type not in the switch leaves the code empty, so nothing is sent.
        if (eventCode == null || TextUtils.isEmpty(eventCode)) {
            return;
        }
        StatServiceUtil.trackEvent(new String[]{pageName, "function", eventCode, "source", "template"});
    }

    /**
     * The message is ignored; called after a share response and by the event binder on
     * share_complete.
     */
    public void finishPage(String message) {
        finish();
    }

    @Override
    public void itemClick(int position) {
        selectTemplate(position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only wrap the super calls with instrumentation
        // hooks, begin before and end after.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
