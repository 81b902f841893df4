package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Stand-in for the host framework's animated image view: shows a drawable and starts it if it animates. */
public class GifView extends AppCompatImageView {
    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resId) {
        setImageResource(resId);
    }

    public void play() {
        if (getDrawable() instanceof Animatable) ((Animatable) getDrawable()).start();
    }
}
