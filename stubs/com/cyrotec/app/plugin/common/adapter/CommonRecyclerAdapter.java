package com.cyrotec.app.plugin.common.adapter;

import android.content.Context;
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
 * Stand-in for the host framework's list adapter: rows of the subclass's layout over a data list, an empty
 * view while the list is empty, a "loading more" footer while it is enabled, and one click listener for
 * every row.
 */
public abstract class CommonRecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolderUtil> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_FOOTER = 2;
    protected final Context context;
    private final List<Object> data = new ArrayList<>();
    private View emptyView;
    private boolean footerEnabled;
    private View.OnClickListener itemOnClickListener;
    private LinearLayoutManager layoutManager;

    public CommonRecyclerAdapter(Context context) {
        this.context = context;
    }

    /** The layout of one row. */
    protected int getLayouId() {
        return 0;
    }

    /** Binds the row at the position. */
    protected abstract void getItemView(RecyclerViewHolderUtil holder, int position);

    public RecyclerViewHolderUtil initViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolderUtil(LayoutInflater.from(parent.getContext()).inflate(getLayouId(), parent, false));
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public void updateData(List<?> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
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

    private boolean showsEmpty() {
        return data.isEmpty() && emptyView != null;
    }

    @Override
    public int getItemCount() {
        if (showsEmpty()) return 1;
        return data.size() + (footerEnabled && !data.isEmpty() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) return TYPE_EMPTY;
        return position < data.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerViewHolderUtil onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            if (emptyView.getParent() != null) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerViewHolderUtil(emptyView);
        }
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setText("加载中...");
            footer.setPadding(0, 24, 0, 24);
            footer.setGravity(android.view.Gravity.CENTER);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerViewHolderUtil(footer);
        }
        return initViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolderUtil holder, int position) {
        if (getItemViewType(position) != TYPE_ITEM) return;
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(itemOnClickListener);
        getItemView(holder, position);
    }
}
