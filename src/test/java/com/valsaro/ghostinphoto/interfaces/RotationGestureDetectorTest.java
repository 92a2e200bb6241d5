/*
 * Feeds RotationGestureDetector hand-built multi-pointer MotionEvents and records every angle it
 * reports. The touch and pointerDown helpers are also used by the sticker tests.
 */
package com.valsaro.ghostinphoto.interfaces;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RotationGestureDetectorTest {

    /** A touch event with one pointer per pair of coordinates, ids 0, 1, ... */
    public static MotionEvent touch(int action, float... xy) {
        // Coordinates come in x,y pairs, so an odd trailing value is dropped.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    public static int pointerDown(int index) {
        // The pointer index goes into the action's index bits, so pointerDown(1) says the second
        // pointer, at index 1, went down.
        return MotionEvent.ACTION_POINTER_DOWN | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    @Test
    public void reportsTheTurnOfTheLineBetweenTwoFingersSinceTheLastMove() {
        final ArrayList<Float> angles = new ArrayList<>();
        RotationGestureDetector detector = new RotationGestureDetector(new RotationGestureDetector.OnRotationGestureListener() {
            @Override
            public void OnRotation(RotationGestureDetector rotationDetector) {
                angles.add(rotationDetector.getAngle());
            }
        });
        detector.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
        // One-finger events report nothing; of the seven events, only the four two-finger moves
        // produce an angle.
        detector.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0));
        detector.onTouchEvent(touch(pointerDown(1), 0, 0, 100, 0));
        // Clockwise on screen (y grows downwards) is negative.
        detector.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0, 100, 100));
        // This move reports +45: each angle is the turn since the previous move, not since the
        // second finger came down.
        detector.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0, 100, 0));
        // From 170 to -170 degrees is 20 degrees clockwise, not 340 back.
        detector.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0, -100, 17.6f));
        detector.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0, -100, -17.6f));

        assertEquals(4, angles.size());
        assertEquals(-45f, angles.get(0), 0.01f);
        assertEquals(45f, angles.get(1), 0.01f);
        // 17.6 over 100 is just under tan 10 degrees, so the turn is about 19.96 degrees, hence
        // the 0.1 tolerance.
        assertEquals(-20f, angles.get(3), 0.1f);
    }
}
