/*
 * Inflates a layout with two images and shows one while the finger is down and the other at rest,
 * forwarding touch-down and touch-up as start and stop callbacks. Unlike the delayed versions,
 * startRecord runs at once on touch-down and every touch-up calls pauseOrStop. Both
 * onInterceptTouchEvent and onTouchEvent return true, so the child views never get touches and
 * this view handles the whole gesture.
 */
package com.cyrotec.app.mass.tools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.cyrotec.app.mass.tools.R;

public class StartVideoButtonV3 extends FrameLayout {

	private boolean pressed;
	private OnRecordListener recordListener;
	private View unrecordView;
	private View recordingView;
	private boolean recording;
	private Runnable pendingRunnable;

	public StartVideoButtonV3(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public StartVideoButtonV3(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StartVideoButtonV3(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(getContext()).inflate(R.layout.view_start_button, this);
		unrecordView = findViewById(R.id.iv_unrecord);
		recordingView = findViewById(R.id.iv_recording);
		setBackgroundResource(R.color.transparent);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			// pressed has to be set before this call, because startRecord returns early when it is
			// false.
			startRecord();
			recording = true;
			recordingView.setVisibility(VISIBLE);
			unrecordView.setVisibility(GONE);
			break;
		case MotionEvent.ACTION_UP:
			pauseOrStop();
			pressed = false;
			recordingView.setVisibility(GONE);
			unrecordView.setVisibility(VISIBLE);
			recording = false;
			break;
		}
		// Consuming every event, including the down, is what makes the matching up event arrive
		// here.
		return true;
	}

	public void setOnRecordListener(OnRecordListener recordListener) {
		this.recordListener = recordListener;
	}

	/**
	 * 开始录制
	 */
	public void startRecord() {
		if (!pressed)
			return;
		if (recordListener != null)
			recordListener.onRecordStart();
	}

	/**
	 * 停止录制
	 */
	public void pauseOrStop() {
		if (recordListener != null)
			recordListener.onRecordStop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	public interface OnRecordListener {
		public void onRecordStart();

		public void onRecordStop();
	}
}
