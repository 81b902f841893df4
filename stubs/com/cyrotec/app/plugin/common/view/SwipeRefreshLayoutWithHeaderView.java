package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Stand-in for the host framework's pull-to-refresh layout, on androidx's {@link SwipeRefreshLayout}: a pull
 * far enough down starts the refresh, which the pull listener hears as {@code onRefreshing}.
 */
public class SwipeRefreshLayoutWithHeaderView extends SwipeRefreshLayout {
    public SwipeRefreshLayoutWithHeaderView(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutWithHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPullListener(final OnPullListener listener) {
        setOnRefreshListener(() -> listener.onRefreshing(this));
    }

    public interface OnPullListener {
        void onPulling(View view);

        void onCanRefreshing(View view);

        void onRefreshing(View view);
    }
}
