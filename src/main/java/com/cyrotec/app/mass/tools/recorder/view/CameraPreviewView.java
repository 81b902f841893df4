/*
 * Hosts a camera preview SurfaceView beneath two centered overlay icons: an indicator played once,
 * on the first surface change, and a focus ring moved to each touch point. The container forces
 * its height from its width and an aspect ratio, and the inner surface view repeats that
 * calculation so both stay in proportion. startPreview swaps in a new surface view, and its
 * SurfaceHolder callbacks and touches are forwarded to registered PreviewEventListener objects,
 * which are expected to drive the camera. Listeners are kept until the view is detached or
 * removeAllListner is called.
 */
package com.cyrotec.app.mass.tools.recorder.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 相机预览容器
 */
public class CameraPreviewView extends FrameLayout {
    /**
     * Null until the first delayed post from startPreview runs; each restart replaces it with a
     * new instance.
     */
    RealCameraPreviewView realPreview;

    ImageView focusView;

    private Animation focusAnimation;
    /**
     * Visible from construction; hidden by its animation listener once the first surface change
     * has played the animation.
     */
    final ImageView indicatorView;

    private Animation indicatorAnimation;

    public Camera.Size previewSize;


    /**
     * Set once, after the first surfaceChanged, and never reset here; it also picks the
     * startPreview delay: 350 ms before the indicator has played, 0 ms afterwards.
     */
    private boolean indicatorStarted = false;

    /**
     * Notified in registration order; adding the same listener twice means it is called twice.
     */
    private List<PreviewEventListener> listeners = new ArrayList<>();

    public CameraPreviewView(Context context) {
        this(context, null);
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPreviewView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.BLACK);

        // Index 0 is read as the focus icon and index 1 as the indicator icon; a null drawable
        // falls back to the built-in resource below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CameraPreviewView);
        Drawable focusIconDrawable = typedArray.getDrawable(0);
        Drawable indicatorIconDrawable = typedArray.getDrawable(1);
        typedArray.recycle();

        View spaceHolder = new View(getContext());
        addView(spaceHolder);

        indicatorView = new ImageView(context);

        if (indicatorIconDrawable == null) {
            indicatorView.setImageResource(R.drawable.ms_smallvideo_icon);
        } else {
            indicatorView.setImageDrawable(indicatorIconDrawable);
        }

