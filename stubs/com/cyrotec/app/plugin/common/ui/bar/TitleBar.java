package com.cyrotec.app.plugin.common.ui.bar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.plugin.common.YmtPluginActivity;

/**
 * Stand-in for the host framework's title bar: a back button that presses back on its activity, the
 * title with an optional subtitle, and an action button on the right (hidden until it gets text).
 */
public class TitleBar extends LinearLayout {
    private final TextView back;
    private final TextView title;
    private final TextView subTitle;
    private final TextView action;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        back = text("〈");
        back.setOnClickListener(v -> {
            if (getContext() instanceof YmtPluginActivity) ((YmtPluginActivity) getContext()).onBackPressed(v);
            else if (getContext() instanceof Activity) ((Activity) getContext()).onBackPressed();
        });
        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(VERTICAL);
        titles.setGravity(Gravity.CENTER);
        title = new TextView(context);
        title.setTextSize(18);
        subTitle = new TextView(context);
        subTitle.setVisibility(GONE);
        titles.addView(title);
        titles.addView(subTitle);
        addView(titles, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        action = text("");
        action.setVisibility(GONE);
        action.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                action.setVisibility(s.length() == 0 ? GONE : VISIBLE);
            }
        });
    }

    private TextView text(String s) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setTextSize(16);
        t.setTextColor(Color.BLACK);
        addView(t);
        return t;
    }

    public void setTitleText(CharSequence text) {
        title.setText(text);
    }

    public void setSubTitle(CharSequence text) {
        subTitle.setText(text);
        subTitle.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public TextView getActionButton() {
        return action;
    }

    public void setButtonText(CharSequence text) {
        action.setText(text);
        action.setVisibility(VISIBLE);
    }

    /** White text on black. */
    public void switchDarkTheme() {
        setBackgroundColor(Color.BLACK);
        for (TextView t : new TextView[]{back, title, subTitle, action}) t.setTextColor(Color.WHITE);
    }
}
