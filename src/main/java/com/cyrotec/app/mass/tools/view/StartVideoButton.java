/*
 * Draws a filled circle button that starts and stops recording while the user holds it down. A
 * press sets a flag and posts a task that runs 100 ms later, and that task asks the listener to
 * start recording only if the button is still held. On release, the listener is told to stop only
 * if that start ran, and both flags are cleared.
 */
package com.cyrotec.app.mass.tools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * 长按录制按钮
 */
public class StartVideoButton extends Button {
    /**
     * True from ACTION_DOWN until ACTION_UP; the delayed task and onDraw both read it.
     */
    private boolean pressed;
    /**
     * Set only by the delayed task, so it stays false for taps shorter than 100 ms.
     */
    boolean recording;
    private Paint paint;
    private Context context;
    private int normalColor = 0xff00ac8b;
    private int pressedColor = 0xff006d72;
    private OnRecordListener recordListener;

    public StartVideoButton(Context context) {
        super(context);
        init(context);
    }

    public StartVideoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StartVideoButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        initPaint();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A release at 50 ms has already cleared pressed, so recording stays
                        // false, startRecord does nothing and the later ACTION_UP sends no stop.
                        recording = pressed;
                        startRecord();
                    }
                }, 100);
                break;
            case MotionEvent.ACTION_UP:
                if (recording) {
                    pauseOrStop();
                }
                pressed = false;
                recording = false;
                break;
        }

        return super.onTouchEvent(event);
    }

    public void setOnRecordListener(OnRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    private void initPaint() {
        this.setBackgroundColor(Color.TRANSPARENT);
        paint = new Paint();
        paint.setColor(normalColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        if (pressed) {
            paint.setColor(pressedColor);
        } else {
            paint.setColor(normalColor);
        }
        // Centre and radius both come from the width, so a width of 120 gives centre (60, 60) and
        // radius 60, and the height is ignored.
        canvas.drawCircle(width / 2, width / 2, width / 2, paint);

        super.onDraw(canvas);
    }

    public void startRecord() {
        // Without a listener, nothing happens.
        if (pressed && recordListener != null) {
            recordListener.onRecordStart();
        }
    }

    public void pauseOrStop() {
        if (recordListener != null) {
            recordListener.onRecordStop();
        }
    }

    public interface OnRecordListener {
        void onRecordStart();

        void onRecordStop();
    }
}
