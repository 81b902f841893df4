package com.cyrotec.app.stat.pageevent;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyrotec.app.stat.StatServiceUtil;

/**
 * Stand-in for the maker's statistics pager adapter: a fragment pager (the shown page gets the user-visible
 * hint) that logs a page event each time another page is shown.
 */
public abstract class YmtFragmentPagerAdapter extends FragmentPagerAdapter {
    private Object shown;

    @SuppressWarnings("deprecation")
    public YmtFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object != shown) {
            shown = object;
            StatServiceUtil.trackPageEvent(((Fragment) object).getClass().getSimpleName(), "show", String.valueOf(position));
        }
    }
}
