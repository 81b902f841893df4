/*
 * Binds PoiInfo items from the base adapter into rows showing a name and an address, hiding or
 * merging the two text views according to which fields are empty. A tap on a row posts its index
 * on the RxEvents bus under "selectedSearchLocation"; the adapter itself changes nothing on a tap.
 */
package com.cyrotec.app.mass.tools.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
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

public class LocationPoiAdapter extends CommonRecyclerAdapter {

    private int selectedPosition;

    @Override
    protected int getLayouId() {
        return R.layout.view_location_select_poi;
    }

    public LocationPoiAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    protected void getItemView(RecyclerViewHolderUtil holder, final int i) {

        RelativeLayout rl_location_select_poi = (RelativeLayout) holder.getView(R.id.rl_location_select_poi);
        TextView tv_poi_name = (TextView) holder.getView(R.id.poi_name);
        TextView tv_poi_address = (TextView) holder.getView(R.id.poi_address);

        // Every item must be a PoiInfo; any other type throws ClassCastException here.
        PoiInfo poiInfo = (PoiInfo) getItem(i);

        // Visibility is reset first because recycled rows may carry a hidden state from an earlier
        // item.
        rl_location_select_poi.setVisibility(View.VISIBLE);
        tv_poi_name.setVisibility(View.VISIBLE);
        tv_poi_address.setVisibility(View.VISIBLE);

        // Both fields set shows both; both empty hides the row; only one set puts it in the name
        // view and hides the address. Example: name "A" and address "" shows "A" alone.
        if (!TextUtils.isEmpty(poiInfo.name) && !TextUtils.isEmpty(poiInfo.address)) {
            tv_poi_name.setText(poiInfo.name);
            tv_poi_address.setText(poiInfo.address);
        } else if (TextUtils.isEmpty(poiInfo.name) && TextUtils.isEmpty(poiInfo.address)) {
            // A GONE row takes up no space and cannot be tapped, so no event is posted for it.
            rl_location_select_poi.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(poiInfo.address)) {
            tv_poi_address.setVisibility(View.GONE);
            tv_poi_name.setText(poiInfo.name);
        } else if (TextUtils.isEmpty(poiInfo.name)) {
            tv_poi_address.setVisibility(View.GONE);
            tv_poi_name.setText(poiInfo.address);

        }

        // A new listener is set on each bind and captures that bind's index i.
        rl_location_select_poi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/tools/adapter/LocationPoiAdapter$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                // Only the index is posted; no redraw follows, so the rows look the same after a
                // tap.
                RxEvents.getInstance().post("selectedSearchLocation", i);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

}
