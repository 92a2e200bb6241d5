/*
 * Drives the camera screen end to end, with a Camera shadow whose takePicture hands back a JPEG
 * the test made. The static helpers start the app from its launcher intent, make saving
 * synchronous, tap a ghost and press capture; the frame-screen tests reuse them. The tests cover
 * the ghost grid, dragging a placed ghost, and unlocking a locked ghost only after a rewarded
 * video fills. They also check that a capture saves the turned photo with its ghost and opens the
 * frame screen.
 */
package com.valsaro.ghostinphoto.ui;

import static com.valsaro.ghostinphoto.asynctask.SaveByteArrayToImageAsyncTaskTest.PHOTO;
import static com.valsaro.ghostinphoto.asynctask.SaveByteArrayToImageAsyncTaskTest.assertColor;
import static com.valsaro.ghostinphoto.asynctask.SaveByteArrayToImageAsyncTaskTest.jpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.reward.StandInRewardedVideoAd;
import com.valsaro.ghostinphoto.MyApplication;
import com.valsaro.ghostinphoto.R;
import com.valsaro.ghostinphoto.ui.view.DraggablePhotoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowJpegCamera.class)
public class MainActivityTest {

    /** The host's camera: takePicture hands the JPEG that the test made to the jpeg callback. */
    @Implements(Camera.class)
    public static class ShadowJpegCamera extends ShadowCamera {
        /**
         * Static so a test can set it before launch and every Camera picks it up; if it is unset,
         * the callback gets null.
         */
        static byte[] jpeg;
        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
            // The shutter and raw callbacks are never called; the jpeg one runs at once, on the
            // caller's thread.
            jpegCallback.onPictureTaken(jpeg, camera);
        }
    }

    /** Saving runs on the calling thread, its result on the next idle. */
    public static void saveInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    public static void idle() {
        // Runs everything queued on the main looper, so posted callbacks and task results arrive
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app from its launcher intent, permissions granted, a back camera turned 90 degrees. */
    public static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        // A back camera at 90 degrees is why a 400 by 300 JPEG is saved as 300 by 400.
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms that MainActivity is what the launcher intent opens.
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        idle();
        return activity;
    }

    public static void tapGhost(MainActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.rcvGhost);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Takes the photo; returns the intent that opens the frame screen. */
    public static Intent capture(MainActivity activity) {
        activity.findViewById(R.id.btnCapture).performClick();
        idle();
        // getNextStartedActivity takes the intent off the shadow's queue, so each capture reads
        // only its own.
        return shadowOf(activity).getNextStartedActivity();
    }

    @After
    public void noFill() {
        // Resetting fill after each test keeps one test's filled video from unlocking ghosts in
        // the next.
        StandInRewardedVideoAd.setFillForTest(false);
    }

    @Test
    public void launchShowsTheTenGhosts() throws Exception {
        MainActivity activity = launch();
        // All ten ghosts are children at the same time, so the grid shows them without scrolling.
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.rcvGhost)).getChildCount());

        // The screen as a person would see it, to look at.
        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, and the test fails if the file under
        // target/ cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void anUnlockedGhostGoesOverThePreviewAndFollowsAFinger() {
        MainActivity activity = launch();
        tapGhost(activity, 1);
        // frmCamera has one child before any ghost is placed, as the locked-ghost test shows, so
        // the new ghost sits at index 1.
        View ghost = ((FrameLayout) activity.findViewById(R.id.frmCamera)).getChildAt(1);
        assertTrue(ghost instanceof DraggablePhotoView);
        float x = ghost.getX();
        float y = ghost.getY();

        ghost.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ghost.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 30, 0));

        // Event coordinates are relative to the view, and a finger moving 30 right and 20 down
        // must move the ghost by exactly that.
        assertEquals(x + 30, ghost.getX(), 0.01f);
        assertEquals(y + 20, ghost.getY(), 0.01f);
    }

    @Test
    public void aLockedGhostIsUnlockedOnlyByAWatchedVideo() {
        MainActivity activity = launch();
        FrameLayout preview = activity.findViewById(R.id.frmCamera);
        tapGhost(activity, 6);
        // Without a filled video the tap only shows this toast: the ghost stays locked and nothing
        // is added.
        assertEquals(activity.getString(R.string.ads_not_loaded), ShadowToast.getTextOfLatestToast());
        assertTrue(MyApplication.getArrayListImage().get(6).isLock());
        assertEquals(1, preview.getChildCount());

        StandInRewardedVideoAd.setFillForTest(true);
        tapGhost(activity, 6);
        assertFalse(MyApplication.getArrayListImage().get(6).isLock());
        assertTrue(MyApplication.getArrayListImage().get(7).isLock());
        // The unlocking tap unlocks ghost 6 alone and places nothing; only a further tap adds the
        // ghost.
        assertEquals(1, preview.getChildCount());
        tapGhost(activity, 6);
        assertEquals(2, preview.getChildCount());

        // The unlock outlasts the app: a new start keeps the saved list.
        RuntimeEnvironment.getApplication().onCreate();
        assertFalse(MyApplication.arrayImages.get(6).isLock());
    }

    @Test
    public void captureSavesThePhotoTurnedWithTheGhostWhereItWasPlacedAndOpensTheFrameScreen() {
        saveInPlace();
        ShadowJpegCamera.jpeg = jpeg(400, 300, PHOTO);
        MainActivity activity = launch();
        tapGhost(activity, 1);

        Intent frameScreen = capture(activity);

        assertEquals(FrameActivity.class.getName(), frameScreen.getComponent().getClassName());
        Bitmap photo = BitmapFactory.decodeFile(frameScreen.getStringExtra(FrameActivity.EXTRA_PHOTO_PATH));
        assertEquals(300, photo.getWidth());
        assertEquals(400, photo.getHeight());
        // The ghost was placed in the middle of the preview.
        assertColor(Color.rgb(200, 40, 40), photo, 150, 200);
        // A corner far from the ghost keeps the photo colour.
        assertColor(PHOTO, photo, 10, 10);
    }
}