        addView(indicatorView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));


        indicatorAnimation = AnimationUtils.loadAnimation(context, R.anim.indicator_animation);
        indicatorAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the indicator once its animation ends, so it does not stay over the
                // preview.
                indicatorView.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        focusView = new ImageView(context);
        // Stays hidden until a touch or a surface change positions it.
        focusView.setVisibility(INVISIBLE);

        if (focusIconDrawable == null) {
            focusView.setImageResource(R.drawable.ms_video_focus_icon);

        } else {
            focusView.setImageDrawable(focusIconDrawable);
        }

        addView(focusView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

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

    /**
     * The old surface view is removed at once, which destroys its surface and reaches listeners as
     * onSurfaceDestroyed; the new one is only created after the delay.
     */
    public void startPreview() {
        if (realPreview != null) {
            // 重启前清理旧的
            removeView(realPreview);
        }

        long delay = indicatorStarted ? 0 : animationDelay;
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                realPreview = new RealCameraPreviewView(getContext());
                // Index 0 puts the surface below the overlays, because FrameLayout draws later
                // children on top.
                addView(realPreview, 0);
            }
        }, delay);
    }

    /**
     * Returns null if called before the first delayed post has run.
     */
    public SurfaceView getRealCameraPreviewView() {
        return realPreview;
    }

    public void addPreviewEventListener(PreviewEventListener listener) {
        listeners.add(listener);
    }

    private static final long animationDelay = 350;

    /**
     * Default ratio until setAspectSize is called; both measure passes divide by these values, so
     * neither may be zero.
     */
    private int aspectWidth = DisplayUtil.a();
    private int aspectHeight = DisplayUtil.b();

    /**
     * 支持全屏录制
     * CameraPreviewView 是 所有view的容器，RealCameraPreviewView是跟随变化的控制视频显示的，真正的摄像界面；
     * 所以需要在 CameraPreviewView里面做 aspect的调整控制；
     *
     * @param width
     * @param height
     */
    public void setAspectSize(int width, int height) {
        this.aspectWidth = width;
        this.aspectHeight = height;
        // Only the container is asked to re-measure; the inner surface view picks up the new
        // fields in its own onMeasure.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The incoming height spec is ignored. Example: width 1080 with aspect 9:16 gives 1080 *
        // 16 / 9 = 1920; multiplying before dividing keeps integer precision.
        int height = width * aspectHeight / aspectWidth;
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops listener references on detach, so a view that is attached again needs its
        // listeners registered again.
        listeners.clear();
    }

    public void removeAllListner() {
        // The list is emptied when the view is detached from the window.
        if (listeners != null)
            listeners.clear();
    }

    /**
     * Called from the inner surface view's touch handling and SurfaceHolder callbacks; on each
     * usable surface change onSurfaceReady fires before onSurfaceChanged.
     */
    public interface PreviewEventListener {

        void onDoubleTouch();

        void onFocusStart();

        void onSurfaceReady();

        /**
         * surface changed，可以打开相机等
         *
         * @param holder
         * @param format
         * @param width
         * @param height
         */
        void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed();

        /**
         * 预览界面开启出错
         */
        void onPreviewError();
    }

    /**
     * Non-static so it can read the outer aspect fields, listeners and overlay views directly.
     */
    class RealCameraPreviewView extends SurfaceView implements SurfaceHolder.Callback {

        private static final String TAG = "RealCameraPreviewView";

        /**
         * Maximum gap in milliseconds between two ACTION_DOWN events for the second one to count
         * as a double tap.
         */
        private static final long doubleTapInterval = 200;

        /**
         * Starts at 0, so the first touch can never count as a double tap.
         */
        private long lastTouchTime;


        private int defaultSize = getResources().getDimensionPixelSize(R.dimen.px_96);

        private Matrix transformMatrix = new Matrix();

        @SuppressWarnings("deprecation")
        public RealCameraPreviewView(Context context) {
            super(context);

            getHolder().addCallback(this);
        }

        /**
         * 支持全屏录制
         * CameraPreviewView 是 所有view的容器，RealCameraPreviewView是跟随变化的控制视频显示的，真正的摄像界面；
         * 所以需要在 CameraPreviewView里面做 aspect的调整控制；
         *
         * @param widthMeasureSpec
         * @param heightMeasureSpec
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Same ratio as the container but in float math. Example: 9:16 gives 0.5625, so width
            // 1080 becomes (int) (1080 / 0.5625) = 1920.
            float radio = 1.0f * aspectWidth / aspectHeight;
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width / radio);
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {


            // check if is touch down
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                try {
                    long now = System.currentTimeMillis();
                    // Example: downs at 1000 and 1150 ms differ by 150 ≤ 200, which counts as a
                    // double tap; a third down at 1300 ms also counts, because lastTouchTime moves
                    // on every down.
                    boolean isDoubleTap = now - lastTouchTime <= doubleTapInterval;
                    if (isDoubleTap) {
                        for (PreviewEventListener listener : listeners) {
                            listener.onDoubleTouch();
                        }
                    }
                    lastTouchTime = now;
                    // Every down also refocuses, including the second tap of a double tap.
                    focusOnTouch(event.getX(), event.getY());
                } catch (Exception e) {
                    // An exception thrown by a listener is logged and dropped, so the touch still
                    // reaches super.onTouchEvent.
                    LocalLog.log(e,"com/cyrotec/app/mass/tools/recorder/view/CameraPreviewView$RealCameraPreviewView");
                }
            }
            return super.onTouchEvent(event);
        }

        /**
         * touch to focus
         */
        private void focusOnTouch(final float x, final float y) {
            Log.d(TAG, "focusOnTouch x = " + x + "y = " + y);

            for (PreviewEventListener listener : listeners) {
                listener.onFocusStart();
            }

            // Cancelling and clearing first lets a new touch restart the ring, instead of the
            // running animation hiding it at the new position.
            focusAnimation.cancel();
            focusView.clearAnimation();
            //we should set the center of image to touch
            int left = (int) (x - focusView.getWidth() / 2f);
            int top = (int) (y - focusView.getHeight() / 2f);
            int right = left + focusView.getWidth();
            int bottom = top + focusView.getHeight();

            //do layout
            focusView.layout(left, top, right, bottom);
            focusView.setVisibility(VISIBLE);
            focusView.startAnimation(focusAnimation);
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

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.d(TAG, "surfaceCreated");

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d(TAG, "surfaceDestroyed");


            // Fired for every destroyed surface, including the one removed by startPreview during
            // a restart.
            for (PreviewEventListener listener : listeners) {
                listener.onSurfaceDestroyed();
            }

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            Log.d(TAG, "surfaceChanged w: " + width + "---h: " + height);

            // Without a surface there is nothing to preview, so no listener is notified.
            if (holder.getSurface() == null) {
                // preview surface does not exist
                return;
            }
            // A separate try block means a failing onSurfaceReady is only logged and
            // onSurfaceChanged is still delivered.
            try {

                for (PreviewEventListener listener : listeners) {
                    listener.onSurfaceReady();
                }
            } catch (Exception e) {
                LocalLog.log(e,"com/cyrotec/app/mass/tools/recorder/view/CameraPreviewView$RealCameraPreviewView");
            }
            // Any exception from onSurfaceChanged, the indicator start or the initial focus is
            // logged and reported to every listener as onPreviewError.
            try {
                for (PreviewEventListener listener : listeners) {
                    listener.onSurfaceChanged(holder, format, width, height);
                }

                // start indicator animation in first time
                if (!indicatorStarted) {
                    indicatorView.startAnimation(indicatorAnimation);
                    indicatorStarted = true;
                }

                // After every surface change the focus ring is shown at the center of the
                // container, as if the user had touched there.
                focusOnTouch(CameraPreviewView.this.getWidth() / 2f, CameraPreviewView.this.getHeight() / 2f);

            } catch (Exception e) {
                LocalLog.log(e,"com/cyrotec/app/mass/tools/recorder/view/CameraPreviewView$RealCameraPreviewView");
                Log.d(TAG, "Error starting camera preview: " + e.getMessage());
                e.printStackTrace();
                for (PreviewEventListener listener : listeners) {
                    listener.onPreviewError();
                }
            }
        }
    }
}
