package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Stand-in for the host framework's pull-to-refresh layout, on androidx's {@link SwipeRefreshLayout}: a pull
 * far enough down (by touch, or by the list's nested scroll) starts the refresh, which the pull listener
 * hears as {@code onRefreshing} as soon as the pull is let go.
 */
public class SwipeRefreshLayoutWithHeaderView extends SwipeRefreshLayout {
    private OnPullListener pullListener;

    public SwipeRefreshLayoutWithHeaderView(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutWithHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPullListener(OnPullListener listener) {
        pullListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasRefreshing = isRefreshing();
        boolean handled = super.onTouchEvent(ev);
        pulled(wasRefreshing);
        return handled;
    }

    @Override
    public void onStopNestedScroll(View target) {
        boolean wasRefreshing = isRefreshing();
        super.onStopNestedScroll(target);
        pulled(wasRefreshing);
    }

    private void pulled(boolean wasRefreshing) {
        if (!wasRefreshing && isRefreshing() && pullListener != null) pullListener.onRefreshing(this);
    }

    public interface OnPullListener {
        void onPulling(View view);

        void onCanRefreshing(View view);

        void onRefreshing(View view);
    }
}
