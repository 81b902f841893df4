package com.cyrotec.app.plugin.common.manager;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/** Stand-in for the host framework's staggered grid layout manager. */
public class YMTStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public YMTStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
