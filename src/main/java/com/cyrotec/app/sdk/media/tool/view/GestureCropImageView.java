/*
 * Feeds every touch to three detectors, each turning its gesture into a change of the inherited
 * matrix: a scroll into a move, a pinch into a scale and a twist into a rotation. Scale and rotate
 * can be switched off; moving cannot. Pinch and twist pivot on the midpoint of the first two
 * fingers, and releasing the last finger wraps the picture back over the crop frame.
 */
package com.cyrotec.app.sdk.media.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.cyrotec.app.mass.tools.util.RotationGestureDetector;

/** The crop picture moved with one finger, zoomed and turned with two; on release it is wrapped to the frame again. */
public class GestureCropImageView extends CropImageView {
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private final RotationGestureDetector mRotateDetector;
    private boolean mIsScaleEnabled = true;
    private boolean mIsRotateEnabled = true;
    /**
     * The pivot for pinch and twist; refreshed on every event with two or more pointers and left
     * as it was otherwise.
     */
    private float mMidPntX;
    private float mMidPntY;

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The detector gives the previous minus the current position, so it is negated to
                // follow the finger.
                postTranslate(-distanceX, -distanceY);
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous event, so repeated calls build up the
                // total zoom.
                postScale(detector.getScaleFactor(), mMidPntX, mMidPntY);
                return true;
            }
        });
        mRotateDetector = new RotationGestureDetector(new RotationGestureDetector.SimpleOnRotationGestureListener() {
            @Override
            public boolean onRotation(RotationGestureDetector detector) {
                // The detector's rotation is passed to postRotate as degrees.
                postRotate(detector.getRotation(), mMidPntX, mMidPntY);
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean enabled) {
        mIsScaleEnabled = enabled;
    }

    public void setRotateEnabled(boolean enabled) {
        mIsRotateEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Done before the detectors run, so the callbacks pivot on this event's midpoint.
        if (event.getPointerCount() > 1) {
            mMidPntX = (event.getX(0) + event.getX(1)) / 2;
            mMidPntY = (event.getY(0) + event.getY(1)) / 2;
        }
        mGestureDetector.onTouchEvent(event);
        if (mIsScaleEnabled) mScaleDetector.onTouchEvent(event);
        if (mIsRotateEnabled) mRotateDetector.onTouchEvent(event);
        // Only the last finger's release wraps; lifting one of two fingers does not. Rotation is
        // kept.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) setImageToWrapCropBounds();
        // Always consumes, so the view receives the rest of every gesture.
        return true;
    }
}
