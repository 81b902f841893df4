package com.cyrotec.app.plugin.common.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.plugin.common.util.RecyclerViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host framework's list adapter: one row of {@link #getLayouId()} per item, bound by
 * {@link #getItemView}; the empty view in place of the rows while there are none; a "no more" row at the
 * end once the footer is enabled.
 */
public abstract class CommonRecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolderUtil> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_FOOTER = 2;
    protected Context context;
    private final List<Object> items = new ArrayList<>();
    private View emptyView;
    private boolean footerEnabled;
    private View.OnClickListener itemOnClickListener;
    private LinearLayoutManager layoutManager;

    public CommonRecyclerAdapter(Context context) {
        this.context = context;
    }

    protected abstract int getLayouId();

    protected abstract void getItemView(RecyclerViewHolderUtil holder, int position);

    public RecyclerViewHolderUtil initViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolderUtil(LayoutInflater.from(parent.getContext()).inflate(getLayouId(), parent, false));
    }

    public void updateData(List<?> data) {
        items.clear();
        if (data != null) items.addAll(data);
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setFooterViewEnabled(boolean enabled) {
        if (footerEnabled == enabled) return;
        footerEnabled = enabled;
        notifyDataSetChanged();
    }

    public void setItemOnClickListener(View.OnClickListener listener) {
        itemOnClickListener = listener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items.isEmpty()) return emptyView != null ? 1 : 0;
        return items.size() + (footerEnabled ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) return TYPE_EMPTY;
        return position == items.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerViewHolderUtil onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            if (emptyView.getParent() != null) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            return new RecyclerViewHolderUtil(emptyView);
        }
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setText("没有更多了");
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 24, 0, 24);
            return new RecyclerViewHolderUtil(footer);
        }
        return initViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolderUtil holder, int position) {
        if (getItemViewType(position) != TYPE_ITEM) return;
        if (itemOnClickListener != null) holder.itemView.setOnClickListener(itemOnClickListener);
        getItemView(holder, position);
    }
}
