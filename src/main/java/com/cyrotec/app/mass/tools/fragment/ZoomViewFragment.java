/*
 * Runs a full-screen image preview page. Once a view is bound and entry geometry exists, the view
 * animates from a recorded source rectangle to full size. After that, a downward drag shrinks the
 * view and fades the pager background. On release it either springs back or dismisses; a single
 * tap dismisses after 200 ms, and a double tap toggles a 1.5x zoom. The touch listener, the drag
 * and settle animations and the enter/exit animations share downX/downY, state and the start
 * scale/translation fields. bindView needs zoomInfo, which onCreate sets; without it no touch
 * listener or enter animation is installed.
 */
package com.cyrotec.app.mass.tools.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.activity.MediaPreviewActivity;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.entity.BigPicEntity;
import com.cyrotec.app.plugin.common.entity.WXZoomImageEntity;
import com.cyrotec.app.plugin.common.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.view.ZoomImageView;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

@PageInfo(business = "jishi", owner = "张三", pageName = "工具-查看媒体子页面", pageSubtitle = "")
public class ZoomViewFragment extends YmtPluginFragment {

    /**
     * State machine: IDLE until a move passes the drag threshold, DRAGGING while dragTo follows
     * the finger, SETTLING while animateBack runs; the touch listener ignores every event while
     * SETTLING.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    public static final String SCALE_VIEW_PAGER_NAME = "ScaleViewPager";

    /**
     * Lower clamp for the drag scale in applyScale, so the background alpha never drops below
     * (int)(255 * 0.25 + 0.5) = 64.
     */
    public static final float MIN_SCALE = 0.25f;
    public static final int ANIMATION_DURATION = 300;
    /**
     * Raw pixels the finger must move downward past downY before a move starts a drag.
     */
    public static final int DRAG_THRESHOLD = 50;

    protected BigPicEntity bigPicEntity;
    /**
     * When mode is 1, downward moves never start a drag.
     */
    int mode;
    WXZoomImageEntity zoomInfo;
    View targetView;
    float downX, downY; //按下时的X、Y坐标

    float startScaleX, startScaleY; //动画开始时的缩放比例
    float startTranslationX, startTranslationY; //动画开始时的偏移值

    private ColorDrawable backgroundDrawable;
    int state = STATE_IDLE;
    /**
     * Divisor for the drag shrink in dragTo; a quarter of it is also the release distance that
     * dismisses.
     */
    float screenHeight = DisplayUtil.b();
    private long animationDuration = ANIMATION_DURATION;
    /**
     * Posts the delayed single-tap runnable; it can be cancelled with removeCallbacks when a
     * second tap arrives.
     */
    Handler handler = new Handler();
    /**
     * 0 means no tap is waiting for a possible second tap.
     */
    long lastTapTime = 0;
    boolean zoomedIn = false;
    ZoomImageView zoomImageView;

