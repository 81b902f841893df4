/*
 * Draws a ProgressBar as an open ring: a circle of the configured radius with a gap of arcAngle
 * degrees centred at the bottom, where the reached share of the remaining sweep is painted in the
 * progress color and the rest in the unfinished color. The constructor reads stroke width, colors,
 * radius, gap angle and cap style from styled attributes into fields and one reusable Paint.
 * onMeasure derives a wrapped size from radius and angle, and onSizeChanged builds the arc
 * rectangle that onDraw strokes, so drawing relies on a size pass having run first.
 */
package com.cyrotec.app.mass.tools.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.cyrotec.app.mass.tools.R;

/**
 * 圆环进度条 <p/> 属性attrs.xml中定义
 */
@SuppressWarnings("unused")
public class ArcProgress extends ProgressBar {
	private Paint paint;
	private int paintColor;
	/**
	 * Field initializers run after the ProgressBar constructor, so dpToPx can already reach
	 * getResources here.
	 */
	private final int defaultStrokeWidth = dpToPx(15);
	private int unfinishedColor;
	private final int defaultUnfinishedColor = Color.rgb(0xea, 0xea, 0xea);
	private float radius;
	private final int defaultRadius = dpToPx(72);
	private int arcAngle;
	private final int defaultAngle = 60;
	private final int defaultProgressColor =  0xFFFFFF00;
	private int progressColor;
    private Bitmap cacheBitmap;
	private RectF arcBounds;
	public ArcProgress(Context context) {
		this(context, null);
	}

	public ArcProgress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	private int strokeWidth;

	public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		arcAngle = defaultAngle;
		TypedArray attributes = getContext().obtainStyledAttributes(attrs,
				R.styleable.ArcProgress);
		// The numeric arguments are positions in the R.styleable.ArcProgress index array, so they
		// must follow that array's order if attributes are added or reordered.
		strokeWidth = attributes.getDimensionPixelOffset(2, defaultStrokeWidth);
		unfinishedColor = attributes.getColor(6, defaultUnfinishedColor);
		progressColor = attributes.getColor(4, defaultProgressColor);

		radius = attributes.getDimensionPixelOffset(5, defaultRadius);

		paintColor = attributes.getColor(0, defaultUnfinishedColor);
		arcAngle = attributes.getInt(3, defaultAngle);
		boolean roundStyle = attributes.getBoolean(1, false);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(paintColor);
		if(roundStyle){
			paint.setStrokeCap(Paint.Cap.ROUND);
		}
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // A dimension that is not EXACTLY is forced to a fixed size: the width becomes the diameter,
      // and the height runs from the top of the circle down to the ends of the gap plus 6 px. For
      // radius 200 and arcAngle 60, cos(30°)·200 + 200 ≈ 373.2, plus 6, truncates to 379.
      synchronized (ArcProgress.this) {
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int width = widthMeasureSpec;
		int height = heightMeasureSpec;
		if (widthMode != MeasureSpec.EXACTLY) {
			width = MeasureSpec.makeMeasureSpec((int)(radius * 2), MeasureSpec.EXACTLY);
		}
		if (heightMode != MeasureSpec.EXACTLY) {
			// 不等于给定的固定值时
			double h1 = Math.cos(Math.toRadians(arcAngle)/2) * radius + radius;
			height = MeasureSpec.makeMeasureSpec((int) (h1 + 6), MeasureSpec.EXACTLY);
		}
		super.onMeasure(width, height);
      }
	}
	
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		canvas.save();
		// Fraction of max reached, so progress 50 of max 100 gives 0.5.
		float angle = getProgress() * 1.0f / getMax();
		int halfAngle = arcAngle / 2;
		// Canvas angles run clockwise from 3 o'clock, so 90 points straight down and starting at
		// 90 + halfAngle centres the gap on the bottom. With arcAngle 60 and a fraction of 0.5,
		// the total sweep is 300, progress sweeps 150 from 120 to 270, and the unfinished arc
		// covers the other 150 starting at 270.
		float progressAngle = (360 - arcAngle) * angle;
		paint.setColor(unfinishedColor);
		canvas.drawArc(arcBounds, 90 + halfAngle + progressAngle,
				 (360 - arcAngle)-progressAngle, false, paint);
		paint.setColor(progressColor);
		canvas.drawArc(arcBounds,  90 + halfAngle, progressAngle, false, paint);
		canvas.restore();
	}



	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The bounds follow radius rather than the new w and h, and are inset by strokeWidth on
		// each side of the 2·radius square so the stroke is not clipped at the edges.
		arcBounds = new RectF(strokeWidth, strokeWidth, radius * 2 - strokeWidth, radius * 2 - strokeWidth);
	}

	public interface OnCenterDraw {
		/**
		 * Called when the center needs to be drawn
		 * 
		 * @param canvas
		 * @param rect
		 *            where to draw
		 */
		void drawCenter(Canvas canvas, RectF rect, float radius, float arcStartRadio, float sweepAngle, int strokeWidth);
	}
	
	/**
	 * Converts a dp value to its equivalent px value based on screen density 
	 * @param dp The value in dp that you want to convert
	 * @return Equivalent px value for the specified dp on the running device's screen
	 */
	protected int dpToPx(int dp) {
	    // The result is truncated to int, so 15 dp at density 2.5 gives 37 px.
	    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
	
	@Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check makes a second detach, or a detach with no bitmap, do nothing.
        if (cacheBitmap != null) {
        	cacheBitmap.recycle();
        	cacheBitmap = null;
        }
    }
	
}
