/*
 * Keeps the finished segments as a list of millisecond lengths and the one in progress as a
 * separate length. setDuration derives that length from the total, clipComplete moves it into the
 * list, and the delete calls drop it or the last finished one. Every change redraws. Drawing maps
 * milliseconds to pixels by the width over maxDuration, places segments one after another from the
 * left, and marks the minimum until it is reached.
 */
package com.cyrotec.app.sdk.media.tool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The recording's timeline: the recorded segments side by side along the maximum duration, each ended by
 * a thin gap, the one being recorded after them, and a mark at the minimum duration. The last segment
 * can be selected (drawn in the select colour) and deleted.
 */
public class RecordTimelineView extends View {
    /**
     * Lengths in ms of the finished segments, in recording order.
     */
    private final List<Integer> clips = new ArrayList<>();
    private final Paint paint = new Paint();
    private int durationColor;
    private int selectColor;
    private int offsetColor;
    private int bgColor;
    /**
     * Starts at 1 and is held at 1 or more, so the pixel scale never divides by zero.
     */
    private int maxDuration = 1;
    private int minDuration;
    /**
     * Length in ms of the segment being recorded; 0 when none.
     */
    private int current;
    private boolean lastSelected;

    public RecordTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The colours (resource ids) of segments, the selected segment, the gaps and minimum mark, and the background. */
    public void setColor(int durationColorRes, int selectColorRes, int offsetColorRes, int bgColorRes) {
        // Resolved once here; until then every colour is 0, which draws nothing visible.
        durationColor = getResources().getColor(durationColorRes);
        selectColor = getResources().getColor(selectColorRes);
        offsetColor = getResources().getColor(offsetColorRes);
        bgColor = getResources().getColor(bgColorRes);
        invalidate();
    }

    public void setMaxDuration(int ms) {
        maxDuration = Math.max(1, ms);
        invalidate();
    }

    public void setMinDuration(int ms) {
        minDuration = ms;
        invalidate();
    }

    /** The whole recorded time so far, the segment being recorded included. */
    public void setDuration(int ms) {
        // Subtracts the finished segments: with 3000 and 2000 finished, a total of 6500 gives
        // 1500, and a total below 5000 gives 0. Any selection is cleared.
        current = Math.max(0, ms - recorded());
        lastSelected = false;
        invalidate();
    }

    /** The segment being recorded is finished. */
    public void clipComplete() {
        // A segment of zero length is not kept.
        if (current > 0) clips.add(current);
        current = 0;
        invalidate();
    }

    /** The segment being recorded is dropped. */
    public void resetLast() {
        current = 0;
        invalidate();
    }

    public void selectLast() {
        // Only possible when a finished segment exists.
        lastSelected = !clips.isEmpty();
        invalidate();
    }

    public void deleteLast() {
        // Removes the last finished segment; the one in progress, if any, stays.
        if (!clips.isEmpty()) clips.remove(clips.size() - 1);
        lastSelected = false;
        invalidate();
    }

    public void removeAllPart() {
        clips.clear();
        current = 0;
        lastSelected = false;
        invalidate();
    }

    private int recorded() {
        int sum = 0;
        for (int c : clips) sum += c;
        return sum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Pixels per ms: a 1080px view with a 15000ms maximum gives 0.072.
        float perMs = getWidth() / (float) maxDuration;
        // The gap is 1dp, one density unit in pixels.
        float gap = getResources().getDisplayMetrics().density;
        int h = getHeight();
        canvas.drawColor(bgColor);
        float x = 0;
        for (int i = 0; i < clips.size(); i++) {
            float end = x + clips.get(i) * perMs;
            paint.setColor(lastSelected && i == clips.size() - 1 ? selectColor : durationColor);
            // Each segment is drawn 1dp short and its last 1dp in the gap colour, so side-by-side
            // segments stay apart.
            canvas.drawRect(x, 0, end - gap, h, paint);
            paint.setColor(offsetColor);
            canvas.drawRect(end - gap, 0, end, h, paint);
            x = end;
        }
        paint.setColor(durationColor);
        // The segment in progress has no gap, as it is not finished.
        canvas.drawRect(x, 0, x + current * perMs, h, paint);
        // The minimum mark shows only until the recorded total, current included, reaches it.
        if (minDuration > 0 && recorded() + current < minDuration) {
            paint.setColor(offsetColor);
            float m = minDuration * perMs;
            // A 1dp mark ending at the minimum's position.
            canvas.drawRect(m - gap, 0, m, h, paint);
        }
    }
}
