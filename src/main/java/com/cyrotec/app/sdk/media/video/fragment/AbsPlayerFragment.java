/*
 * Subclasses supply only the layout id. This base inflates it without attaching it to the
 * container and holds the listeners, pause icon and looping flag for subclasses to use; nothing
 * here calls or reads them.
 */
package com.cyrotec.app.sdk.media.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrotec.app.plugin.common.YmtPluginFragment;

/**
 * A page that plays one video (for pagers): shows {@link #getLayoutId()}, and tells its listeners the
 * play time and the end.
 */
public abstract class AbsPlayerFragment extends YmtPluginFragment {
    protected OnPlayTimeBackListener listener;
    protected PlayCallBack playCallBack;
    /**
     * 0 until setIcon is called.
     */
    protected int icon;
    /**
     * Looping is on unless turned off.
     */
    protected boolean loop = true;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here, since the fragment's container view is attached by the framework.
        return inflater.inflate(getLayoutId(), container, false);
    }

    public void setOnPlayTimeBackListener(OnPlayTimeBackListener listener) {
        this.listener = listener;
    }

    public void setPlayCallBack(PlayCallBack playCallBack) {
        this.playCallBack = playCallBack;
    }

    /** The pause icon. */
    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public interface OnPlayTimeBackListener {
        /** seconds */
        void onPlayTimeBack(float time);
    }

    public interface PlayCallBack {
        /** duration in seconds */
        void playCompleted(int duration);
    }
}
