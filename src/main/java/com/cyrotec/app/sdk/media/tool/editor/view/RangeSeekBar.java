/*
 * A view whose two range values live in selectedMin and selectedMax and are mapped linearly onto
 * the view's width for touch and drawing. A press picks the nearer thumb within 24dp, each move or
 * release moves that thumb, and the listener is told on press, on release, and on each move only
 * when notifyWhileDragging is set. Values set from code are clamped only to the bounds and the
 * other thumb, while drags also keep the min_cut_time gap.
 */
package com.cyrotec.app.sdk.media.tool.editor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range bar over the thumbnail strip: two thumbs choose [min, max] within [absoluteMin, absoluteMax]
 * (values across the view's width, left to right), at least {@code min_cut_time} apart. Dragging tells the
 * listener on press, while moving (when asked) and on release, with the thumb held.
 */
public class RangeSeekBar extends View {
    public enum Thumb {MIN, MAX}

    public interface OnRangeSeekBarChangeListener {
        /**
         * action is ACTION_DOWN, ACTION_MOVE or ACTION_UP (a cancel is reported as ACTION_UP);
         * isMin repeats pressedThumb == Thumb.MIN, and pressedThumb is never null here.
         */
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, Thumb pressedThumb);
    }

    private final long absoluteMin;
    private final long absoluteMax;
    /**
     * Kept so that absoluteMin <= selectedMin <= selectedMax <= absoluteMax.
     */
    private long selectedMin;
    private long selectedMax;
    /**
     * Zero until set; only drags apply it, not setSelectedMinValue or setSelectedMaxValue.
     */
    private long minCutTime;
    private boolean notifyWhileDragging;
    private OnRangeSeekBarChangeListener listener;
    private Thumb pressedThumb;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public RangeSeekBar(Context context, long absoluteMin, long absoluteMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        selectedMin = absoluteMin;
        selectedMax = absoluteMax;
        density = context.getResources().getDisplayMetrics().density;
    }

    public long getSelectedMinValue() {
        return selectedMin;
    }

    public long getSelectedMaxValue() {
        return selectedMax;
    }

    public void setSelectedMinValue(long value) {
        // Clamped to [absoluteMin, selectedMax]; with bounds 0..10000 and a max of 8000, setting
        // 9000 gives 8000, so the gap may become zero.
        selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin));
        invalidate();
    }

    public void setMin_cut_time(long minCutTime) {
        this.minCutTime = minCutTime;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit it asks for 260dp; the height is 52dp unless the parent gives an
        // exact height.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? (int) (260 * density) : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : (int) (52 * density);
        setMeasuredDimension(width, height);
    }

    private float valueToX(long value) {
        // Linear map: with bounds 0..10000 and width 500, value 2500 gives x 125. Equal bounds
        // give 0 rather than dividing by zero.
        return absoluteMax == absoluteMin ? 0 : (float) (value - absoluteMin) * getWidth() / (absoluteMax - absoluteMin);
    }

    private long xToValue(float x) {
        // Inverse of valueToX, truncated toward zero and clamped to the bounds, so a finger past
        // either edge gives an end value; a zero width gives absoluteMin.
        long value = getWidth() == 0 ? absoluteMin : absoluteMin + (long) (x * (absoluteMax - absoluteMin) / getWidth());
        return Math.max(absoluteMin, Math.min(absoluteMax, value));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            float toMin = Math.abs(event.getX() - valueToX(selectedMin));
            float toMax = Math.abs(event.getX() - valueToX(selectedMax));
            // Presses more than 24dp from both thumbs are refused, so the event can go to other
            // views.
            if (Math.min(toMin, toMax) > 24 * density) return false;
            // On a tie, for example with both thumbs at the same x, the MIN thumb is taken.
            pressedThumb = toMin <= toMax ? Thumb.MIN : Thumb.MAX;
            // Keeps a scrolling parent from taking over the drag once a thumb is held.
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            notifyListener(action);
            return true;
        }
        // Later events of a gesture whose press was refused are ignored.
        if (pressedThumb == null) return false;
        // Runs for release and cancel too, so the value reported on ACTION_UP includes the last
        // position.
        track(event.getX());
        if (action == MotionEvent.ACTION_MOVE) {
            if (notifyWhileDragging) notifyListener(action);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            notifyListener(MotionEvent.ACTION_UP);
            pressedThumb = null;
        }
        invalidate();
        return true;
    }

    private void track(float x) {
        long value = xToValue(x);
        if (pressedThumb == Thumb.MIN) {
            // MIN stays at least minCutTime below MAX: with MAX 8000 and a cut of 3000, a drag to
            // 6000 gives 5000. If selectedMax - minCutTime is below absoluteMin, the outer bound
            // wins and the gap shrinks.
            selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax - minCutTime));
        } else {
            selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin + minCutTime));
        }
    }

    private void notifyListener(int action) {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, selectedMin, selectedMax, action, pressedThumb == Thumb.MIN, pressedThumb);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = valueToX(selectedMin);
        float right = valueToX(selectedMax);
        float h = getHeight();
        float thumb = 10 * density;
        float edge = 3 * density;
        // Half-transparent black over the parts outside the range.
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, left, h, paint);
        canvas.drawRect(right, 0, getWidth(), h, paint);
        // Darker while a thumb is held.
        paint.setColor(pressedThumb == null ? 0xFFFFC107 : 0xFFFF8F00);
        canvas.drawRect(left, 0, right, edge, paint);
        canvas.drawRect(left, h - edge, right, h, paint);
        // The thumbs are 10dp bars drawn inside the range at each edge.
        canvas.drawRect(left, 0, left + thumb, h, paint);
        canvas.drawRect(right - thumb, 0, right, h, paint);
    }
}
