package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the host's GIF view: shows the drawable it is given and runs it when it is animated
 * (an animation list, or an animated image the system decodes).
 */
public class GifView extends ImageView {
    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resId) {
        setImageResource(resId);
        play();
    }

    public void play() {
        if (getDrawable() instanceof Animatable) ((Animatable) getDrawable()).start();
    }
}
