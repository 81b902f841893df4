package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Stand-in for the host framework's pull-to-refresh layout, on androidx's SwipeRefreshLayout (served): a
 * pull that lets go far enough refreshes, with the spinner as its header.
 */
public class SwipeRefreshLayoutWithHeaderView extends SwipeRefreshLayout {
    public interface OnPullListener {
        void onPulling(View view);

        void onCanRefreshing(View view);

        void onRefreshing(View view);
    }

    public SwipeRefreshLayoutWithHeaderView(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutWithHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPullListener(OnPullListener listener) {
        setOnRefreshListener(() -> listener.onRefreshing(this));
    }
}
