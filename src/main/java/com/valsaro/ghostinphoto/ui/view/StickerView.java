/*
 * Builds a square, movable sticker around a subclass-supplied main view, framed by a border with
 * delete and edit buttons at its top corners. One finger drags it, a pinch resizes its layout
 * width and height, and a two-finger twist rotates it. onTouchEvent handles the drag itself and
 * passes the same events to a ScaleGestureDetector and a RotationGestureDetector. A tap without
 * movement shows the controls and notifies the listener. The buttons go through onClick to
 * overridable hooks and the listener, and delete also detaches the sticker from its parent.
 */
package com.valsaro.ghostinphoto.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valsaro.ghostinphoto.R;
import com.valsaro.ghostinphoto.interfaces.RotationGestureDetector;

public abstract class StickerView extends FrameLayout implements RotationGestureDetector.OnRotationGestureListener, View.OnClickListener {

    private Border border;
    private ImageView imvEdit;
    private ImageView imvDelete;
    private boolean tapNotMove;
    private ScaleGestureDetector mScaleDetector;
    private RotationGestureDetector rotationGestureDetector;
    private double centerX;
    private double centerY;
    /**
     * Set to DRAG on the first finger down and to NONE when a second finger touches or lifts. It
     * stays NONE until the next ACTION_DOWN, so the sticker is not dragged during or after a
     * pinch.
     */
    private int mode = NONE;
    private PointF start;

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
    /**
     * Screen position of the ACTION_DOWN. Unlike move_orgX/Y, it is not updated while dragging, so
     * ACTION_UP can compare against it to tell a tap from a move.
     */
    private float orgX = -1;
    private float orgY = -1;

    // to limit scale size
    protected boolean isLimit;
    /**
     * Shorter side of the parent in pixels, set by setLimit. It is only read while isLimit is
     * true.
     */
    protected int zoomLimitSize = -1;


    /**
     * Half a button's size in pixels. Because the main view and the border are inset by this
     * amount, the centre of each corner button sits on the frame's corner.
     */
    private int margin;
    public static final String TAG ="com.valsaro.stickerView" ;
    protected int textSize;
    private static final int BUTTON_SIZE_DP =30;
    private static final int SELF_SIZE_DP =100;
    private static final int VIEWGROUP_MATCH_PARENT = LayoutParams.MATCH_PARENT;

    public void setOnCLickEditStickerViewListener(OnCLickEditStickerViewListener listener) {
        this.listener = listener;
    }

    /**
     * Optional: every call site checks it for null, so the sticker works without one.
     */
    OnCLickEditStickerViewListener listener;


    public StickerView(Context context) {
        super(context);
        init(context);
        getResources().getInteger(R.integer.size_button_ghost_frame);
        getResources().getInteger(R.integer.size_ghost_frame);

    }

    /**
     * textSize is assigned before init so that it is already set when init calls getMainView.
     */
    public StickerView(Context context,int textSize) {
        super(context);
        this.textSize=textSize;
        init(context);
    }


    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public void setLimit(boolean isLimit, int parentWidth, int parentHeight) {
        this.isLimit = isLimit;
        this.zoomLimitSize = Math.min(parentHeight, parentWidth);
    }


    public int getMargin() {
        return margin;
    }


