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
 * Replacement for the maker's list adapter: one row per item of the list it is given, inflated from
 * {@link #getLayouId()} and bound by {@link #getItemView}; the empty view, as the one row, while the list
 * is empty; and a "load more" footer row while enabled.
 */
public abstract class CommonRecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolderUtil> {
    private static final int TYPE_FOOTER = -1;
    private static final int TYPE_EMPTY = -2;
    protected Context context;
    private List data = new ArrayList();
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

    public Object getItem(int position) {
        return data.get(position);
    }

    /** Shows the items of the list (kept, not copied: passing the same list again shows its new items). */
    public void updateData(List list) {
        data = list != null ? list : new ArrayList();
        notifyDataSetChanged();
        showEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        showEmptyView();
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

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    private void showEmptyView() {
        if (emptyView != null) emptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private boolean hasFooter() {
        return footerEnabled && !data.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (data.isEmpty()) return emptyView != null ? 1 : 0;
        return data.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (data.isEmpty()) return TYPE_EMPTY;
        return position == data.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public RecyclerViewHolderUtil onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            if (emptyView.getParent() != null) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            return new RecyclerViewHolderUtil(emptyView);
        }
        if (viewType != TYPE_FOOTER) return initViewHolder(parent, viewType);
        TextView footer = new TextView(parent.getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setText("加载更多…");
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerViewHolderUtil(footer);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolderUtil holder, int position) {
        if (position >= data.size()) return;
        getItemView(holder, position);
        if (itemOnClickListener != null) holder.itemView.setOnClickListener(itemOnClickListener);
    }
}
