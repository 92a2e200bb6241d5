/*
 * Runs the frame screen end to end, opening it from a real capture on the camera screen. The tests
 * pick frames and save, add text stickers through the edit-text screen, then edit, select and
 * delete them. They also drive StickerTextView directly with pinch, twist and size limits. The
 * main looper is idled after each step so that posted work lands before the checks.
 */
package com.valsaro.ghostinphoto.ui;

import static com.valsaro.ghostinphoto.asynctask.SaveByteArrayToImageAsyncTaskTest.PHOTO;
import static com.valsaro.ghostinphoto.asynctask.SaveByteArrayToImageAsyncTaskTest.assertColor;
import static com.valsaro.ghostinphoto.asynctask.SaveByteArrayToImageAsyncTaskTest.jpeg;
import static com.valsaro.ghostinphoto.interfaces.RotationGestureDetectorTest.pointerDown;
import static com.valsaro.ghostinphoto.interfaces.RotationGestureDetectorTest.touch;
import static com.valsaro.ghostinphoto.ui.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.valsaro.ghostinphoto.R;
import com.valsaro.ghostinphoto.ui.view.StickerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowJpegCamera.class)
public class FrameActivityTest {
    /** From the launcher: a photo taken without ghosts opens the frame screen. */
    private static FrameActivity open() {
        // Set before the capture so the save completes within capture's idle and the frame-screen
        // intent has been started by the time capture reads it.
        MainActivityTest.saveInPlace();
        // A 400 by 300 photo, which the 90 degree back camera from launch turns into 300 by 400.
        MainActivityTest.ShadowJpegCamera.jpeg = jpeg(400, 300, PHOTO);
        Intent frameScreen = MainActivityTest.capture(MainActivityTest.launch());
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class, frameScreen).setup().get();
        idle();
        return frame;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Fills the open edit-text screen, which must start with startText, and hands its result back. */
    private static StickerTextView edit(FrameActivity frame, String startText, String text, int color, int size) {
        // The request intent is taken from the frame activity's shadow and used to start a real
        // EditTextActivity, so both sides of the exchange run their own code.
        Intent request = shadowOf(frame).getNextStartedActivityForResult().intent;
        EditTextActivity edit = Robolectric.buildActivity(EditTextActivity.class, request).setup().get();
        idle();
        EditText content = edit.findViewById(R.id.tvContent);
        assertEquals(startText, content.getText().toString());
        content.setText(text);
        // color is a position in the colour list, not a colour value: position 2 gives #E53935 and
        // position 5 gives #1E88E5 in the test below.
        row((RecyclerView) edit.findViewById(R.id.rcvColor), color).performClick();
        ((SeekBar) edit.findViewById(R.id.sbTextSize)).setProgress(size);
        shadowOf(edit).clickMenuItem(R.id.action_done);
        shadowOf(frame).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        FrameLayout parent = frame.findViewById(R.id.frmParentImage);
        // A new sticker is frmParentImage's last child; while it is the only sticker, re-editing
        // it finds that same object, which assertSame checks.
        return (StickerTextView) parent.getChildAt(parent.getChildCount() - 1);
    }

    @Test
    public void aTappedFrameLiesOverThePhotoAndIsSavedWithIt() {
        FrameActivity frame = open();
        RecyclerView frames = frame.findViewById(R.id.rcvFrame);
        // Row 0 is chosen first so that choosing row 2 afterwards has to clear it.
        row(frames, 0).performClick();
        idle();
        row(frames, 2).performClick();
        idle();
        // The row that is no longer selected gets colour 0, transparent, while the selected row
        // shows a drawable that is not a plain colour.
        assertEquals(0, ((ColorDrawable) row(frames, 0).getBackground()).getColor());
        assertFalse(row(frames, 2).getBackground() instanceof ColorDrawable);

        shadowOf(frame).clickMenuItem(R.id.action_save);
        idle();

        // The saved path is read back from the toast by stripping its "Saved to " prefix.
        Bitmap saved = BitmapFactory.decodeFile(ShadowToast.getTextOfLatestToast().toString().replace("Saved to ", ""));
        View parent = frame.findViewById(R.id.frmParentImage);
        assertEquals(parent.getWidth(), saved.getWidth());
        assertEquals(parent.getHeight(), saved.getHeight());
        // ic_frame3's blue border at the edge, the photo inside.
        assertColor(Color.rgb(40, 80, 200), saved, 3, saved.getHeight() / 2);
        assertColor(PHOTO, saved, saved.getWidth() / 2, saved.getHeight() / 2);
    }

