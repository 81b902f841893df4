package com.cyrotec.app.plugin.common;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/** Plain stand-in for the host framework's base fragment of a plug-in. */
public class YmtPluginFragment extends Fragment {
    /** The context the fragment is attached to. */
    public Context g() {
        return getContext();
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public Activity getAttachActivity() {
        return getActivity();
    }

    /** Called when the page's data has loaded; nothing by default. */
    public void onDataLoaded() {
    }
}
