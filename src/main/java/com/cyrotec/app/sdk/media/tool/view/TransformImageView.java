/*
 * Holds the picture's whole transform in one Matrix that every move, scale and turn adds to before
 * pushing it to the view. Loading decodes on a new thread and hands the bitmap back to the main
 * thread, where it is stored. onImageLaidOut is then called for subclasses to fit it, and the
 * listener is told. Scale and angle are read back from the matrix, and each scale or turn reports
 * the new value to the listener.
 */
package com.cyrotec.app.sdk.media.tool.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyrotec.app.sdk.media.image.BitmapLoadUtils;

import java.io.IOException;

/**
 * An image view whose picture is moved, scaled and turned by one matrix. The picture is read from a
 * file on a worker thread; the listener hears when it shows or why it can't.
 */
public class TransformImageView extends ImageView {
    /**
     * Changed in place and pushed with setImageMatrix after each change; subclasses rely on it
     * matching what is shown.
     */
    protected final Matrix mCurrentImageMatrix = new Matrix();
    /**
     * Assigned only on the main thread, once decoding succeeds; null before that or after a
     * failure.
     */
    protected Bitmap mBitmap;
    protected TransformImageListener mTransformImageListener;
    /**
     * Scratch buffer shared by getCurrentScale and getCurrentAngle.
     */
    private final float[] mMatrixValues = new float[9];

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type makes the view draw with the matrix set by setImageMatrix.
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        mTransformImageListener = listener;
    }

    /** Reads the picture at the path, at most twice the screen's size. */
    public void setImageUri(final String path) {
        // Screen size is read on the calling thread before the worker starts.
        final int w = getResources().getDisplayMetrics().widthPixels;
        final int h = getResources().getDisplayMetrics().heightPixels;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final Bitmap bitmap = BitmapLoadUtils.decode(path, w, h);
            main.post(() -> {
                // A null result counts as a failure, and the current picture is kept.
                if (bitmap == null) {
                    if (mTransformImageListener != null) mTransformImageListener.onLoadFailure(new IOException("can't read " + path));
                    return;
                }
                mBitmap = bitmap;
                setImageBitmap(bitmap);
                // The fit runs before the listener hears of the load, so the listener sees the
                // fitted matrix.
                onImageLaidOut();
                if (mTransformImageListener != null) mTransformImageListener.onLoadComplete();
            });
        }, "TransformImageView").start();
    }

    /** Called when a picture is set and the view has its size. */
    protected void onImageLaidOut() {
    }

    public float getCurrentScale() {
        mCurrentImageMatrix.getValues(mMatrixValues);
        // Length of the first column: a scale s turned by θ stores s·cosθ and s·sinθ there, so s =
        // 2 at 90° gives 0 and 2 and returns 2.
        return (float) Math.sqrt(mMatrixValues[Matrix.MSCALE_X] * mMatrixValues[Matrix.MSCALE_X]
                + mMatrixValues[Matrix.MSKEW_Y] * mMatrixValues[Matrix.MSKEW_Y]);
    }

    public float getCurrentAngle() {
        mCurrentImageMatrix.getValues(mMatrixValues);
        // The skew slot holds -s·sinθ, so atan2 gives -θ and the sign flip returns θ; at 90° this
        // is -(-90) = 90.
        return (float) -Math.toDegrees(Math.atan2(mMatrixValues[Matrix.MSKEW_X], mMatrixValues[Matrix.MSCALE_X]));
    }

    public void postTranslate(float dx, float dy) {
        mCurrentImageMatrix.postTranslate(dx, dy);
        setImageMatrix(mCurrentImageMatrix);
    }

    public void postScale(float factor, float px, float py) {
        mCurrentImageMatrix.postScale(factor, factor, px, py);
        setImageMatrix(mCurrentImageMatrix);
        // The listener hears the scale after the matrix is applied.
        if (mTransformImageListener != null) mTransformImageListener.onScale(getCurrentScale());
    }

    public void postRotate(float degrees, float px, float py) {
        mCurrentImageMatrix.postRotate(degrees, px, py);
        setImageMatrix(mCurrentImageMatrix);
        if (mTransformImageListener != null) mTransformImageListener.onRotate(getCurrentAngle());
    }
}
