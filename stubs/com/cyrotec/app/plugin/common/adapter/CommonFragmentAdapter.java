package com.cyrotec.app.plugin.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/** Stand-in for the host framework's pager adapter over a list of fragments (the shown one gets the user-visible hint). */
public class CommonFragmentAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    @SuppressWarnings("deprecation")
    public CommonFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
