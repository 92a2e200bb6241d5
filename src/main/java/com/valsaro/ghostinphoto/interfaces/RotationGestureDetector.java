package com.valsaro.ghostinphoto.interfaces;

import android.view.MotionEvent;

/**
 * Follows the line between two fingers. On each move it reports, in degrees, how far that line has
 * turned since the previous event, counter-clockwise on screen being positive, so a listener that
 * subtracts each angle from its rotation turns with the fingers. getX and getY throw
 * IllegalArgumentException when a tracked pointer is missing from an event.
 */
public class RotationGestureDetector {
    private static final int INVALID_POINTER_ID = -1;

    private final OnRotationGestureListener listener;
    private int ptrId1 = INVALID_POINTER_ID;
    private int ptrId2 = INVALID_POINTER_ID;
    private float lastLineAngle;
    private float angle;

    public interface OnRotationGestureListener {
        void OnRotation(RotationGestureDetector rotationDetector);
    }

    public RotationGestureDetector(OnRotationGestureListener listener) {
        this.listener = listener;
    }

    public float getAngle() {
        return angle;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ptrId1 = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (ptrId2 == INVALID_POINTER_ID) {
                    ptrId2 = event.getPointerId(event.getActionIndex());
                    lastLineAngle = lineAngle(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (ptrId1 != INVALID_POINTER_ID && ptrId2 != INVALID_POINTER_ID) {
                    float lineAngle = lineAngle(event);
                    angle = lastLineAngle - lineAngle;
                    // A turn across the +-180 degree line is the short way round.
                    if (angle > 180) {
                        angle -= 360;
                    } else if (angle < -180) {
                        angle += 360;
                    }
                    lastLineAngle = lineAngle;
                    listener.OnRotation(this);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int upId = event.getPointerId(event.getActionIndex());
                if (upId == ptrId1) {
                    ptrId1 = ptrId2;
                    ptrId2 = INVALID_POINTER_ID;
                } else if (upId == ptrId2) {
                    ptrId2 = INVALID_POINTER_ID;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ptrId1 = INVALID_POINTER_ID;
                ptrId2 = INVALID_POINTER_ID;
                break;
        }
        return true;
    }

    private float lineAngle(MotionEvent event) {
        int index1 = event.findPointerIndex(ptrId1);
        int index2 = event.findPointerIndex(ptrId2);
        return (float) Math.toDegrees(Math.atan2(event.getY(index2) - event.getY(index1),
                event.getX(index2) - event.getX(index1)));
    }
}
