/*
 * Draws a round record button whose ring shrinks as recording runs, and turns a press-and-hold
 * into start, progress, finish and cancel callbacks. A touch-down schedules startRecording 100 ms
 * later, and if the finger is still down progressHandler starts ticking. Each tick adds
 * progressStep and redraws until progress reaches maxDuration, and then recording finishes by
 * itself. Dragging more than 30 pixels above the view reports the cancel zone, and releasing there
 * cancels instead of finishing. The flags pressed and recording are shared by the touch code, the
 * delayed start and the handler.
 */
package com.cyrotec.app.mass.tools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

public class StartVideoButtonOlder extends Button {

	/**
	 * UI constants
	 */
	public static final float DEFAULT_DIVISOR = 6.0f;

	/**
	 * Colors
	 */
	private int normalColor = 0xFF0CA486;
	private int pressedColor = 0xFF008C6E;
	private int progressColor = 0xFFB5ECDB;

	/**
	 * Paints
	 */
	private Paint circlePaint, progressPaint;

	/**
	 * Others
	 */
	private boolean pressed;
	/**
	 * progress runs from 0 up to maxDuration, and onDraw turns it into the sweep of the ring.
	 */
	float maxDuration = 100, progress = 0, progressStep = 1;
	private Context context;
	boolean recording;
	private OnRecordListener recordListener;
	private final int startState = 1;
	private final int stopState = 2;
	public StartVideoButtonOlder(Context context) {
		super(context);
		init(context);
	}

	public StartVideoButtonOlder(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StartVideoButtonOlder(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// Field initializers have run by now, so maxDuration is 100: the step is 100 / 6 / 10 ≈
		// 1.667 per 100 ms tick, so the ring reaches the end after about 60 ticks, roughly 6
		// seconds.
		progressStep = maxDuration / DEFAULT_DIVISOR / 10;

		initPaints();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			// The 100 ms delay lets a quick tap lift first: pressed is then false, so
			// startRecording returns early and recording stays false.
			postDelayed(new Runnable() {
				@Override
				public void run() {
					startRecording();
					// Records whether the finger was still down when the start ran, which is what
					// later move and up events check.
					recording = pressed;
				}
			}, 100);
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves before recording has started send no cancel-zone callbacks.
			if (!recording)
				break;
			// The touch Y is relative to the view's top, so a value below -30 means the finger is
			// more than 30 pixels above the button.
			if (event.getY() < -30){
				if(recordListener != null)
					recordListener.onEnterCancelZone();
			} else if (recordListener != null)
				recordListener.onLeaveCancelZone();
			break;
		case MotionEvent.ACTION_UP:
			// Only a gesture that actually started recording ends with a finish or a cancel; a
			// short tap sends neither.
			if (recording) {
				if (event.getY() < -30)
					cancelRecording();
				else
					finshRecording();
			}
			pressed = false;
			recording = false;
			break;
		}
		// Handing the event to Button keeps its normal press and click handling.
		return super.onTouchEvent(event);
	}

	public void setOnRecordListener(OnRecordListener recordListener) {
		this.recordListener = recordListener;
	}

	private void initPaints() {
		setBackgroundColor(Color.TRANSPARENT);
		circlePaint = new Paint();
		circlePaint.setColor(normalColor);
		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Style.FILL);

		progressPaint = new Paint();
		progressPaint.setColor(progressColor);
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Style.STROKE);
		progressPaint.setStrokeWidth(20);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		if (pressed)
			circlePaint.setColor(pressedColor);
		else
			circlePaint.setColor(normalColor);

		// Both centre coordinates come from the width, so the circle is centred only in a square
		// view, and its radius leaves 20 px on each side for the ring.
		canvas.drawCircle(w / 2, w / 2, (w - 40) / 2, circlePaint);

		RectF rectf = new RectF(10, 10, w - 10, h - 10);
		// The arc starts at the top (-90°), and its sweep shrinks as progress grows: 0 gives a
		// full 360°, 50 of 100 gives 180°, and 100 gives 0.
		canvas.drawArc(rectf, -90, 360 - progress * 360 / maxDuration, false, progressPaint);
		super.onDraw(canvas);
	}

	/**
	 * 开始录制
	 */
	public void startRecording() {
		if (!pressed)
			return;
		progress = 0;
		// Message 1 starts the tick loop, and progress is reset first so each recording starts
		// with a full ring.
		progressHandler.sendEmptyMessage(startState);
		if(recordListener!=null)
			recordListener.onRecordStart();
	}

	/**
	 * 停止录制
	 */
	public void finshRecording() {
		// Message 2 removes the pending tick and resets progress.
		progressHandler.sendEmptyMessage(stopState);
		if(recordListener!=null)
			recordListener.onRecordFinish();
	}

	/**
	 * 取消录制
	 */
	private void cancelRecording() {
		progressHandler.sendEmptyMessage(stopState);
		if(recordListener!=null)
			recordListener.onRecordCancel();
	}

	// Message 1 advances the progress ring every 100 ms, message 2 stops and resets it
	Handler progressHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 1:
				progress = progress + progressStep;
				notifyProgress(progress);
				postInvalidate();
				// Once progress reaches maxDuration, recording is cleared before the finish so a
				// later ACTION_UP does not finish a second time.
				if (progress < maxDuration)
					progressHandler.sendEmptyMessageDelayed(1, 100);
				else {
					recording = false;
					finshRecording();
				}
				break;
			case 2:
				progressHandler.removeMessages(1);
				progress = 0;
				// The reset ring is redrawn only after 700 ms.
				postInvalidateDelayed(700);
				break;
			}
		};
	};

	protected void notifyProgress(float progress) {
		if (recordListener != null)
			recordListener.onProgress(progress);
	}

	public interface OnRecordListener {
		public void onRecordStart();

		/**
		 * Receives the accumulated progress value, which rises by progressStep each tick up to
		 * maxDuration.
		 */
		public void onProgress(float recordTime);

		public void onRecordFinish();

		public void onEnterCancelZone();

		public void onLeaveCancelZone();

		public void onRecordCancel();
	}
}
