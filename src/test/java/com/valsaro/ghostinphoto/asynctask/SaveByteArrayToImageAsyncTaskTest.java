/*
 * Runs SaveByteArrayToImageAsyncTask in both of its modes and decodes the file it writes into the
 * app folder on external storage. One mode turns a camera JPEG by an angle and draws ghost
 * drawables at fractional positions; the other saves a laid-out view as it is drawn. The JPEG
 * builder and the tolerant colour check are shared with the activity tests.
 */
package com.valsaro.ghostinphoto.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import com.valsaro.ghostinphoto.MyApplication;
import com.valsaro.ghostinphoto.R;
import com.valsaro.ghostinphoto.models.StickerViewInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SaveByteArrayToImageAsyncTaskTest {
    /** The colour of the tests' camera photos. */
    public static final int PHOTO = Color.rgb(90, 90, 90);

    /** A plain JPEG as the camera hands it. */
    public static byte[] jpeg(int width, int height, int color) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the channel drift within assertColor's tolerance.
        photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /** Asserts that a pixel is near a colour; JPEG moves channels by a few steps. */
    public static void assertColor(int expected, Bitmap bitmap, int x, int y) {
        int actual = bitmap.getPixel(x, y);
        String where = "pixel " + x + "," + y + " is " + Integer.toHexString(actual);
        // Red, green and blue may each be off by up to 6, alpha is not compared, and the failure
        // message gives the actual pixel in hex.
        assertTrue(where, Math.abs(Color.red(expected) - Color.red(actual)) <= 6);
        assertTrue(where, Math.abs(Color.green(expected) - Color.green(actual)) <= 6);
        assertTrue(where, Math.abs(Color.blue(expected) - Color.blue(actual)) <= 6);
    }

    private static Bitmap saved(SaveByteArrayToImageAsyncTask task) throws Exception {
        String path = task.execute().get();
        File dir = new File(Environment.getExternalStorageDirectory(), MyApplication.DEFAULT_DIRECTORY);
        // The file must sit directly in DEFAULT_DIRECTORY under external storage, not deeper.
        assertEquals(dir, new File(path).getParentFile());
        return BitmapFactory.decodeFile(path);
    }

    @Test
    public void cameraPhotoIsTurnedAndGhostsAreDrawnAtTheirFractions() throws Exception {
        ArrayList<StickerViewInfo> ghosts = new ArrayList<>();
        // On the turned 400 by 200 image the first ghost's corner lands at 0.1 x 400 = 40 and 0.2
        // x 200 = 40, and the second's at 200 and 80; 0.5 of the 200 px height gives the 100 px
        // ghost height.
        ghosts.add(new StickerViewInfo(0.1f, 0.2f, 0.5f, 1f, R.drawable.ghost_1));
        ghosts.add(new StickerViewInfo(0.5f, 0.4f, 0.5f, 1f, R.drawable.ghost_2));
        SaveByteArrayToImageAsyncTask task = new SaveByteArrayToImageAsyncTask(jpeg(200, 400, PHOTO), ghosts, true);
        task.setAngle(90);

        Bitmap result = saved(task);

        // Turned a quarter: 400 x 200. Each ghost is 100 high and 66 wide (the drawable's 64:96).
        assertEquals(400, result.getWidth());
        assertEquals(200, result.getHeight());
        assertColor(Color.rgb(200, 40, 40), result, 40 + 33, 40 + 50);
        assertColor(Color.rgb(40, 160, 60), result, 200 + 33, 80 + 50);
        // The second ghost ends near x 266, so at x 380 the photo must still show.
        assertColor(PHOTO, result, 380, 20);
    }

    @Test
    public void viewIsSavedAsItIsDrawn() throws Exception {
        FrameLayout view = new FrameLayout(RuntimeEnvironment.getApplication());
        view.setBackgroundColor(Color.rgb(30, 110, 220));
        view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        // The view needs a size from measure and layout before it can be drawn, and the saved
        // image takes that 120 by 80 size.
        view.layout(0, 0, 120, 80);
        SaveByteArrayToImageAsyncTask task = new SaveByteArrayToImageAsyncTask();
        task.setView(view);

        Bitmap result = saved(task);

        assertEquals(120, result.getWidth());
        assertEquals(80, result.getHeight());
        assertColor(Color.rgb(30, 110, 220), result, 60, 40);
    }
}
