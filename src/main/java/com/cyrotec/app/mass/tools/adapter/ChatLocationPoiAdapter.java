/*
 * Binds PoiInfo items from the base adapter into rows with a name, an address and a radio button,
 * and keeps one row checked. A tap stores the row's index in selectedPosition, posts it on the
 * RxEvents bus under "selected_poi_position" and redraws every row so only that row's radio button
 * is checked. setSelectedPosition sets the checked row from outside without redrawing.
 */
package com.cyrotec.app.mass.tools.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.plugin.common.adapter.CommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.util.RecyclerViewHolderUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class ChatLocationPoiAdapter extends CommonRecyclerAdapter {

    /**
     * Defaults to 0, so the first row is checked until a tap or setSelectedPosition changes it.
     */
    int selectedPosition;


    @Override
    protected int getLayouId() {
        return R.layout.view_location_select_poi_chat;
    }

    public ChatLocationPoiAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected void getItemView(RecyclerViewHolderUtil holder, final int i) {

        RelativeLayout rl_location_select_poi = (RelativeLayout) holder.getView(R.id.rl_location_select_poi);
        TextView tv_poi_name = (TextView) holder.getView(R.id.poi_name);
        TextView tv_poi_address = (TextView) holder.getView(R.id.poi_address);
        RadioButton rb_poi_check = (RadioButton) holder.getView(R.id.poi_check);

        // Every item must be a PoiInfo; any other type throws ClassCastException here.
        PoiInfo poiInfo = (PoiInfo) getItem(i);

        // All three views are made visible first because rows are recycled; a view hidden for one
        // item would otherwise stay hidden for the next.
        rl_location_select_poi.setVisibility(View.VISIBLE);
        tv_poi_name.setVisibility(View.VISIBLE);
        tv_poi_address.setVisibility(View.VISIBLE);

        // Row 0 always hides its address line, whatever the item holds; the branches below may
        // still set text on the hidden view.
        if (i == 0) {
            tv_poi_address.setVisibility(View.GONE);
        }


        // Both fields set shows both; both empty hides the whole row; only one set shows it in the
        // name view. Example: name "" and address "X" puts "X" in the name view.
        if (!TextUtils.isEmpty(poiInfo.name) && !TextUtils.isEmpty(poiInfo.address)) {
            tv_poi_name.setText(poiInfo.name);
            tv_poi_address.setText(poiInfo.address);
        } else if (TextUtils.isEmpty(poiInfo.name) && TextUtils.isEmpty(poiInfo.address)) {
            rl_location_select_poi.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(poiInfo.address)) {
            tv_poi_address.setVisibility(View.GONE);
            tv_poi_name.setText(poiInfo.name);
        } else if (TextUtils.isEmpty(poiInfo.name)) {
            tv_poi_address.setVisibility(View.GONE);
            tv_poi_name.setText(poiInfo.address);

        }

        rl_location_select_poi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/tools/adapter/ChatLocationPoiAdapter$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                // Stored before the full redraw so that the rebind checks the tapped row.
                selectedPosition = i;
                RxEvents.getInstance().post("selected_poi_position", i);
                notifyDataSetChanged();
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        // Recomputed on every bind, so a recycled row never keeps an old check.
        rb_poi_check.setChecked(i == selectedPosition);
    }

    /**
     * No redraw happens here; the new check appears only when rows are bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