    private VelocityTracker velocityTracker;

    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false while settling lets the spring-back finish without a finger moving
            // the view again.
            if (state == STATE_SETTLING) {
                return false;
            }

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A new gesture clears the multi-touch flag only once the zoom view has
                    // stopped zooming, so a pinch still in progress keeps blocking drags.
                    if(multiTouch && zoomImageView != null && !zoomImageView.isZooming()) {
                        multiTouch = false;
                    }
                    // Raw screen coordinates are used so the view's own translation during a drag
                    // does not move the reference point.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    trackVelocity(event);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    LogUtil.b("--ACTION_POINTER_DOWN---");
                    multiTouch = true;
                    // The second finger marks the gesture as multi-touch, and this event is not
                    // passed to v.onTouchEvent.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (multiTouch) {
                        return false;
                    }

                    trackVelocity(event);

                    // Signed offset, so only downward motion counts: down at 400 and move to 460
                    // gives 60 > 50 and starts a drag; once DRAGGING, moves continue even above
                    // downY.
                    int yOffset = (int) (event.getRawY() - downY);

                    if (yOffset > DRAG_THRESHOLD || state == STATE_DRAGGING) {
                        if (mode == 1) {
                            //如果图片被放大，上拉拖动不做处理
                        } else {
                            // Returning true here skips v.onTouchEvent for drag moves.
                            dragTo(event.getRawX(), event.getRawY());
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // break 交给底下 FALL-THROUGH
                case MotionEvent.ACTION_UP:
                    if (multiTouch && zoomImageView != null && zoomImageView.isZooming()) {
                        return false;
                    }
                    //取消时不处理点击
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        // Tap test on Manhattan distance under 80 px: 30 right and 40 down sums to
                        // 70, still a tap.
                        if (Math.abs(event.getRawY() - downY) + Math.abs(event.getRawX() - downX) < 80) {
                            // First tap: record the time and post the dismissing runnable for 200
                            // ms later, leaving room for a second tap to cancel it.
                            if (lastTapTime == 0) {
                                lastTapTime = System.currentTimeMillis();
                                singleTapPending = true;
                                handler.postDelayed(singleTapRunnable, 200);
                            } else if (System.currentTimeMillis() - lastTapTime < 200) {
                                lastTapTime = 0;
                                singleTapPending = false;
                                handler.removeCallbacks(singleTapRunnable);
                                if (!zoomedIn) {
                                    zoomedIn = true;
                                    ValueAnimator animator = ValueAnimator.ofFloat(1, 1.5f);
                                    animator.setInterpolator(new AccelerateInterpolator());
                                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator animation) {
                                            if (targetView != null) {
                                                float scale = (float) animation.getAnimatedValue();
                                                targetView.setScaleY(scale);
                                                targetView.setScaleX(scale);
                                            }
                                        }
                                    });
                                    animator.start();
                                } else {
                                    zoomedIn = false;
                                    ValueAnimator animator = ValueAnimator.ofFloat(1.5f, 1);
                                    animator.setInterpolator(new AccelerateInterpolator());
                                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator animation) {
                                            if (targetView != null) {
                                                float scale = (float) animation.getAnimatedValue();
                                                targetView.setScaleY(scale);
                                                targetView.setScaleX(scale);
                                            }
                                        }
                                    });
                                    animator.start();
                                }
                            } else {
                                // A tap 200 ms or more after the recorded one is handled as a new
                                // single tap and posts the dismiss again.
                                singleTapPending = true;
                                handler.postDelayed(singleTapRunnable, 200);
                            }
                        } else {
                            // A release that moved 80 px or more clears the tap timer so it cannot
                            // pair with a later tap.
                            lastTapTime = 0;
                        }
                    }

                    if (multiTouch && zoomImageView != null && zoomImageView.isZooming()) {
                        return false;
                    }

                    if (state == STATE_DRAGGING) {
                        float x = event.getRawX();
                        float y = event.getRawY();

                        // consumeYVelocity also recycles the tracker, so the next gesture obtains
                        // a fresh one.
                        float yVelocity = consumeYVelocity();

                        // Dismiss on a downward fling of at least 1500 px/s, or when the release
                        // is more than a quarter of screenHeight from downY in either direction.
                        // With screenHeight 2000, a slow release 600 px away dismisses, while one
                        // 400 px away springs back.
                        if (yVelocity >= 1500 || Math.abs(y - downY) > screenHeight / 4) {
                            dismiss();
                        } else {
                            animateBack(x, y);
                        }
                    }
                    break;
                default:
            }

            // Any event not returned above goes to the view's own onTouchEvent, and its result
            // becomes this listener's result.
            return v.onTouchEvent(event);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // zoomInfo stays null without a "big_pic" parcel, and bindView then installs no touch
        // listener or enter animation.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.bigPicEntity = bundle.getParcelable("big_pic");
        }
        if (bigPicEntity != null) {
            zoomInfo = bigPicEntity.zoominfo;
        }
        //用于渐变动画
        backgroundDrawable = new ColorDrawable(0xFF000000);
    }


    /**
     * Animates from the release point back to the down point along a straight line, deriving the
     * other axis proportionally. With down (100,300) and release (160,600), y = 450 gives x =
     * 150/300 * 60 + 100 = 130. Reaching the down point resets downX/downY to 0 and returns to
     * IDLE. When y already matches, x drives the line instead.
     */
    private void animateBack(final float targetX, final float targetY) {
        state = STATE_SETTLING;
        //回弹效果
        if (targetY != downY) {
            ValueAnimator animator = ValueAnimator.ofFloat(targetY, downY);
            animator.setDuration((int) animationDuration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float y = (float) animation.getAnimatedValue();
                    // The end check compares exactly against downY, which the animator's final
                    // frame yields as its end value.
                    float x = (y - downY) / (targetY - downY) * (targetX - downX) + downX;
                    dragTo(x, y);
                    if (y == downY) {
                        downY = 0;
                        downX = 0;
                        state = STATE_IDLE;
                    }
                }
            });
            animator.start();
        } else if (targetX != downX) {
            ValueAnimator animator = ValueAnimator.ofFloat(targetX, downX);
            animator.setDuration((int) animationDuration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float x = (float) animation.getAnimatedValue();
                    float y = (x - downX) / (targetX - downX) * (targetY - downY) + downY;
                    dragTo(x, y);
                    if (x == downX) {
                        downY = 0;
                        downX = 0;
                        state = STATE_IDLE;
                    }
                }
            });
            animator.start();
        }
    }

    /**
     * Translation is the finger offset from the down point. A downward offset shrinks both axes by
     * offset/screenHeight, so 500 of 2000 gives 0.75, while an upward offset keeps scale 1. The x
     * bias is DisplayUtil.a() times half of (1 - scale), which is zero at full size.
     */
    private void dragTo(float x, float y) {
        if (targetView == null) {
            return;
        }
        // Keeps SETTLING when called from animateBack, so the listener goes on ignoring touches
        // until the spring-back ends.
        if (state != STATE_SETTLING) {
            state = STATE_DRAGGING;
        }
        float translateX = x - downX;
        float translateY = y - downY;

        float scaleX = 1.0f;
        float scaleY = 1.0f;

        if (translateY > 0) {
            scaleY = 1.0f - Math.abs(translateY) / screenHeight;
            scaleX = 1.0f - Math.abs(translateY) / screenHeight;
        }

        float translateBiasX = DisplayUtil.a() * (1.0f - scaleX) / 2;
        targetView.setTranslationX(translateX + translateBiasX);
        targetView.setTranslationY(translateY);

        applyScale(scaleY);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && zoomImageView != null) {
            multiTouch = false;
            zoomImageView.resetView();
        }
    }

    private void applyScale(float scale) {
        // Clamps to [0.25, 1]; the same value sets the pager background alpha, e.g. 0.75 gives
        // (int)(191.25 + 0.5) = 191.
        float scaleXY = Math.min(Math.max(scale, MIN_SCALE), 1.0f);
        if (targetView != null) {
            targetView.setScaleX(scaleXY);
            targetView.setScaleY(scaleXY);
            try {
                // The background only changes under MediaPreviewActivity; any exception here, such
                // as a missing view, is logged rather than thrown.
                if (getContext() instanceof MediaPreviewActivity) {
                    View viewBg = ((MediaPreviewActivity) getContext()).findViewById(R.id.vp_commodity_pic);
                    viewBg.setBackgroundColor(Color.argb((int) (255 * scaleXY + 0.5f), 0, 0, 0));
                }
            } catch (Exception e) {
                LocalLog.log(e, "com/ymt360/app/mass/tools/fragment/ZoomViewFragment");
                e.printStackTrace();
            }
        }
    }

    public void bindView(final View view) {
        this.targetView = view;
        if (targetView != null) {
            if(view instanceof ZoomImageView) {
                zoomImageView = (ZoomImageView) view;
            }
            // Setting a click listener makes the view clickable, so v.onTouchEvent consumes the
            // gesture and the listener keeps receiving its later events.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            if (zoomInfo != null) {
                view.setOnTouchListener(touchListener);
                // Waits for the first pre-draw, when layout has given the view its size and screen
                // position, and removes itself so the enter animation runs once.
                view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        if (zoomInfo == null) return true;
                        ViewTreeObserver obs = view.getViewTreeObserver();
                        obs.removeOnPreDrawListener(this);

                        int[] location = new int[2];
                        view.getLocationOnScreen(location);

                        // A screen y above 900 px is taken as 0 for the start offset.
                        if (location[1] > 900) {
                            location[1] = 0;
                        }
                        // Start offsets put the view over the source rectangle: zoomInfo position
                        // minus the on-screen location, and scale = source width / view width (270
                        // / 1080 = 0.25), shared by both axes.
                        startTranslationX = zoomInfo.x - location[0];
                        startTranslationY = zoomInfo.y - location[1];

                        startScaleX = zoomInfo.width / (float) (view.getWidth());
                        startScaleY = startScaleX;
                        animateEnter();
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Cleared by a double tap, so a runnable that has already been queued does not dismiss.
     */
    boolean singleTapPending = false;

    Runnable singleTapRunnable = new Runnable() {
        @Override
        public void run() {
            if (singleTapPending == true) {
                singleTapPending = false;
                dismiss();
            }
        }
    };
    /**
     * Set by a second pointer; it blocks dragging until a later down finds the zoom view idle.
     */
    boolean multiTouch = false ;

    /**
     * Down and move events feed the tracker, which is obtained lazily at the start of each
     * gesture.
     */
    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }
    }

    private float consumeYVelocity() {
        float velocity = 0;
        if (velocityTracker != null) {
            // Units of 1000 give pixels per second, and a positive y velocity means moving down
            // the screen.
            velocityTracker.computeCurrentVelocity(1000);
            velocity = velocityTracker.getYVelocity();

            releaseVelocityTracker();
        }
        return velocity;
    }

    /**
     * 停止使用当前VelocityTracker，使用完了一定要用这个方法释放资源，不然会每次都会OBTAIN带来内存问题
     */
    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Used internally for enter animation.
     */
    public void animateEnter() {
        // Pivot (0,0) makes scale and translation map the top-left corner onto the source
        // rectangle. The view then decelerates to identity over animationDuration, and the
        // property animator starts by itself. Meanwhile backgroundDrawable's alpha goes from 0 to
        // 255.
        if (targetView == null) {
            return;
        }
        targetView.setPivotX(0);
        targetView.setPivotY(0);
        targetView.setScaleX(startScaleX);
        targetView.setScaleY(startScaleY);
        targetView.setTranslationX(startTranslationX);
        targetView.setTranslationY(startTranslationY);

        Interpolator interpolator = new DecelerateInterpolator();

        targetView
                .animate()
                .setDuration((int) animationDuration)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .translationX(0)
                .translationY(0)
                .setInterpolator(interpolator);

        ObjectAnimator backgroundAnim = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0, 255);
        backgroundAnim.setDuration(animationDuration);
        backgroundAnim.start();
    }


    /**
     * Restores a white status bar with light-mode icons, clears the pager background and hides the
     * save and original-picture buttons. It then animates back to zoomInfo.x, zoomInfo.y minus the
     * view top, and source width over measured width. Without zoomInfo it shrinks to scale 0 at no
     * offset. With no bound view it returns early and endAction is not run.
     */
    public void animateExit(Runnable endAction) {
        if (targetView == null) {
            return;
        }
        try {
            if (getContext() instanceof MediaPreviewActivity) {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.white), 0);
                StatusBarUtil.setAndroidNativeLightStatusBar(getActivity(), true);
                View viewBg = ((MediaPreviewActivity) getContext()).findViewById(R.id.vp_commodity_pic);
                viewBg.setBackgroundResource(R.color.transparent);
                View tvSave = ((MediaPreviewActivity) getContext()).findViewById(R.id.tv_save);
                tvSave.setVisibility(View.GONE);
                View tvOriginPic = ((MediaPreviewActivity) getContext()).findViewById(R.id.tv_origin_pic);
                tvOriginPic.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/mass/tools/fragment/ZoomViewFragment");
        }
        if (zoomInfo != null) {
            startTranslationX = zoomInfo.x;
            startTranslationY = zoomInfo.y - targetView.getTop();
            startScaleX = zoomInfo.width / (float) (targetView.getMeasuredWidth());
            startScaleY = startScaleX;
        } else {
            startTranslationX = 0;
            startTranslationY = 0;
            startScaleX = 0;
            startScaleY = 0;
        }
        Interpolator interpolator = new DecelerateInterpolator();

        targetView
                .animate()
                .setDuration((int) animationDuration)
                .scaleX(startScaleX)
                .scaleY(startScaleY)
                .translationX(startTranslationX)
                .translationY(startTranslationY)
                .setInterpolator(interpolator)
                .withEndAction(endAction);

        ObjectAnimator backgroundAnim = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0);
        backgroundAnim.setDuration(animationDuration);
        backgroundAnim.start();
    }

    /**
     * After the exit animation, the view is hidden through alpha 0 and the activity finishes with
     * empty transitions, so the exit animation is the only visible transition; a detached fragment
     * skips the finish.
     */
    public void dismiss() {
        animateExit(new Runnable() {


            @Override
            public void run() {
                if (targetView != null) {
                    targetView.setAlpha(0);
                }
                if (getActivity() == null) {
                    return;
                }
                getActivity().finish();
                getActivity().overridePendingTransition(com.cyrotec.app.R.anim.activity_transition_empty, com.cyrotec.app.R.anim.activity_transition_empty);
            }
        });
    }
}
