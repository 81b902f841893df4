package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the host framework's tab strip: one tab a page of its {@link ViewPager}, titled by the
 * adapter; a tap selects the page, and the selected tab shows in the select colour.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabs;
    private ViewPager pager;
    private int textSize = 28;
    private int textColor = Color.DKGRAY;
    private int selectColor = Color.BLACK;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTextSize(int px) {
        textSize = px;
        update();
    }

    public void setTextColorResource(int resId) {
        textColor = getResources().getColor(resId);
        update();
    }

    public void setTabSelectTextColor(int color) {
        selectColor = color;
        update();
    }

    public void setDividerWidth(int px) {
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(Color.LTGRAY);
        divider.setSize(px, 1);
        tabs.setDividerDrawable(divider);
        tabs.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        tabs.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                update();
            }
        });
        update();
    }

    private void update() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(pager != null && pager.getCurrentItem() == i ? selectColor : textColor);
        }
    }
}
