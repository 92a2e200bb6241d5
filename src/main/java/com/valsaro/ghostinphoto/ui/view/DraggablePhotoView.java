/*
 * Lets a PhotoView be dragged around with one finger by adding each move's raw screen offset to
 * its x and y. Every touch event is consumed here and super.onTouchEvent is never called, so
 * PhotoView's own gesture handling does not see these events.
 */
package com.valsaro.ghostinphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.github.chrisbanes.photoview.PhotoView;

public class DraggablePhotoView extends PhotoView {

    /**
     * Becomes DRAG on the first finger down and NONE when a second finger touches or lifts. Once
     * it is NONE, dragging does not resume until the next ACTION_DOWN.
     */
    private int mode = NONE;
    public static final String TAG ="com.valsaro.stickerView";

    // touch modes
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    // for scaling
    protected float mScaleFactor = 1.f;
    protected float zoomLimit = 20.0f;

    // for moving
    private float move_orgX = -1;
    private float move_orgY = -1;

    public DraggablePhotoView(Context context) {
        super(context);
    }

    public DraggablePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public DraggablePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are relative to the screen, so the deltas stay correct even
                // though setX and setY move the view under the finger.
                move_orgX = ev.getRawX();
                move_orgY = ev.getRawY();
                mode = DRAG;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // move the view by the finger's offset since the last event
                    float x = ev.getRawX() - move_orgX;
                    float y = ev.getRawY() - move_orgY;
                    this.setX(this.getX() + x);
                    this.setY(this.getY() + y);
                    // Moving the reference to the current point makes each move apply only the
                    // step since the previous event. For example, a finger going from 100 to 104
                    // to 110 moves the view by 4 and then by 6.
                    move_orgX = ev.getRawX();
                    move_orgY = ev.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = NONE;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                Log.v(TAG, "ghost image view action up");
                break;
            default:
                break;
        }
        return true;
    }
}
