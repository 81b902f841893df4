/*
 * Draws a button with a transparent background and an outline circle, with the normal button
 * content drawn on top. The stroke width comes from a dimension resource and the colour defaults
 * to opaque white.
 */
package com.cyrotec.app.mass.tools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

import com.cyrotec.app.mass.tools.R;

/**
 * 背景透明、只绘制一个空心圆的按钮。
 */
public class CircleButton extends Button {
    /**
     * 画笔的大小
     */
    private float strokeWidth;
    /**
     * 空心圆的颜色
     */
    private int color = 0xffffffff;

    private Context context;

    public CircleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // `strokeWidth` has to be set before `initialize`, because `initPaint` copies it into the
        // paint.
        strokeWidth = getResources().getDimensionPixelOffset(R.dimen.px_4);
        initialize(context);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = getResources().getDimensionPixelOffset(R.dimen.px_4);
        initialize(context);
    }

    public CircleButton(Context context) {
        super(context);
        strokeWidth = getResources().getDimensionPixelOffset(R.dimen.px_4);
        initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;
        initPaint();
    }

    /**
     * 画笔大小，颜色都在这里做了处理
     */
    private Paint paint;

    private void initPaint() {
        // 去除按钮背景色
        setBackgroundColor(Color.TRANSPARENT);
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        // Stroke style draws only the outline, not a filled disc.
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 系统绘图所用的代码，这里只绘制圆圈即可。
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 获取当前view的宽度
        int viewWidth = getWidth();
        // 圆心
        float pointX = viewWidth / 2;
        // Both coordinates use the width, so the circle assumes a square view; integer division
        // drops the half, for example a width of 101 gives a centre of 50.
        float pointY = viewWidth / 2;
        // 设置圆的半径，要将画笔宽度考虑进去
        float radius = ((float) viewWidth - strokeWidth) / 2;
        // The radius subtracts the stroke width, so half the stroke on each side stays inside the
        // view; a width of 101 with a 4px stroke gives a radius of 48.5.
        canvas.drawCircle(pointX, pointY, radius, paint);
        // The default drawing runs after the circle, so text appears over it.
        super.onDraw(canvas);
    }

}
