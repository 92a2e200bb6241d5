/*
 * Runs FrameAdapter in a laid-out horizontal RecyclerView over the shared MyApplication.imgFrames
 * list. A tap must select its frame, clear the frame selected before, and reach the click listener
 * every time, a repeat tap included.
 */
package com.valsaro.ghostinphoto.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valsaro.ghostinphoto.MyApplication;
import com.valsaro.ghostinphoto.interfaces.RecyclerViewItemClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FrameAdapterTest {

    @Test
    public void aTapSelectsItsFrameAndClearsThePreviousOne() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));
        FrameAdapter adapter = new FrameAdapter(MyApplication.imgFrames);
        final ArrayList<Integer> taps = new ArrayList<>();
        adapter.setRecyclerViewItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                taps.add(position);
            }
        });
        list.setAdapter(adapter);
        // Rows exist as children only after measure and layout; 1000 by 100 px leaves room for at
        // least the three rows the clicks use.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100);

        list.getChildAt(1).performClick();
        list.getChildAt(2).performClick();
        // A repeat tap on the selected row must keep it selected and still be reported, so taps
        // ends up as 1, 2, 2.
        list.getChildAt(2).performClick();

        // Selection lives on the ObjectImage items rather than on the views, so the model list is
        // checked directly.
        assertFalse(MyApplication.imgFrames.get(1).isSelect());
        assertTrue(MyApplication.imgFrames.get(2).isSelect());
        assertEquals(3, taps.size());
        assertEquals(2, (int) taps.get(2));
    }
}
