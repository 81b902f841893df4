/*
 * Measures a two-finger twist as the angle change between consecutive move events. Down events
 * record pointer indices. Each move with both pointers known computes the signed change in the
 * direction of the line from the first finger to the second, stores it in rotation and calls the
 * listener, which reads it through getRotation. The first move after any finger goes down reports
 * 0 so that the stored previous positions can catch up. The values are per-event deltas, not a
 * running total.
 */
package com.cyrotec.app.mass.tools.util;

import android.support.annotation.NonNull;
import android.view.MotionEvent;

public class RotationGestureDetector {

    public  interface OnRotationGestureListener {
         boolean onRotation( RotationGestureDetector rotationDetector);

    }

    /**
     * Listener that ignores every rotation and returns false.
     */
    public static class SimpleOnRotationGestureListener implements OnRotationGestureListener {

        @Override
        public boolean onRotation(RotationGestureDetector rotationDetector) {
            return false;
        }
    }
    /**
     * Finger positions from the previous move; each new delta is measured from them.
     */
    private float prevFirstX, prevFirstY, prevSecondX, prevSecondY;
    /**
     * Set on each down so that the next move only records positions instead of measuring from
     * stale coordinates.
     */
    private boolean    needsReset;

  /**
   * Signed degrees between the last two moves, kept within -180 to 180, and reset to 0 on each
   * down.
   */
  private float rotation;


    private OnRotationGestureListener listener;
    /**
     * Pointer indices, or INVALID_POINTER_ID while that finger is up; a move is processed only
     * when both are valid.
     */
    private int firstPointerIndex;
    private int secondPointerIndex;


    private static final int INVALID_POINTER_ID = -1;

    public RotationGestureDetector( OnRotationGestureListener listener) {
        this.listener = listener;
        firstPointerIndex = INVALID_POINTER_ID;
        secondPointerIndex = INVALID_POINTER_ID;
    }

    public float getRotation() {
        return rotation;
    }

    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN : // 第一个手指
                prevFirstX = event.getX();
                prevFirstY = event.getY();
                firstPointerIndex = event.findPointerIndex(event.getPointerId(0));
                rotation = 0;
                needsReset = true;

                break;
            case MotionEvent.ACTION_POINTER_UP :// 第二个手指松开
                secondPointerIndex= INVALID_POINTER_ID;

                break;
            case MotionEvent.ACTION_POINTER_DOWN : // 第二个手指
                prevSecondX = event.getX();
                prevSecondY = event.getY();
                secondPointerIndex = event.findPointerIndex(event.getPointerId(event.getActionIndex()));
                rotation = 0f;
                needsReset = true;
                break;
                
            case MotionEvent.ACTION_MOVE:
                // The pointer-count check stops getX and getY from being asked for an index this
                // event does not have.
                if(firstPointerIndex != INVALID_POINTER_ID && secondPointerIndex != INVALID_POINTER_ID &&
                        event.getPointerCount() > secondPointerIndex){
                    float px0 = event.getX(firstPointerIndex);
                    float py0 = event.getY(firstPointerIndex);
                    float px1 = event.getX(secondPointerIndex);
                    float py1 = event.getY(secondPointerIndex);
                    if (needsReset) {
                        rotation = 0;
                        needsReset = false;
                    } else {
                        // The return value is unused because calcAngleDelta stores its result in
                        // rotation through updateRotation.
                        calcAngleDelta(prevSecondX, prevSecondY, prevFirstX, prevFirstY, px1, py1, px0, py0);
                    }
                    if(listener != null){
                        listener.onRotation(this);
                    }

                    // Saving the current positions makes the next delta relative to this event, so
                    // each report is incremental.
                    prevSecondX = px1;
                    prevSecondY = py1;
                    prevFirstX = px0;
                    prevFirstY = py0;

                }
                break;
            case MotionEvent.ACTION_UP:// 最后一个手指松开
                firstPointerIndex = INVALID_POINTER_ID;
                break;

        }
        // Reports every event as handled, whatever its action.
        return true;
    }

    private float calcAngleDelta(float x1_1, float y1_1, float xc_1, float yc_1,
                                 float x1_2, float y1_2, float xc_2, float yc_2) {
        // atan2 gives the direction from the first finger to the second in degrees between -180
        // and 180, once for the old positions and once for the new.
        float a1 = (float) Math.toDegrees((float) Math.atan2(y1_1 - yc_1, x1_1 - xc_1));
        float a2 = (float) Math.toDegrees((float) Math.atan2(y1_2 - yc_2, x1_2 - xc_2));
        return updateRotation(a1, a2);
    }


    private float updateRotation( float startDeg, float endDeg) {
        // Wraps the difference so that crossing the ±180 line reads as a small turn: start 170 and
        // end -170 give -340, and adding 360 gives 20.
        rotation = endDeg % 360 - startDeg % 360;
        if (rotation < -180) {
            rotation += 360;
        } else if (rotation > 180) {
            rotation -= 360;
        }
        return rotation;
    }

}
