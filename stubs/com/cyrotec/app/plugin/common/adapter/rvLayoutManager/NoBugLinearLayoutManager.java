package com.cyrotec.app.plugin.common.adapter.rvLayoutManager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** Replacement for the maker's linear layout manager whose scrolling can be switched off. */
public class NoBugLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public NoBugLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
