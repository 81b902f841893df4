/*
 * Shows up to five location choices as radio buttons that wrap onto as many rows as the width
 * needs, and reports a tapped choice to a SelectLocationView listener. bindData rebuilds the
 * buttons from a list and tags each one with its LocationEntity. getValus, resetStatus and
 * fillData then read or set the checked states through that tag, so they depend on bindData having
 * created the buttons array. onMeasure and onLayout form a flow layout: children are measured at
 * their natural size, placed left to right with fixed spacing, and moved to a new line when the
 * next one would pass the available width.
 */
package com.cyrotec.app.mass.tools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.plugin.common.apiEntity.LocationEntity;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonAddressView extends LinearLayout {

    private int verticalSpacing = (int) getResources().getDimension(R.dimen.px_15);//计算出竖直方向的间距，单位是像素
    private int horizontalSpacing = (int) getResources().getDimension(R.dimen.px_15);//计算出水平方向的间距，单位是像素

    /**
     * Only assigned here. No realistic line count exceeds Integer.MAX_VALUE, so the line-limit
     * checks in onMeasure and onLayout leave every child visible.
     */
    private int maxLines = Integer.MAX_VALUE;
    private CompoundButton[] buttons;
    /**
     * Reused by getValus: each call clears and refills this same list, so a list returned earlier
     * changes on the next call.
     */
    private List<LocationEntity> selectedItems = new ArrayList<LocationEntity>();


    public CommonAddressView(Context context) {
        super(context);
    }

    /**
     * Only this constructor, the one used for XML inflation, sets horizontal orientation and
     * centred gravity. The one-argument constructor keeps the LinearLayout defaults.
     */
    public CommonAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }


    public void bindData(List<LocationEntity> options) {
        // A null or empty list hides the whole view and leaves the previous buttons and buttons
        // array as they were.
        if (options == null || options.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Up to the first five options each get a button, in place of the earlier ones.
        removeAllViews();
        int size = options.size() > 5 ? 5 : options.size();
        buttons = new CompoundButton[size];

        for (int i = 0; i < size; i++) {
            // Inflating with a null parent means the button gets default layout params from
            // addView rather than params from the XML root.
            final RadioButton button = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.view_common_address_button, null);
            button.setText(options.get(i).getDisplayName());
            button.setChecked(false);
            button.setTag(options.get(i));
            addView(button);
            buttons[i] = button;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Taps that XClickUtil treats as a fast repeat are dropped before any logging,
                    // tracking or listener call. Each return path calls onClickEventExit, so every
                    // enter is paired with an exit.
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/tools/view/CommonAddressView$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // The listener receives the tag's id, the LocationEntity itself and its
                    // display name. Without a listener the tap is not reported and no statistic is
                    // sent.
                    if (listener != null) {
                        //上报统计 曾经的地址
                        StatServiceUtil.c("publish_supply_click", "function", "common_address");
                        ((SelectLocationView.onLocationSecetedListener) listener).onLocationSelected(((LocationEntity) button.getTag()).getId(), (LocationEntity) button.getTag(), ((LocationEntity) button.getTag()).getDisplayName());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

    }

    public List<LocationEntity> getValus() {
        selectedItems.clear();
        // Before bindData has created any buttons, this returns an empty list.
        if (buttons == null || buttons.length <= 0) {
            return selectedItems;
        }
        for (CompoundButton buttons : buttons) {
            if (buttons.isChecked()) {
                selectedItems.add((LocationEntity) buttons.getTag());
            }
        }
        return selectedItems;
    }

    public void showError(String message) {
        ToastUtil.c(message);
    }

    public void resetStatus() {
        if (buttons == null || buttons.length <= 0) {
            return;
        }
        for (CompoundButton buttons : buttons) {
            buttons.setChecked(false);
        }
    }

    /**
     * Checks each button whose LocationEntity is contained in selectedData, relying on
     * LocationEntity's equals. Other buttons keep their current state. The buttons array is
     * iterated without a null check, so bindData must have run first.
     */
    public void fillData(List<LocationEntity> selectedData) {
        if(selectedData==null||selectedData.size()<=0){
            return;
        }
        for (CompoundButton buttons : buttons) {
            if(selectedData.contains((LocationEntity) buttons.getTag())){
                buttons.setChecked(true);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);//获取父容器较大宽度
        int cCount = getChildCount();
        int usedWidth = 0;
        int cLineCount = 1;//第一行必然存在
        int cWidth, cHeight;//childWidth childHeight
        int sizeHeight = 0;
        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            childView.setVisibility(VISIBLE);
            if (cLineCount > maxLines) {
                childView.setVisibility(GONE);
            }

            if (childView.getVisibility() == GONE) {//隐藏的子view不参与测量
                continue;
            }

            childView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);//获取view最小尺寸
            cWidth = childView.getMeasuredWidth();
            cHeight = childView.getMeasuredHeight();

            usedWidth += cWidth + getPaddingLeft();
            usedWidth += horizontalSpacing;//加上水平间隔
            // Height is recomputed from the line count before the wrap check, and a wrap adds one
            // more line plus spacing. With 60px children and 15px spacing, two lines give 60*2 +
            // 15 = 135.
            sizeHeight = cHeight * cLineCount + verticalSpacing * (cLineCount - 1);//更新容器高度

            if (usedWidth > sizeWidth) {//换行
                cLineCount++;
                if (cLineCount > maxLines) {
                    usedWidth = cWidth;
                    continue;
                }
                usedWidth = cWidth;
                sizeHeight += cHeight + verticalSpacing;
            }
        }
        // Vertical padding is added once at the end. The width reported is always the full spec
        // size, whatever the children need.
        sizeHeight += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(sizeWidth, sizeHeight);//设置宽高

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cCount = getChildCount();
        int cLineCount = 1;
        int cWidth, cHeight;
        int cLeft, cRight, cTop, cBottom;//childLeft childRight childTop childBottom

        // Content width without either padding, used as the wrap threshold.
        int viewWidth = r - getPaddingRight() - l - getPaddingLeft();//容器宽度
        cLeft = getPaddingLeft();
        cRight = cLeft;
        cTop = getPaddingTop();
        cBottom = cTop;
        for (int i = 0; i < cCount; i++) {
            View childView = getChildAt(i);
            childView.setVisibility(VISIBLE);
            if (childView.getVisibility() == GONE) {//此处与上方Measure逻辑对应，隐藏的子view不参与摆放
                continue;
            }
            cWidth = childView.getMeasuredWidth();//returns the raw width component
            cHeight = childView.getMeasuredHeight();
            cRight = cLeft + cWidth;

            cBottom = cHeight * cLineCount + verticalSpacing * (cLineCount - 1);
            if (cRight > viewWidth) {
                cLineCount++;
                cLeft = getPaddingLeft();
                cRight = cLeft + cWidth;
                cBottom = getPaddingTop() + cHeight * cLineCount + verticalSpacing * (cLineCount - 1);
            }
            if (cLineCount > maxLines) {//在行数大于最大值时，不显示多的行
                childView.setVisibility(GONE);
            }

            cTop = cBottom - cHeight;
            childView.layout(cLeft, cTop, cRight, cBottom);//在确定了view在容器中的位置后，layout出来
            // The next child starts after this one's width plus the horizontal spacing. A wrap
            // resets cLeft to the left padding.
            cLeft += cWidth + horizontalSpacing;
        }
    }

    /**
     * The click handler in bindData reads this at tap time, so it can be set before or after
     * bindData.
     */
    SelectLocationView.onLocationSecetedListener listener;

    public SelectLocationView.onLocationSecetedListener getListener() {
        return listener;
    }

    public void setListener(SelectLocationView.onLocationSecetedListener listener) {
        this.listener = listener;
    }
}