    @Test
    public void textBecomesAStickerThatIsEditedSelectedAndDeleted() {
        FrameActivity frame = open();
        frame.findViewById(R.id.llEdit).performClick();
        StickerTextView sticker = edit(frame, "", "Boo", 2, 30);
        assertEquals("Boo", sticker.getText());
        assertEquals(Color.parseColor("#E53935"), sticker.getTextColor());
        assertEquals(30, sticker.getTextSize());

        // Controls are found by tag; imvEdit reopens the edit screen already holding the sticker's
        // text.
        sticker.findViewWithTag("imvEdit").performClick();
        assertSame(sticker, edit(frame, "Boo", "Boo!", 5, 40));
        assertEquals("Boo!", sticker.getText());
        assertEquals(Color.parseColor("#1E88E5"), sticker.getTextColor());

        frame.findViewById(R.id.llEdit).performClick();
        StickerTextView other = edit(frame, "", "Hi", 0, 20);
        // A down and up at 50,50 is a tap on the first sticker, which shows its delete control and
        // hides the other sticker's.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0));
        assertEquals(View.VISIBLE, sticker.findViewWithTag("imvDelete").getVisibility());
        assertEquals(View.INVISIBLE, other.findViewWithTag("imvDelete").getVisibility());

        sticker.findViewWithTag("imvDelete").performClick();
        // Deleting removes the sticker from frmParentImage, so indexOfChild gives -1.
        assertEquals(-1, ((FrameLayout) frame.findViewById(R.id.frmParentImage)).indexOfChild(sticker));
    }

    @Test
    public void pinchScalesAndTwoFingerTurnRotatesASticker() {
        StickerTextView sticker = new StickerTextView(RuntimeEnvironment.getApplication(), 20);
        int width = sticker.getLayoutParams().width;
        // With no listener set, a tap only shows the controls.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 100));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        sticker.dispatchTouchEvent(touch(pointerDown(1), 100, 100, 200, 100));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 100, 300, 100));
        // The finger span goes 100, 200, 300 px, yet the width grows by only 3/2. That matches 300
        // over 200, the last span over the first move's, not over the 100 px at pointer down.
        assertEquals(width * 3 / 2, sticker.getLayoutParams().width, 1);

        // The fingers' line turns a quarter clockwise.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, -50, 150, 250));
        // The span stays 300 px on this move, so the sticker turns without resizing; view rotation
        // is positive clockwise.
        assertEquals(90f, sticker.getRotation(), 0.01f);
    }

    @Test
    public void aLimitedStickerStaysBetweenTheSizeOfItsTwoButtonsAndTheParent() {
        StickerTextView sticker = new StickerTextView(RuntimeEnvironment.getApplication(), 20);
        sticker.setLimit(true, 400, 120);
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        sticker.dispatchTouchEvent(touch(pointerDown(1), 100, 100, 200, 100));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 100, 300, 100));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, -100, 100, 400, 100));
        // The span reaches 500 px, but the width stops at 120.
        assertEquals(120, sticker.getLayoutParams().width, 1);

        // Two 30 dp buttons side by side at mdpi.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        // Scaling 120 by 200 over 500 would give 48, so the floor holds the width at 60.
        assertEquals(60, sticker.getLayoutParams().width, 1);
    }
}
