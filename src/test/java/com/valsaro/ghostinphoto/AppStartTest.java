/*
 * Checks what MyApplication has ready once the app starts: the output folder name, a saved list of
 * ten ghosts whose last five are locked, and twelve unselected frames. It also checks that a
 * changed ghost list, once written back, is read again with the change.
 */
package com.valsaro.ghostinphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valsaro.ghostinphoto.models.ObjectImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startSavesTenGhostsAndBuildsTwelveFrames() {
        assertEquals("GhostPhoto", MyApplication.DEFAULT_DIRECTORY);
        ArrayList<ObjectImage> saved = MyApplication.getArrayListImage();
        assertEquals(10, saved.size());
        for (int i = 0; i < 10; i++) {
            // Indices 0 to 4 are expected unlocked and 5 to 9 locked, which i >= 5 encodes.
            assertEquals(i >= 5, saved.get(i).isLock());
        }
        assertEquals(R.drawable.ghost_9, saved.get(9).getResId());
        assertEquals(12, MyApplication.imgFrames.size());
        for (ObjectImage frame : MyApplication.imgFrames) {
            assertFalse(frame.isSelect());
        }
    }

    @Test
    public void savedGhostListIsReadBack() {
        ArrayList<ObjectImage> ghosts = MyApplication.getArrayListImage();
        ghosts.get(7).setLock(false);
        MyApplication.saveArrayListImage(ghosts);
        assertFalse(MyApplication.getArrayListImage().get(7).isLock());
        // Only the edited entry changes; its neighbour at 8 keeps its lock.
        assertTrue(MyApplication.getArrayListImage().get(8).isLock());
    }
}
