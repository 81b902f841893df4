/*
 * Hosts a camera preview inside a frame sized to a width:height ratio (the screen's by default),
 * with an indicator icon that animates once and a focus ring that animates wherever the preview is
 * tapped. setCamera stores the camera and sets its display orientation, then after a delay inserts
 * a new inner RealCameraPreviewView beneath the overlays. That inner surface starts the preview in
 * surfaceChanged, reports start, stop, failure and autofocus results to registered
 * PreviewEventListeners, and handles tap-to-focus and double-tap zoom. The inner class shares the
 * outer class's indicatorShown flag, overlays, ratio and listener list.
 */
package com.cyrotec.app.mass.tools.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.common.CameraHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A wrapper around a camera preview surface with focus and indicator animations
 */
public class CameraPreviewView extends FrameLayout {
	/**
	 * Delay before the first preview surface is added; once the indicator has played, later
	 * setCamera calls add the surface with no delay.
	 */
	private static final long previewDelayMs = 350L;
	RealCameraPreviewView realPreview;
	private boolean indicatorShown = false;

	private int cameraId;
	ImageView focusView;
	private Animation focusAnimation;
	final ImageView indicatorView;
	private Animation indicatorAnimation;
	/**
	 * Cleared in onDetachedFromWindow, so listeners must be registered again if the view is
	 * re-attached.
	 */
	private List<PreviewEventListener> listeners = new ArrayList<>();
	Camera camera;

	/**
	 * These hold the screen's proportions until setViewWHRatio replaces them, and both this
	 * frame's onMeasure and the inner surface's onMeasure use them.
	 */
	private int ratioWidth = DisplayUtil.getScreenWidth();
	private int ratioHeight = DisplayUtil.getScreenHeight();

