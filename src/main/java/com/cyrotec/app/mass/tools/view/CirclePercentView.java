/*
 * Draws a circular progress ring for a 0–100 value, with an icon in the middle, as a square view
 * sized to the smaller measured side. The constructor reads the style attributes and decodes two
 * bitmaps once. setCurrent stores the value and invalidates. onDraw then paints a full grey track,
 * a coloured arc from the start angle, and one of the two bitmaps centred. startAnimProgress
 * drives setCurrent from 0 up to a target with a linear ValueAnimator and reports each new integer
 * to an optional listener. destroy cancels that animator and recycles both bitmaps.
 */
package com.cyrotec.app.mass.tools.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.cyrotec.app.mass.tools.R;

public class CirclePercentView extends View {
    private float strokeWidth;
    private Paint trackPaint;
    private Paint progressPaint;
    private int progressColor = Color.parseColor("#00ac8b");
    /**
     * Angle in degrees where the progress arc begins, taken from startPosition: 1 gives -180
     * (left), 2 gives -90 (top), 3 gives 0 (right) and 4 gives 90 (bottom). Canvas angles grow
     * clockwise.
     */
    private float startAngle;
    private Bitmap initBitmap;
    private Bitmap centerBitmap;
    private int startPosition;
    /**
     * Progress in percent. onDraw treats 100 as a full circle and values of 1 or less as the
     * not-yet-started state.
     */
    private int current;
    private int viewWidth;
    private int viewHeight;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePercentView);
        // The styleable entries are read by index. A missing start position defaults to 2, so the
        // arc starts at the top, and a missing stroke width defaults to 2dp converted by dp2px.
        startPosition = a.getInt(1, 2);
        strokeWidth = a.getDimension(3, dp2px(context, 2));
        progressColor = a.getColor(2, progressColor);
        initBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_download_init);
        centerBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_download_center);
        a.recycle();

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.parseColor("#eaecf0"));
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // A value outside 1 to 4 matches no branch and leaves startAngle at its default of 0, the
        // same as 3.
        if (startPosition == 1) {
            startAngle = -180f;
        } else if (startPosition == 2) {
            startAngle = -90f;
        } else if (startPosition == 3) {
            startAngle = 0f;
        } else if (startPosition == 4) {
            startAngle = 90f;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Both dimensions become the smaller spec size so the ring stays circular. viewWidth and
        // viewHeight keep the raw spec sizes, and onDraw uses those to centre the bitmap.
        int size = viewWidth < viewHeight ? viewWidth : viewHeight;
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke width keeps the whole stroke inside the view, because a
        // stroke is drawn centred on the arc's outline.
        RectF rectF =
                new RectF(strokeWidth / 2, strokeWidth / 2, getWidth() - (strokeWidth / 2), getHeight() - (strokeWidth / 2));
        canvas.drawArc(rectF, 0, 360, false, trackPaint);

        // The integer arithmetic runs before the float conversion: current 37 gives 37*360 =
        // 13320, and dividing by 100 gives 133 degrees, not 133.2.
        float sweepAngle = (current * 360)/100;
        canvas.drawArc(rectF, startAngle, sweepAngle, false, progressPaint);

        float left = (viewWidth/2) - (centerBitmap.getWidth()/2);
        float top = (viewHeight/2) - (centerBitmap.getHeight()/2);

        // At 0 or 1 percent the initial icon is shown, and from 2 up the centre icon replaces it.
        // Both are drawn at the same offset, which is computed from the centre bitmap's size.
        if(current<=1){
            canvas.drawBitmap(initBitmap,left,top,null);
        }else{
            canvas.drawBitmap(centerBitmap,left,top,null);
        }
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    //dp转为px
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 2dp at density 2.75 is 5.5,
        // and adding 0.5 gives 6.
        return (int) (dp * scale + 0.5f);
    }

    private ValueAnimator animator;

    /**
     * 开始动画
     *
     * @param targetValue
     * @param animTime    单位：ms
     */
    public void startAnimProgress(int targetValue, int animTime) {
        // Steps linearly through every integer from 0 to targetValue over animTime milliseconds.
        // The update listener below turns each new step into a redraw.
        animator = ValueAnimator.ofInt(0, targetValue);
        animator.setDuration(animTime);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                //去掉同一个数值的重复执行回调
                if (lastAnimValue != currentValue) {
                    lastAnimValue = currentValue;
                    setCurrent(currentValue);
                    if (animProgressListener != null) {
                        animProgressListener.onProgressChanged(currentValue);
                    }
                }
            }
        });
        animator.start();
    }

    /**
     * Last value the animator passed to setCurrent. Starting at -1 lets the first frame's 0
     * through. It is not reset between animations.
     */
    int lastAnimValue = -1;

    public interface OnAnimProgressListener {
        void onProgressChanged(int progress);
    }

    OnAnimProgressListener animProgressListener;

    public void setOnAnimProgressListener(OnAnimProgressListener listener){
        this.animProgressListener = listener;
    }

    /**
     * Cancelling first stops further update callbacks from calling setCurrent. The isRecycled
     * checks make a second call a no-op for the bitmaps.
     */
    public void destroy(){
        if(animator != null){
            animator.cancel();
        }

        if(initBitmap != null && !initBitmap.isRecycled()){
            initBitmap.recycle();
        }
        if(centerBitmap != null && !centerBitmap.isRecycled()){
            centerBitmap.recycle();
        }
    }
}