    private void init(Context context) {
        rotationGestureDetector = new RotationGestureDetector(this);
        this.mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                return scaleView(detector);
            }
        });
        start = new PointF();
        border = new Border(context);
        imvDelete = new ImageView(context);
        imvEdit = new ImageView(context);


        imvDelete.setTag("imvDelete");
        imvEdit.setTag("imvEdit");
        setTag("this");

        imvDelete.setImageResource(R.drawable.ic_btn_delete);
        imvEdit.setImageResource(R.drawable.ic_btn_edittext);


        // Example: a 30 dp button on a 480 dpi screen is 90 px, which gives a margin of 45 px.
        margin = convertDpToPixel(getResources().getInteger(R.integer.size_button_ghost_frame), getContext()) / 2;

        int size_button = convertDpToPixel(getResources().getInteger(R.integer.size_button_ghost_frame), getContext());
        int size_ghost_frame = convertDpToPixel(getResources().getInteger(R.integer.size_ghost_frame), getContext());
        int size_width =size_ghost_frame;
        int size_height =size_ghost_frame;
        // The sticker itself is a square of the frame size, centred in its parent. scaleView later
        // changes these params.
        LayoutParams this_params = new LayoutParams(size_width, size_height);
        this_params.gravity = Gravity.CENTER;

        LayoutParams view_main_params = new LayoutParams(VIEWGROUP_MATCH_PARENT, VIEWGROUP_MATCH_PARENT);
        view_main_params.setMargins(margin, margin, margin, margin);

        LayoutParams border_ghost_params = new LayoutParams(VIEWGROUP_MATCH_PARENT, VIEWGROUP_MATCH_PARENT);
        border_ghost_params.setMargins(margin, margin, margin, margin);

        LayoutParams imv_delete_params = new LayoutParams(size_button, size_button);
        imv_delete_params.gravity = Gravity.TOP | Gravity.LEFT;

        LayoutParams imv_edit_params = new LayoutParams(size_button, size_button);
        imv_edit_params.gravity = Gravity.TOP | Gravity.RIGHT;

        this.setLayoutParams(this_params);
        // getMainView runs during the superclass constructor, so a subclass's own field
        // initialisers have not run yet. The order of the addView calls sets the drawing order:
        // main view, then border, then the buttons on top.
        this.addView(getMainView(), view_main_params);
        this.addView(border, border_ghost_params);
        this.addView(imvDelete, imv_delete_params);
        this.addView(imvEdit, imv_edit_params);

        // event listener
        imvDelete.setOnClickListener(this);
        imvEdit.setOnClickListener(this);


    }

    protected abstract View getMainView();

    public boolean isFlip() {
        // Only an exact rotationY of -180 counts as flipped. Any other value, including 180,
        // returns false.
        if (getMainView().getRotationY() == -180) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                move_orgX = ev.getRawX();
                move_orgY = ev.getRawY();
                orgX = ev.getRawX();
                orgY = ev.getRawY();
                mode = DRAG;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                mode = NONE;
                break;

            case MotionEvent.ACTION_MOVE:

                if (mode == DRAG) {

                    float x = ev.getRawX() - move_orgX;
                    float y = ev.getRawY() - move_orgY;
                    this.setX(this.getX() + x);
                    this.setY(this.getY() + y);
                    move_orgX = ev.getRawX();
                    move_orgY = ev.getRawY();
                }

                break;

            case MotionEvent.ACTION_UP:

                // a tap without movement counts as a click on the sticker
                if (orgX == ev.getRawX() && orgY == ev.getRawY()) {
                    if (listener != null) {
                        listener.onClickStickerView();
                    }
                    showBorder();


                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
        }

        // Both detectors receive every event, including those handled above, so a pinch or a twist
        // is tracked even after drag mode has been switched off.
        mScaleDetector.onTouchEvent(ev);
        // An IllegalArgumentException from the rotation detector is printed and ignored, so the
        // event is still consumed.
        try {
            rotationGestureDetector.onTouchEvent(ev);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return true;
    }



    public void showBorder() {
        setControlItemsHidden(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private double getLength(double x1, double y1, double x2, double y2) {
        return Math.sqrt(Math.pow(y2 - y1, 2) + Math.pow(x2 - x1, 2));
    }

    /**
     * Converts a screen position into the parent's coordinate space by subtracting the parent's
     * own x and y. It does not account for the parent's own rotation or scale.
     */
    private float[] getRelativePos(float absolutePosX, float absolutePosY) {
        Log.v("devtag", "getRelativePos getX:" + ((View) this.getParent()).getX());
        Log.v("devtag", "getRelativePos getY:" + ((View) this.getParent()).getY());

        // relativePos = absolutePos - framePos
        float[] pos = {absolutePosX - ((View) this.getParent()).getX(), absolutePosY - ((View) this.getParent()).getY()};

        Log.v(TAG, "getRelativePos absY:" + absolutePosY);
        Log.v(TAG, "getRelativePos relativeY:" + pos[1]);

        return pos;
    }

    // Control Button visibility.
    public void setControlItemsHidden(boolean isHidden) {
        if (isHidden) {
            border.setVisibility(INVISIBLE);
            imvDelete.setVisibility(INVISIBLE);
            imvEdit.setVisibility(INVISIBLE);
        } else {
            border.setVisibility(VISIBLE);
            imvDelete.setVisibility(VISIBLE);
            imvEdit.setVisibility(VISIBLE);
        }
    }


    // hook method when scaling
    protected void onScaling(boolean zoomIn) {
    }

    // hook method when rotating
    protected void onRotating() {
    }

    @Override
    public void OnRotation(RotationGestureDetector rotationDetector) {
        float angle = rotationDetector.getAngle();
        // setRotation turns the view about its pivot, which by default is its centre. The border
        // and buttons are children, so they rotate with it.
        this.setRotation(this.getRotation() - angle);
    }



    private static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi divided by 160 gives the pixels per dp. For example, 30 dp at 240 dpi is 45
        // px, and the cast drops any fraction, so 25 dp at 240 dpi is 37 px.
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }





    private void removeView() {
        // Does nothing when the sticker is not attached to a parent.
        if (this.getParent() != null) {
            ViewGroup myCanvas = (ViewGroup) this.getParent();
            myCanvas.removeView(this);
        }
    }

    // implement zoom
    protected boolean scaleView(ScaleGestureDetector detector) {
        // mScaleFactor is a running product clamped to between 1 and zoomLimit. For example, a
        // factor of 0.8 at 1.0 leaves it at 1.0.
        mScaleFactor *= detector.getScaleFactor();
        // Don't let the scale factor get too small or too large.
        mScaleFactor = Math.max(1.0f, Math.min(mScaleFactor, zoomLimit));

        // Ratio for this single event only. For example, fingers moving from 200 to 220 px apart
        // give 1.1.
        float newOffset = detector.getCurrentSpan() / detector.getPreviousSpan();
        if (isLimit) {
            // The side stays between the two corner buttons' width and the parent's shorter side.
            int side = getLayoutParams().width;
            // Example with margin 45 and zoomLimitSize 1080: side 300 and offset 1.1 give 330/300
            // = 1.1, while side 1050 and offset 1.1 give 1155, which is capped to 1080, so the
            // offset becomes about 1.029.
            newOffset = Math.max(4 * margin, Math.min(side * newOffset, zoomLimitSize)) / side;
        }

        // hook method
        onScale(newOffset);

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // The int cast truncates, and width and height get the same factor, so a square sticker
        // stays square.
        layoutParams.width = (int) (layoutParams.width * newOffset);
        layoutParams.height = (int) (layoutParams.height * newOffset);

        requestLayout();

        return true;
    }

    // hook method when scaling
    protected void onScale(float scaleFactor) {

    }

    public View getStickerView()
    {
       return this;
    }

    @Override
    public void onClick(View view) {

        // The tags are set in init, and only the two buttons register this listener, so the switch
        // sees only those two tags.
        switch (view.getTag().toString()){

            case "imvDelete":
                if (listener!=null)
                {
                    // The listener is notified before the hook runs and the sticker is detached,
                    // so it still sees the sticker attached to its parent.
                    listener.onClickDeleteStickerView(this);}

                onClickRemove();
                removeView();
                break;
            case "imvEdit":
                // The subclass hook runs before the listener is told about the edit.
                onClickEdit();
                if (listener!=null)
                {
                listener.onClickEditStickerView(this);}

                break;
        }

    }

    protected void onClickEdit()
    {

    }

    protected void onClickRemove()
    {

    }

    /**
     * Callbacks for the edit and delete buttons, which pass this sticker, and for a tap on the
     * sticker, which passes nothing.
     */
    public interface OnCLickEditStickerViewListener
        {
            public void onClickEditStickerView(View editview);
            public void onClickDeleteStickerView(View deleteview);
            public void onClickStickerView();
        }
}
