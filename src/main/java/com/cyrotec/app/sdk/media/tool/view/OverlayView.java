/*
 * Works out the same frame as CropImageView.cropBounds from its own size, padding and ratio on
 * every draw. It then fills everything outside that shape with the dimmed colour and draws grid
 * lines and the frame's border on top. Style comes from resources in the constructor, may be
 * overridden from a TypedArray, and may be changed by setters, which take effect only on the next
 * draw.
 */
package com.cyrotec.app.sdk.media.tool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.cyrotec.app.sdk.media.tool.R;

/** Dims everything around the crop frame (a rectangle or an oval) and draws the frame and its grid. */
public class OverlayView extends View {
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClip = new Path();
    private final float mPadding;
    /**
     * 0 means use the view's own width / height, which makes the frame fill the padded area.
     */
    private float mTargetAspectRatio;
    private int mDimmedColor;
    private boolean mOvalDimmedLayer;
    private boolean mShowCropFrame = true;
    private boolean mShowCropGrid = true;
    /**
     * Interior lines, not cells: 2 rows and 2 columns split the frame into thirds.
     */
    private int mGridRows = 2;
    private int mGridColumns = 2;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPadding = getResources().getDimension(R.dimen.ucrop_padding_crop_frame);
        mDimmedColor = getResources().getColor(R.color.ucrop_color_default_dimmed);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(getResources().getColor(R.color.ucrop_color_default_crop_frame));
        mFramePaint.setStrokeWidth(getResources().getDimension(R.dimen.ucrop_default_crop_frame_stoke_width));
        mGridPaint.setColor(getResources().getColor(R.color.ucrop_color_default_crop_grid));
        mGridPaint.setStrokeWidth(getResources().getDimension(R.dimen.ucrop_default_crop_grid_stoke_width));
    }

    /**
     * Each attribute falls back to the current value, so attributes left out keep the
     * constructor's resource defaults.
     */
    public void processStyledAttributes(TypedArray a) {
        mDimmedColor = a.getColor(R.styleable.ucrop_UCropView_ucrop_dimmed_color, mDimmedColor);
        mOvalDimmedLayer = a.getBoolean(R.styleable.ucrop_UCropView_ucrop_oval_dimmed_layer, mOvalDimmedLayer);
        mFramePaint.setColor(a.getColor(R.styleable.ucrop_UCropView_ucrop_frame_color, mFramePaint.getColor()));
        mFramePaint.setStrokeWidth(a.getDimension(R.styleable.ucrop_UCropView_ucrop_frame_stroke_size, mFramePaint.getStrokeWidth()));
        mShowCropFrame = a.getBoolean(R.styleable.ucrop_UCropView_ucrop_show_frame, mShowCropFrame);
        mGridPaint.setColor(a.getColor(R.styleable.ucrop_UCropView_ucrop_grid_color, mGridPaint.getColor()));
        mGridPaint.setStrokeWidth(a.getDimension(R.styleable.ucrop_UCropView_ucrop_grid_stroke_size, mGridPaint.getStrokeWidth()));
        mGridRows = a.getInt(R.styleable.ucrop_UCropView_ucrop_grid_row_count, mGridRows);
        mGridColumns = a.getInt(R.styleable.ucrop_UCropView_ucrop_grid_column_count, mGridColumns);
        mShowCropGrid = a.getBoolean(R.styleable.ucrop_UCropView_ucrop_show_grid, mShowCropGrid);
    }

    /**
     * None of these setters redraws; call invalidate() afterwards for the change to show.
     */
    public void setTargetAspectRatio(float ratio) {
        mTargetAspectRatio = ratio;
    }

    public void setDimmedColor(int color) {
        mDimmedColor = color;
    }

    public void setOvalDimmedLayer(boolean oval) {
        mOvalDimmedLayer = oval;
    }

    public void setShowCropFrame(boolean show) {
        mShowCropFrame = show;
    }

    public void setShowCropGrid(boolean show) {
        mShowCropGrid = show;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0) return;
        float ratio = mTargetAspectRatio > 0 ? mTargetAspectRatio : getWidth() / (float) getHeight();
        RectF frame = CropImageView.cropBounds(getWidth(), getHeight(), mPadding, ratio);
        mClip.reset();
        if (mOvalDimmedLayer) mClip.addOval(frame, Path.Direction.CW);
        else mClip.addRect(frame, Path.Direction.CW);
        canvas.save();
        // DIFFERENCE clips the frame out, so only the outside is dimmed; with the oval shape the
        // rectangle's corners are dimmed as well.
        canvas.clipPath(mClip, Region.Op.DIFFERENCE);
        canvas.drawColor(mDimmedColor);
        // Restores the clip so the grid and border can draw inside the frame.
        canvas.restore();
        if (mShowCropGrid) {
            for (int i = 1; i <= mGridRows; i++) {
                // Line i at i / (rows + 1) of the height: with 2 rows in a frame at top 440 and
                // 1040 high, the lines fall at about 786.7 and 1133.3.
                float y = frame.top + frame.height() * i / (mGridRows + 1);
                canvas.drawLine(frame.left, y, frame.right, y, mGridPaint);
            }
            for (int i = 1; i <= mGridColumns; i++) {
                float x = frame.left + frame.width() * i / (mGridColumns + 1);
                canvas.drawLine(x, frame.top, x, frame.bottom, mGridPaint);
            }
        }
        // The border is always a rectangle, even with the oval dimmed layer.
        if (mShowCropFrame) canvas.drawRect(frame, mFramePaint);
    }
}
