/*
 * Draws a round button as a filled disc inside a ring, and reports a press-and-hold as start and
 * stop callbacks. A touch-down marks it pressed and calls startRecord 100 ms later, which reaches
 * the listener only if the finger is still down. Release calls pauseOrStop only when that start
 * went through. All sizes are pixel values read from dimension resources, and onDraw picks the
 * larger pressed pair or the smaller normal pair from the pressed flag.
 */
package com.cyrotec.app.mass.tools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.cyrotec.app.mass.tools.R;

public class StartVideoButtonV2 extends Button {

	/**
	 * Colors
	 */
	private int normalColor = 0xFF6A43F9;
	private int pressedColor = 0xA06A43F9;
	/**
	 * These initializers run after the Button constructor, so getResources() is available; each
	 * value is a whole number of pixels.
	 */
	int strokeWidth = getResources().getDimensionPixelSize(R.dimen.px_10);
	int normalStrokeDiameter = getResources().getDimensionPixelSize(R.dimen.px_170);
	int normalFillDiameter = getResources().getDimensionPixelSize(R.dimen.px_148);
	int pressedStrokeDiameter = getResources().getDimensionPixelSize(R.dimen.px_210);
	int pressedFillDiameter = getResources().getDimensionPixelSize(R.dimen.px_186);

	/**
	 * Paints
	 */
	private Paint circlePaint, progressPaint;

	/**
	 * Others
	 */
	private boolean pressed;
	private Context context;
	boolean recording;
	private OnRecordListener recordListener;

	public StartVideoButtonV2(Context context) {
		super(context);
		init(context);
	}

	public StartVideoButtonV2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StartVideoButtonV2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		initPaints();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			postDelayed(new Runnable() {
				@Override
				public void run() {
					startRecord();
					// recording is true only if the finger was still down when the delayed start
					// ran.
					recording = pressed;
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

	private void initPaints() {
		setBackgroundColor(Color.TRANSPARENT);

		circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		circlePaint.setColor(normalColor);
		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Style.FILL);

		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setColor(pressedColor);
		progressPaint.setStyle(Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);
		progressPaint.setAntiAlias(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (pressed) {
			// Both branches measure to the pressed ring plus two stroke widths, so the view keeps
			// one square size that fits the larger ring, and the parent's measure specs are
			// ignored.
			setMeasuredDimension(pressedStrokeDiameter + strokeWidth * 2, pressedStrokeDiameter + strokeWidth * 2);
		} else {
			setMeasuredDimension(pressedStrokeDiameter + strokeWidth * 2, pressedStrokeDiameter + strokeWidth * 2);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		if (pressed) {

			// Both centre coordinates use the width, which works because onMeasure makes the view
			// square; integer division halves each diameter into a radius.
			canvas.drawCircle(w / 2, w / 2, pressedFillDiameter /2, circlePaint);
			canvas.drawCircle(w / 2, w / 2, pressedStrokeDiameter /2, progressPaint);

		} else {
			canvas.drawCircle(w / 2, w / 2, normalFillDiameter /2, circlePaint);
			canvas.drawCircle(w / 2, w / 2, normalStrokeDiameter /2, progressPaint);
		}
		super.onDraw(canvas);
	}


	/**
	 * 开始录制
	 */
	public void startRecord() {
		if (!pressed)
			return;
		if (recordListener != null)
			recordListener.onRecordStart();
		// Redraws so onDraw switches to the larger pressed disc and ring.
		invalidate();
	}

	/**
	 * 停止录制
	 */
	public void pauseOrStop() {
		if (recordListener != null)
			recordListener.onRecordStop();
		// The draw runs after onTouchEvent returns and clears pressed, so the button is redrawn at
		// the normal sizes.
		invalidate();
	}


	public interface OnRecordListener {
		public void onRecordStart();

		public void onRecordStop();
	}
}
