/*
 * Wraps a vertical RecyclerView in a pull-to-refresh container and turns pulls and scrolls into
 * calls on an onRefreshListener. initView inflates the list, adds it as a child and maps the pull
 * gesture's refreshing state to onRefresh. setAdapter must run before setItemOnClickListener and
 * setEmptyView, because both do nothing while no adapter is set. It attaches the adapter and a
 * scroll listener that asks for more data at the end of the list.
 */
package com.cyrotec.app.mass.tools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.plugin.common.adapter.CommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.view.SwipeRefreshLayoutWithHeaderView;

/**
 * 通用的列表
 */
public class CommonRecyclerView extends SwipeRefreshLayoutWithHeaderView {

    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private CommonRecyclerAdapter adapter;

    public CommonRecyclerView(Context context) {
        super(context);
        initView();
    }

    /**
     * Both constructors call initView, so recyclerView is set up before setAdapter is used.
     */
    public CommonRecyclerView(Context context, AttributeSet attrs) {
        super(context,attrs);
        initView();
    }

    private void initView(){
        // Inflated with a null parent and then added with addView, so the list takes the
        // container's default layout params.
        recyclerView = (RecyclerView)LayoutInflater.from(getContext()).inflate(R.layout.list_view,null);
        addView(recyclerView);

        setOnPullListener(new OnPullListener() {
            @Override
            public void onPulling(View view) {

            }

            @Override
            public void onCanRefreshing(View view) {

            }

            @Override
            public void onRefreshing(View view) {
                // Only the refreshing state is forwarded, since onPulling and onCanRefreshing are
                // empty. Nothing happens if no refresh listener is set.
                if(refreshListener != null){
                    refreshListener.onRefresh();
                }
            }
        });

        //设置可下拉刷新
        setEnabled(true);
        // Tells RecyclerView that adapter changes don't alter the list's own size, so it can skip
        // relayout of the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * 设置下拉刷新接口
     * @param listener
     */
    public void setRefreshListener(onRefreshListener listener){
        this.refreshListener = listener;
    }

    /**
     * 设置子项的点击事件
     * @param listener
     */
    public void setItemOnClickListener(View.OnClickListener listener){
        if(listener == null || adapter == null){
            return;
        }
        adapter.setItemOnClickListener(listener);
    }

    /**
     * Updated by onScrolled on every scroll event and read when scrolling stops, so the load-more
     * check uses the position from the latest scroll.
     */
    int lastVisiblePosition;
    onRefreshListener refreshListener;

    /**
     * 下拉刷新接口
     */
    public interface onRefreshListener{
        void onRefresh();
        void onLoadMore();
    }

    /**
     * 设置列表adapter
     * @param recyclerAdapter
     * @param emptyView 空态view
     */
    public void setAdapter(final CommonRecyclerAdapter recyclerAdapter, View emptyView){
        if(recyclerAdapter == null) return;
        adapter = recyclerAdapter;

        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);
        }

        recyclerAdapter.setLayoutManager(layoutManager);
        if (emptyView != null) {
            recyclerAdapter.setEmptyView(emptyView);
        }

        // The footer starts disabled and the first downward scroll turns it on, so a list that is
        // never scrolled down shows no footer.
        recyclerAdapter.setFooterViewEnabled(false);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                int itemCount = recyclerAdapter.getItemCount();
                // Load-more fires when scrolling settles with the last visible position on the
                // final item: with 20 items, lastVisiblePosition 19 gives 19 + 1 == 20. Lists with
                // 0 or 1 items never trigger it.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && itemCount > 1) {
                    if (lastVisiblePosition + 1 == recyclerAdapter.getItemCount()) {
                        if (refreshListener != null) {
                            refreshListener.onLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                if(dy>0){
                    recyclerAdapter.setFooterViewEnabled(true);
                }

            }
        });
    }

    /**
     * 设置空态View
     * @param emptyView
     */
    public void setEmptyView(View emptyView){
        if(adapter == null || emptyView == null){
            return;
        }

        adapter.setEmptyView(emptyView);
    }

}
