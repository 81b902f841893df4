package com.cyrotec.app.plugin.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host framework's list adapter: header views (view types -3, -4 ...) above the data
 * items, which the subclass creates and binds by their index in the data.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int TYPE_HEADER = -3;
    protected Context context;
    protected LinearLayoutManager linearLayoutManager;
    protected List dataItemList = new ArrayList();
    protected List<View> headerViews = new ArrayList<>();
    protected View emptyView;

    public BaseRecyclerViewAdapter(Context context, LinearLayoutManager linearLayoutManager) {
        this.context = context;
        this.linearLayoutManager = linearLayoutManager;
    }

    public abstract RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType);

    public abstract void configViewHolder(RecyclerView.ViewHolder holder, int position);

    public Object getItem(int position) {
        return dataItemList.get(position);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void updateData(List data) {
        dataItemList = data == null ? new ArrayList() : data;
        notifyDataSetChanged();
        if (emptyView != null) emptyView.setVisibility(dataItemList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Spacing between the items; none unless the subclass says. */
    public RecyclerView.ItemDecoration getItemDecoration(int itemSpace) {
        return new RecyclerView.ItemDecoration() {
        };
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerViews.size() ? TYPE_HEADER - position : 0;
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + dataItemList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_HEADER) {
            View header = headerViews.get(TYPE_HEADER - viewType);
            if (header.getParent() instanceof ViewGroup) ((ViewGroup) header.getParent()).removeView(header);
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return initViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= headerViews.size()) configViewHolder(holder, position - headerViews.size());
    }
}
