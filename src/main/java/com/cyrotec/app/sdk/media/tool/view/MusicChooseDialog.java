/*
 * Shows a bottom sheet that fetches a list of music entries asynchronously, puts a "no music"
 * entry at the top, and lists them. Tapping a row makes it the current selection and reports it
 * through onMusicClick. The confirm button closes the dialog and reports the current selection
 * through onMusicSelected. The selection is kept in musicSelected and shared by the row click
 * handler, the fetch callback and the confirm handler. showMusicDialog shows the dialog and then
 * anchors its window to the bottom; notifyDataChange redraws the rows after a caller changes an
 * entry.
 */
package com.cyrotec.app.sdk.media.tool.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.GifView;
import com.cyrotec.app.sdk.media.tool.R;
import com.cyrotec.app.sdk.media.tool.api.MusicAPI;
import com.cyrotec.app.sdk.media.tool.entity.MusicEntity;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.List;

public class MusicChooseDialog extends Dialog {

    private View contentView;
    /**
     * Starts empty, so the adapter reports zero rows until the fetch succeeds; the fetch then
     * replaces this reference with the response's own list.
     */
    List<MusicEntity> musicEntities=new ArrayList<>();

    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return musicEntities.size();
        }

        @Override
        public Object getItem(int position) {
            return musicEntities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A null parent is passed, so the root layout params of the row layout are not
                // applied from the ListView.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_music, null);
            }
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            View tvMusic = convertView.findViewById(R.id.layout_music);
            View cbMusic = convertView.findViewById(R.id.cb_music);
            ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            GifView gifView = (GifView) convertView.findViewById(R.id.iv_icon_gif);
            final MusicEntity entity = musicEntities.get(position);
            tvName.setText(entity.title);
            // The listener is attached again on every bind, so a recycled row always captures the
            // entity it currently shows.
            tvMusic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/sdk/media/tool/view/MusicChooseDialog$1$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // Selection is an object reference. The status reset means the newly selected
                    // row shows the static icon, not the gif, until its status becomes 2 and the
                    // list is redrawn.
                    musicSelected = entity;
                    entity.status = 0;
                    notifyDataSetChanged();
                    if (musicChooseListener != null) {
                        musicChooseListener.onMusicClick(musicSelected);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Visibility and icon are reset first because convertView may be a recycled row that
            // last showed the gif or the "none" icon.
            ivIcon.setVisibility(View.VISIBLE);
            gifView.setVisibility(View.GONE);
            ivIcon.setImageResource(R.drawable.icon_music_unchecked);
            // A null or empty link marks an entry that has no track, such as the prepended "no
            // music" entry.
            if (TextUtils.isEmpty(entity.link)) {//控制无音乐
                ivIcon.setImageResource(R.drawable.icon_music_none);
            }
            // Identity comparison: only the exact selected instance gets the check mark. Only that
            // entry can switch to the animated gif, and only when its status is 2.
            if (musicSelected == entity) {
                cbMusic.setVisibility(View.VISIBLE);
                if (entity.status == 2) {
                    ivIcon.setVisibility(View.GONE);
                    gifView.setVisibility(View.VISIBLE);
                    gifView.setGifResource(R.drawable.music_play);
                }
            } else {
                cbMusic.setVisibility(View.GONE);
            }
            return convertView;
        }
    };

    MusicChooseListener musicChooseListener;

    /**
     * The context must be an Activity, because the constructor casts it to Activity; any other
     * Context throws ClassCastException.
     */
    public MusicChooseDialog(Context context, MusicChooseListener musicChooseListener) {
        super(context, R.style.ymt_dialog_fullscreen);
        this.musicChooseListener = musicChooseListener;
        final DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width fills the screen and height wraps the list.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_music_choose, null);
        setContentView(contentView);
        initView();
    }

    MusicEntity musicSelected;

    private void initView() {
        final View musicLoading = findViewById(R.id.progress_bar);
        final ListView rvList = (ListView) findViewById(R.id.rv_list);
        // The list stays hidden behind the progress bar until the fetch callback runs.
        rvList.setVisibility(View.GONE);
        musicLoading.setVisibility(View.VISIBLE);

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/sdk/media/tool/view/MusicChooseDialog$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // The dialog is dismissed before the listener runs. If the fetch has not succeeded
                // yet, musicSelected is still null and the listener receives null.
                dismiss();
                if (musicChooseListener != null) {
                    musicChooseListener.onMusicSelected(musicSelected);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        API.fetchAsync(new MusicAPI.AppBmListRequest(), new APICallback<MusicAPI.AppBmListResponse>() {
            @Override
            public void completedResponse(IAPIRequest IAPIRequest, MusicAPI.AppBmListResponse response) {
                // The loader is swapped for the list whatever the outcome. On a null body or an
                // error status, no adapter is set and the list stays empty.
                musicLoading.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
                if (response.data != null && !response.isStatusError()) {
                    musicEntities = response.data;
                    MusicEntity entity = new MusicEntity();
                    entity.title = "无音乐";
                    // Index 0 puts the "no music" entry first, and it becomes the default
                    // selection.
                    musicEntities.add(0, entity);
                    musicSelected = entity;
                    rvList.setAdapter(adapter);
                }
            }
        }, YmtPluginApp.getInstance().getCurrentStagPage());

    }

    /**
     * For callers that change an entry, for example its status, so the rows are rebound.
     */
    public void notifyDataChange() {
        adapter.notifyDataSetChanged();
    }

    public static MusicChooseDialog showMusicDialog(Context context, MusicChooseListener musicChooseListener) {
        final MusicChooseDialog dialog = new MusicChooseDialog(context, musicChooseListener);
        // Window attributes are set after show() because onCreate, which runs during the first
        // show, sets its own layout. Applying gravity and size afterwards keeps the sheet at the
        // bottom.
        dialog.show();

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(mWindow.getAttributes());
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);

        // This overrides the constructor's cancel-on-touch-outside, because outside touches only
        // cancel a cancelable dialog. Back and outside taps no longer close it, so confirm or a
        // caller's dismiss() closes it.
        dialog.setCancelable(false);

        return dialog;
    }

    /**
     * onMusicClick fires on each row tap that passes the double-click check; onMusicSelected fires
     * once on confirm.
     */
    public interface MusicChooseListener {
        void onMusicClick(MusicEntity entity);

        void onMusicSelected(MusicEntity entity);
    }

}
