/*
 * A ring-shaped ProgressBar with a gap of mDegree degrees centred at the bottom. The constructor
 * reads the styled attributes into the stroke paint, onMeasure sizes the view to the circle minus
 * the part below the gap, and onSizeChanged builds the arc bounds that onDraw needs. Each draw
 * paints the unfinished arc and then the finished arc, clockwise from the left edge of the gap.
 */
package com.cyrotec.app.sdk.media.tool.editor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.cyrotec.app.sdk.media.tool.R;

public class ArcProgress extends ProgressBar {

    /**
     * These run after the super constructor, so getResources is already usable when dp2px converts
     * the defaults to pixels.
     */
    private final int DEFAULT_LINE_HEIGHT = dp2px(15);
    private final int DEFAULT_mUnmProgressColor = 0xffEAEAEA;
    private final int DEFAULT_mRadius = dp2px(72);
    private final int DEFAULT_mProgressColor = 0xffFFFF00;
    private final int DEFAULT_OFFSET_DEGREE = 60;

    /**
     * 开口角度
     */
    private int mDegree = 60;

    /**
     * 图弧边框
     */
    private int mBoardWidth;

    /**
     * 未完成颜色
     */
    private int mUnmProgressColor;

    /**
     * 完成颜色
     */
    private int mProgressColor;

    /**
     * 半径
     */
    private float mRadius;

    //画笔
    private Paint mArcPaint;

    /**
     * 背景色
     */
    private int mArcBgColor;

    //用于定义的圆弧的形状和大小的界限
    private RectF mArcRectF;

    /**
     * 中间的图片
     */
    private Bitmap mCenterBitmap;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With the one- or two-argument constructor attrs may be null, and then every lookup below
        // falls back to its default.
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.ArcProgress);
        mBoardWidth = ta.getDimensionPixelOffset(
                R.styleable.ArcProgress_borderWidth, DEFAULT_LINE_HEIGHT);

        mUnmProgressColor = ta.getColor(R.styleable.ArcProgress_unProgressColor, DEFAULT_mUnmProgressColor);
        mProgressColor = ta.getColor(R.styleable.ArcProgress_progressColor, DEFAULT_mProgressColor);

        mRadius = ta.getDimensionPixelOffset(R.styleable.ArcProgress_radius, DEFAULT_mRadius);
        mArcBgColor = ta.getColor(R.styleable.ArcProgress_arcBgColor, DEFAULT_mUnmProgressColor);
        mDegree = ta.getInt(R.styleable.ArcProgress_degree, DEFAULT_OFFSET_DEGREE);
        // Round caps extend each arc end by half the stroke width, so they reach slightly into the
        // gap.
        boolean arcCapRound = ta.getBoolean(R.styleable.ArcProgress_arcCapRound, false);
        //准备画笔
        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArcPaint.setColor(mArcBgColor);
        if (arcCapRound) {
            mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        // The stroke is centred on the arc path, half inside and half outside mArcRectF.
        mArcPaint.setStrokeWidth(mBoardWidth);
        mArcPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {

        // Despite their names, these hold the measure modes, not sizes.
        int lineHeightWidth = MeasureSpec.getMode(widthMeasureSpec);
        int lineHeightHeight = MeasureSpec.getMode(heightMeasureSpec);

        if (lineHeightWidth != MeasureSpec.EXACTLY) {
            // Any non-exact width becomes the diameter: a 72dp radius at density 3 is 216px,
            // giving a width of 432.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (mRadius * 2), MeasureSpec.EXACTLY);
        }
        if (lineHeightHeight != MeasureSpec.EXACTLY) {
            // The gap's chord lies r·cos(mDegree/2) below the centre, plus a 6px margin; with r =
            // 216 and 60°, that is 216 + 187.06 + 6 = 409.06, so the height is 409.
            double h = (double) mRadius + (double) mRadius * Math.cos((double) mDegree * (Math.PI / 180) / 2) + 6;

            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) h, MeasureSpec.EXACTLY);

        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        float per = getProgress() * 1.0f / getMax();
        int offset = mDegree / 2;
        // This is the sweep of the finished part: with a 60° gap and progress 50 of 100, it is 300
        // × 0.5 = 150°.
        float current = (360 - mDegree) * per;
        //先画未完成部分
        mArcPaint.setColor(mUnmProgressColor);
        // Angles run clockwise from three o'clock, so 90 is the bottom. With offset 30 and current
        // 150, this starts at 270 and sweeps 150, ending at 420, which is 60°, the right edge of
        // the gap.
        canvas.drawArc(mArcRectF, 90 + offset + current, 360 - mDegree - current, false, mArcPaint);

        //再画已完成部分
        mArcPaint.setColor(mProgressColor);
        // Drawn second so the finished colour overlaps the unfinished arc where the two meet.
        canvas.drawArc(mArcRectF, 90 + offset, current, false, mArcPaint);
        canvas.restore();
    }

    /**
     * The bounds come from mRadius, not w or h, and are anchored at the top-left corner. Insetting
     * by the full border width leaves a margin of half a stroke around the ring.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 圆弧的绘制范围
        mArcRectF = new RectF(mBoardWidth, mBoardWidth, mRadius * 2 - mBoardWidth, mRadius * 2 - mBoardWidth);
    }

    /**
     * The cast truncates: 15dp at density 2.625 is 39.375, which becomes 39px.
     */
    protected int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the reference after recycling keeps a later detach from recycling the same
        // bitmap again.
        if (mCenterBitmap != null) {
            mCenterBitmap.recycle();
            mCenterBitmap = null;
        }
    }

    public interface OnCenterDraw {
        void draw(Canvas canvas, RectF oval, float offset, float current, float per, int mDegree);
    }
}
