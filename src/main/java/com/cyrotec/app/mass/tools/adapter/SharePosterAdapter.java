/*
 * Shows PicTemplateEntity thumbnails in a list and highlights one item. A tap passes the item's
 * index to the OnItemClickListener given at construction; the highlight moves only when
 * setSelectedPosition is called, which stores the index and redraws all items.
 */
package com.cyrotec.app.mass.tools.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.plugin.common.adapter.CommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.entity.PicTemplateEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.util.RecyclerViewHolderUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class SharePosterAdapter extends CommonRecyclerAdapter {
    private Context context;
    /**
     * Starts at 0, so the first item is highlighted before any selection is made.
     */
    private int selectedPosition = 0;
    public SharePosterAdapter(Context ctx, OnItemClickListener onItemClickListener) {
        super(ctx);
        context = ctx;
        this.onItemClickListener = onItemClickListener;
    }

    OnItemClickListener onItemClickListener;

    @Override
    public RecyclerViewHolderUtil initViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView can attach the row itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(getLayouId(), parent, false);
        RecyclerViewHolderUtil holder = new RecyclerViewHolderUtil(rootView);
        return holder;
    }

    @Override
    protected void getItemView(RecyclerViewHolderUtil holder, final int i) {
        PicTemplateEntity picTemplateEntity = (PicTemplateEntity) getItem(i);
        ImageView iv_template = (ImageView) holder.getView(R.id.iv_template);
        // Each item shows its thumbnail field.
        ImageLoadManager.loadImage(context, picTemplateEntity.thumbnail, iv_template);

        LinearLayout ll_item = (LinearLayout) holder.getView(R.id.ll_item);
        // The holder's layout position, not i, is compared with selectedPosition; every other item
        // is set back to white so a recycled holder drops an old highlight.
        if(holder.getLayoutPosition() == selectedPosition){
            ll_item.setBackgroundColor(Color.parseColor("#00FF00"));
        }else{
            ll_item.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/tools/adapter/SharePosterAdapter$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Called without a null check, so the listener given to the constructor must not
                // be null.
                onItemClickListener.onItemClick(i);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * Redraws every item because both the old and the new highlighted rows must be rebound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayouId() {
        return R.layout.bottom_template_item;
    }

    public interface OnItemClickListener {
        /**
         * Receives the index captured when the tapped item was bound.
         */
        public void onItemClick(int position);
    }
}
