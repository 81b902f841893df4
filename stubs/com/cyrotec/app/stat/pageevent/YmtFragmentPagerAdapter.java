package com.cyrotec.app.stat.pageevent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Stand-in for the maker's pager adapter that reports page views: an androidx {@link FragmentPagerAdapter}
 * that tells each page when it becomes visible (its user-visible hint); it reports nothing.
 */
public abstract class YmtFragmentPagerAdapter extends FragmentPagerAdapter {
    @SuppressWarnings("deprecation")
    public YmtFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
