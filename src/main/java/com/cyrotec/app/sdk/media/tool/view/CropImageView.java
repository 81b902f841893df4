/*
 * The crop rectangle is worked out by cropBounds from the view size, padding and ratio, and the
 * picture is then scaled and centred through the inherited matrix so that it covers the rectangle.
 * Gestures change the matrix freely; setImageToWrapCropBounds restores coverage, and cropImage
 * calls it first. After that it maps the frame back through the matrix into a new bitmap. A new
 * ratio or layout change redoes the fit and drops the user's transform.
 */
package com.cyrotec.app.sdk.media.tool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.cyrotec.app.mass.tools.util.RectUtils;
import com.cyrotec.app.sdk.media.tool.R;

/**
 * A picture under a crop frame of a fixed aspect ratio (the picture's own when none is set), centred in
 * the view within a padding. The picture always covers the frame once it is wrapped to it; the crop is
 * the frame's part of the picture at the picture's own resolution, at most the maximum result size.
 */
public class CropImageView extends TransformImageView {
    /**
     * In view coordinates; empty until a picture and a size are both present.
     */
    protected final RectF mCropRect = new RectF();
    private final float mPadding;
    /**
     * 0 means use the picture's own width / height.
     */
    private float mTargetAspectRatio;
    /**
     * Both limits must be above 0 for either to apply.
     */
    private int mMaxResultImageSizeX;
    private int mMaxResultImageSizeY;
    private CropBoundsChangeListener mCropBoundsChangeListener;

    public interface CropBoundsChangeListener {
        void onCropAspectRatioChanged(float aspectRatio);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPadding = getResources().getDimension(R.dimen.ucrop_padding_crop_frame);
    }

    /** The largest rectangle of the ratio (width / height) centred within the size less the padding. */
    static RectF cropBounds(int width, int height, float padding, float ratio) {
        // Example: a 1080x1920 view with padding 20 and ratio 1 leaves 1040x1880, which is
        // narrower than the ratio, so the height becomes 1040, giving the rectangle (20, 440,
        // 1060, 1480). OverlayView calls this with its own padding and ratio, so its frame lines
        // up with this one only when both views get the same size, padding and ratio.
        float w = width - 2 * padding;
        float h = height - 2 * padding;
        if (w / h > ratio) w = h * ratio;
        else h = w / ratio;
        return new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
    }

    public void processStyledAttributes(TypedArray a) {
        float x = a.getFloat(R.styleable.ucrop_UCropView_ucrop_aspect_ratio_x, 0);
        float y = a.getFloat(R.styleable.ucrop_UCropView_ucrop_aspect_ratio_y, 0);
        // A missing or zero side falls back to 0, the picture's ratio.
        mTargetAspectRatio = x == 0 || y == 0 ? 0 : x / y;
    }

    public void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        mCropBoundsChangeListener = listener;
    }

    public void setTargetAspectRatio(float ratio) {
        mTargetAspectRatio = ratio;
        // Relays out at once, resetting zoom and position; before a picture arrives it does
        // nothing.
        onImageLaidOut();
    }

    public void setMaxResultImageSizeX(int size) {
        mMaxResultImageSizeX = size;
    }

    public void setMaxResultImageSizeY(int size) {
        mMaxResultImageSizeY = size;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only when size or position changed, so an unchanged layout keeps the user's transform.
        if (changed) onImageLaidOut();
    }

    /** Places the frame and fits the picture to cover it, centred. */
    @Override
    protected void onImageLaidOut() {
        // Returns early until both are present; setImageUri calls this again once the picture
        // arrives.
        if (mBitmap == null || getWidth() == 0) return;
        float ratio = mTargetAspectRatio > 0 ? mTargetAspectRatio : mBitmap.getWidth() / (float) mBitmap.getHeight();
        mCropRect.set(cropBounds(getWidth(), getHeight(), mPadding, ratio));
        // The smallest scale that still covers the frame: a 1040x1040 frame on a 2000x1000 picture
        // gives max(0.52, 1.04) = 1.04, so the picture becomes 2080x1040 and overflows sideways.
        float scale = minScale();
        mCurrentImageMatrix.reset();
        mCurrentImageMatrix.postScale(scale, scale);
        // After scaling, moves the picture's centre onto the frame's centre.
        mCurrentImageMatrix.postTranslate(mCropRect.centerX() - mBitmap.getWidth() * scale / 2, mCropRect.centerY() - mBitmap.getHeight() * scale / 2);
        setImageMatrix(mCurrentImageMatrix);
        // Reports the ratio actually used, including the fallback to the picture's own.
        if (mCropBoundsChangeListener != null) mCropBoundsChangeListener.onCropAspectRatioChanged(ratio);
    }

    private float minScale() {
        return Math.max(mCropRect.width() / mBitmap.getWidth(), mCropRect.height() / mBitmap.getHeight());
    }

    /** Scales the picture up to cover the frame if it is smaller, then moves it over the frame's uncovered edges. */
    public void setImageToWrapCropBounds() {
        if (mBitmap == null || mCropRect.isEmpty()) return;
        // Scales about the frame's centre by the missing factor; getCurrentScale ignores rotation,
        // so a turned picture is compared by its true scale.
        if (getCurrentScale() < minScale()) postScale(minScale() / getCurrentScale(), mCropRect.centerX(), mCropRect.centerY());
        float[] corners = RectUtils.getCornerPoints(new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()));
        // Uses the axis-aligned box around the mapped corners.
        mCurrentImageMatrix.mapPoints(corners);
        RectF image = RectUtils.boundingRect(corners);
        // If the picture's left edge is inside the frame it moves left by that gap, otherwise
        // right only if its right edge falls short; for example an image left of 50 with the frame
        // at 20 gives dx = -30.
        float dx = image.left > mCropRect.left ? mCropRect.left - image.left : Math.max(0, mCropRect.right - image.right);
        float dy = image.top > mCropRect.top ? mCropRect.top - image.top : Math.max(0, mCropRect.bottom - image.bottom);
        postTranslate(dx, dy);
    }

    /** The frame's part of the picture; null before a picture is shown. */
    public Bitmap cropImage() {
        if (mBitmap == null || mCropRect.isEmpty()) return null;
        setImageToWrapCropBounds();
        // View pixels to picture pixels: at scale 0.5 a 1040px frame spans 2080 picture pixels.
        float toPicture = 1 / getCurrentScale();
        float w = mCropRect.width() * toPicture;
        float h = mCropRect.height() * toPicture;
        if (mMaxResultImageSizeX > 0 && mMaxResultImageSizeY > 0 && (w > mMaxResultImageSizeX || h > mMaxResultImageSizeY)) {
            // Shrinks both sides by the same factor: a 2080x2080 crop with a 1000x1000 limit gets
            // 1000/2080 = 0.48, giving 1000x1000.
            float fit = Math.min(mMaxResultImageSizeX / w, mMaxResultImageSizeY / h);
            toPicture *= fit;
            w *= fit;
            h *= fit;
        }
        // At least 1px per side, since a zero-size bitmap can't be created.
        Bitmap out = Bitmap.createBitmap(Math.max(1, Math.round(w)), Math.max(1, Math.round(h)), Bitmap.Config.ARGB_8888);
        Matrix m = new Matrix(mCurrentImageMatrix);
        // Moves the frame's corner to the origin, then scales from view pixels to output pixels,
        // so the frame fills the new bitmap.
        m.postTranslate(-mCropRect.left, -mCropRect.top);
        m.postScale(toPicture, toPicture);
        // Bitmap filtering smooths the picture when it is scaled into the output.
        new Canvas(out).drawBitmap(mBitmap, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