	public CameraPreviewView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setBackgroundColor(Color.BLACK);
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.CameraPreviewView);
		Drawable focusDrawable = array.getDrawable(0);
		Drawable indicatorDrawable = array.getDrawable(1);
		array.recycle();
		addView(new View(getContext()));
		indicatorView = new ImageView(context);
		if (indicatorDrawable == null) {
			indicatorView.setImageResource(R.drawable.ms_smallvideo_icon);
		} else {
			indicatorView.setImageDrawable(indicatorDrawable);
		}
		// Both overlays are centred children added after the placeholder view, so a preview
		// surface inserted at index 0 lies beneath them.
		addView(indicatorView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		indicatorAnimation = AnimationUtils.loadAnimation(context, R.anim.indicator_animation);
		// Hiding the icon at animation end leaves it invisible after its single play.
		indicatorAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				indicatorView.setVisibility(INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		focusView = new ImageView(context);
		focusView.setVisibility(INVISIBLE);
		if (focusDrawable == null) {
			focusView.setImageResource(R.drawable.ms_video_focus_icon);
		} else {
			focusView.setImageDrawable(focusDrawable);
		}

		addView(focusView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		focusAnimation = AnimationUtils.loadAnimation(context, R.anim.focus_animation);
		focusAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				focusView.setVisibility(INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	public CameraPreviewView(Context context) {
		this(context, (AttributeSet) null);
	}

	public CameraPreviewView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SurfaceView getRealCameraPreviewView() {
		return realPreview;
	}

	public void releaseCameraPreviewView() {
		if (realPreview != null) {
			removeView(realPreview);
		}
		stopCamera();
	}

	private void stopCamera() {
		if (camera != null) {
			try {
				// The preview callback is cleared and the preview stopped before release. camera
				// becomes null only when all three calls succeed, so a throw leaves the old
				// reference in place.
				camera.setPreviewCallback(null);
				camera.stopPreview();
				camera.release();
				camera = null;
			} catch (Throwable e) {
				LocalLog.log(e, "com/ymt360/app/mass/tools/view/CameraPreviewView");
				e.printStackTrace();
			}
		}
	}

	public Camera getCamera() {
		return camera;
	}

	public int getCameraId() {
		return cameraId;
	}

	/**
	 * @param camera Target camera to preview
	 */
	public void setCamera(Camera camera, int cameraId) {
		this.camera = camera;
		this.cameraId = cameraId;
		// The cast requires the view to be created with an Activity context; any other context
		// throws ClassCastException here.
		CameraHelper.setCameraDisplayOrientation((Activity) getContext(), this.cameraId, this.camera);
		if (realPreview != null) {
			removeView(realPreview);
		}
		// A Runnable posted by an earlier call is not cancelled, and it reads the camera field
		// only when it runs, so it uses whichever camera was set last.
		long delay = indicatorShown ? 0L : previewDelayMs;
		postDelayed(new Runnable() {
			@Override
			public void run() {
				realPreview = new RealCameraPreviewView(getContext(), CameraPreviewView.this.camera);
				// Index 0 places the surface under the indicator and focus overlays.
				addView(realPreview, 0);
			}
		}, delay);
	}

	public void addPreviewEventListener(PreviewEventListener listener) {
		listeners.add(listener);
	}

	class RealCameraPreviewView extends SurfaceView implements Camera.AutoFocusCallback, SurfaceHolder.Callback {
		private static final String TAG = "RealCameraPreviewView";
		private static final long DOUBLE_TAP_MS = 200;
		private Camera camera;
		private long lastTouchTime;
		private int focusSize;
		private Matrix matrix;
		private ZoomRunnable zoomRunnable;

		@SuppressWarnings("deprecation")
		public RealCameraPreviewView(Context context, Camera camera) {
			super(context);
			this.camera = camera;
			this.focusSize = getResources().getDimensionPixelSize(R.dimen.px_96);
			this.matrix = new Matrix();
			getHolder().addCallback(this);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The fallback ratio is the frame's width/height. With a camera, the preview's
			// height/width is used instead, which turns the landscape preview size into a tall
			// shape: a 1280x720 preview gives 0.5625, so a 1080 px width is measured as 1920 px
			// tall. This read also stores the public previewSize field.
			float ratio = (float) ratioWidth / ratioHeight;
			if (camera != null) {
				try {
					Camera.Parameters parameters = camera.getParameters();
					previewSize = parameters.getPreviewSize();
					ratio = (float) previewSize.height / previewSize.width;
				} catch (Throwable e) {
					LocalLog.log(e, "com/cyrotec/app/mass/tools/view/CameraPreviewView$RealCameraPreviewView");
				}
			}
			int width = MeasureSpec.getSize(widthMeasureSpec);
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY));
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				try {
					long now = System.currentTimeMillis();
					if (camera.getParameters().isZoomSupported()) {
						// Two ACTION_DOWN events within 200 ms toggle the zoom, but only when zoom
						// is supported. Every down also refocuses at the touch point, so a double
						// tap zooms and refocuses twice.
						if (now - lastTouchTime <= DOUBLE_TAP_MS) {
							toggleZoom();
						}
					}
					lastTouchTime = now;
					focusOnTouch(event.getX(), event.getY());
				} catch (Exception e) {
					LocalLog.log(e, "com/cyrotec/app/mass/tools/view/CameraPreviewView$RealCameraPreviewView");
				}
			}
			return super.onTouchEvent(event);
		}

		@Override
		public void onAutoFocus(boolean success, Camera camera) {
			// With no listeners, the method returns before restoring continuous-video focus, so
			// the camera stays in the auto mode that focusOnTouch set.
			if (ListUtil.isEmpty(listeners)){
				return;
			}
			for (PreviewEventListener listener : listeners) {
				listener.onAutoFocus2(success);
			}					
			try {
				CameraHelper.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, this.camera);
			} catch (Throwable e) {
				LocalLog.log(e, "com/cyrotec/app/mass/tools/view/CameraPreviewView$RealCameraPreviewView");
			}
		}

		private void toggleZoom() {
			Camera.Parameters parameters = camera.getParameters();
			int current = parameters.getZoom();
			// Zoom goes from 0 to half of the maximum, rounded half up, and from any other level
			// back to 0. With a max zoom of 5, the target is (int)(2.5 + 0.5) = 3.
			int target = current == 0 ? (int) (parameters.getMaxZoom() / 2f + 0.5) : 0;
			if (parameters.isSmoothZoomSupported()) {
				// Stopping first lets the new smooth zoom replace one that is still in progress.
				camera.stopSmoothZoom();
				camera.startSmoothZoom(target);
			} else {
				Handler handler = getHandler();
				// getHandler returns null while the view is not attached, and the zoom is then
				// skipped.
				if (handler == null) {
					return;
				}
				// Any queued zoom is removed first so that it does not run after the new one is
				// posted.
				handler.removeCallbacks(zoomRunnable);
				handler.post(zoomRunnable = new ZoomRunnable(target, current, camera));
			}
		}

		private void focusOnTouch(float x, float y) {
			Log.d(TAG, "focusOnTouch x = " + x + "y = " + y);
			// Any autofocus in progress is cancelled and the mode is switched to auto so that
			// autoFocus can run; onAutoFocus later moves the camera to continuous video focus when
			// there are listeners.
			camera.cancelAutoFocus();
			CameraHelper.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO, camera);

			camera.autoFocus(this);

			focusAnimation.cancel();
			focusView.clearAnimation();

			// The ring is laid out directly, centred on the point: a 100 px ring tapped at (300,
			// 500) spans 250 to 350 horizontally and 450 to 550 vertically.
			int left = (int) (x - focusView.getWidth() / 2f);
			int top = (int) (y - focusView.getHeight() / 2f);
			int right = left + focusView.getWidth();
			int bottom = top + focusView.getHeight();
			focusView.layout(left, top, right, bottom);
			focusView.setVisibility(VISIBLE);
			focusView.startAnimation(focusAnimation);

		}

		@Override
		public void surfaceCreated(SurfaceHolder surfaceHolder) {
			Log.d(TAG, "surfaceCreated");
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
			Log.d(TAG, "surfaceDestroyed");
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			Log.d(TAG, "surfaceChanged w: " + width + "---h: " + height);
			// If your preview can change or rotate, take care of those events here.
			// Make sure to stop the preview before resizing or reformatting it.

			if (holder.getSurface() == null) {
				// preview surface does not exist
				return;
			}

			if (camera == null) {
				return;
			}
			// stop preview before making changes
			try {
				// requestLayout makes onMeasure re-read the camera's preview size on the next
				// layout pass.
				camera.stopPreview();
				requestLayout();
				for (PreviewEventListener listener : listeners) {
					listener.onPreviewStopped();
				}
			} catch (Exception e) {
				// ignore: tried to stop a non-existent preview
				LocalLog.log(e, "com/cyrotec/app/mass/tools/view/CameraPreviewView$RealCameraPreviewView");
			}

			try {
				camera.setPreviewDisplay(holder);
				camera.startPreview();
				for (PreviewEventListener listener : listeners) {
					listener.onPreviewStarted();
				}

				// indicatorShown is only ever set to true, so the indicator plays on the first
				// successful start only and later setCamera calls skip the delay.
				if (!indicatorShown) {
					indicatorView.startAnimation(indicatorAnimation);
					indicatorShown = true;
				}
				// An initial focus at the frame's centre follows every successful start.
				focusOnTouch(CameraPreviewView.this.getWidth() / 2f, CameraPreviewView.this.getHeight() / 2f);
			} catch (Exception e) {
				// A failure in binding, starting, notifying listeners or the initial focus is
				// reported as onPreviewFailed.
				LocalLog.log(e, "com/cyrotec/app/mass/tools/view/CameraPreviewView$RealCameraPreviewView");
				Log.d(TAG, "Error starting camera preview: " + e.getMessage());
				for (PreviewEventListener listener : listeners) {
					listener.onPreviewFailed();
				}
			}
		}

		private int clamp(int x, int min, int max) {
			if (x > max) {
				return max;
			}
			if (x < min) {
				return min;
			}
			return x;
		}
	}

	/**
	 * 平滑移动镜头
	 */
	private static class ZoomRunnable implements Runnable {

		/**
		 * The camera is held weakly so a queued zoom does not keep it reachable; if it has been
		 * collected, the run does nothing.
		 */
		WeakReference<Camera> cameraRef;
		int toZoom;
		int fromZoom;

		public ZoomRunnable(int toZoom, int fromZoom, Camera camera) {
			super();
			this.fromZoom = fromZoom;
			this.toZoom = toZoom;
			cameraRef = new WeakReference<>(camera);
		}

		@Override
		public void run() {
			Camera camera = cameraRef.get();
			if (camera == null) {
				return;
			}
			// When from equals to, addOne is false and the loop sets that single level once. From
			// 0 to 3 it applies 0, 1, 2 and 3, each as a separate setParameters call on the thread
			// of the posting handler.
			boolean addOne = toZoom > fromZoom;
			// steps from the current zoom to the target zoom, both inclusive
			for (int i = fromZoom; addOne ? i <= toZoom : i >= toZoom; i += addOne ? 1 : -1) {
				// A failed step is logged and the loop moves on to the next level.
				try {
					Camera.Parameters parameters = camera.getParameters();
					parameters.setZoom(i);
					camera.setParameters(parameters);
				} catch (Exception e) {
					LocalLog.log(e, "com/cyrotec/app/mass/tools/view/CameraPreviewView$ZoomRunnable");
				}
			}
		}
	}

	public interface PreviewEventListener {
		/**
		 * Receives the success flag of each autofocus started by a tap or by the centre focus
		 * after a preview start.
		 */
		void onAutoFocus2(boolean success);

		void onPreviewFailed();

		void onPreviewStopped();

		void onPreviewStarted();
	}

	/**
	 * Written by the inner surface's onMeasure; it stays null until a measure pass has read the
	 * camera's parameters.
	 */
	public Camera.Size previewSize;

	/**
	 * Only the proportion matters: 3 and 4 make the frame 4/3 as tall as it is wide.
	 */
	public void setViewWHRatio(int widthRatio, int heightRatio) {
		ratioWidth = widthRatio;
		ratioHeight = heightRatio;
		requestLayout();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The arithmetic is integer, multiplying before dividing, so a width of 1080 with ratio
		// 3:4 gives 1440. The height offered by the parent is ignored.
		int height = width * ratioHeight / ratioWidth;
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
	
	@Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        listeners.clear();
    }
	
}
