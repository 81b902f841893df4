package com.cyrotec.app.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Replacement for the maker's copy of the JieCao standard player: the player with its cover picture
 * (hidden once playback begins), back button, title, bottom bar and progress bars.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    public final ImageView thumbImageView;
    public final ImageView backButton;
    public final TextView titleTextView;
    public final ProgressBar bottomProgressBar;
    public final ProgressBar loadingProgressBar;
    private final LinearLayout layoutBottom;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout top = new LinearLayout(context);
        backButton = new ImageView(context);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        top.addView(backButton);
        top.addView(titleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // The loading spinner stays visible the whole time in this stub, whereas JieCao's standard
        // player hides it once playback starts.
        loadingProgressBar = new ProgressBar(context);
        addView(loadingProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        layoutBottom = new LinearLayout(context);
        addView(layoutBottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Nothing here feeds this bar the playback position, unlike JieCao's player, which moves
        // it along as the video plays.
        bottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(bottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        titleTextView.setText(objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
        thumbImageView.setVisibility(VISIBLE);
    }

    @Override
    protected void onStarted() {
        thumbImageView.setVisibility(GONE);
    }

    public void setShowLayoutBottom(boolean show) {
        layoutBottom.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowBottomProgressBar(boolean show) {
        bottomProgressBar.setVisibility(show ? VISIBLE : GONE);
    }
}
