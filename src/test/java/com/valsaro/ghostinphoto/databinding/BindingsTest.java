/*
 * Inflates four data-bound layouts under the app theme and checks that each generated binding
 * exposes its views. The parent of each checked view must match the nesting in the layout.
 */
package com.valsaro.ghostinphoto.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.databinding.DataBindingUtil;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.valsaro.ghostinphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void eachBoundLayoutGetsItsBindingWithAllViews() {
        // The application context is wrapped in AppTheme so the layouts inflate with the app's
        // theme attributes.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        // A null parent with attachToParent false returns a detached tree, which is enough for
        // reading the binding's fields.
        ActivityFrameBinding frame = DataBindingUtil.inflate(inflater, R.layout.activity_frame, null, false);
        assertNotNull(frame.toolbar);
        assertNotNull(frame.rllMainItem);
        assertSame(frame.frmParentImage, frame.imgFramePhoto.getParent());
        assertSame(frame.llEdit, frame.imgEditTExt.getParent());
        assertSame(frame.llEdit, frame.tvEdit.getParent());
        assertSame(frame.llBottomItems, frame.rcvFrame.getParent());

        ActivityEditTextBinding editText = DataBindingUtil.inflate(inflater, R.layout.activity_edit_text, null, false);
        assertNotNull(editText.toolbar);
        assertNotNull(editText.tvContent);
        assertSame(editText.rllBottomItems, editText.tvFont.getParent());
        assertNotNull(editText.rcvFont);
        assertNotNull(editText.tvFontSize);
        assertNotNull(editText.sbTextSize);
        assertNotNull(editText.tvColor);
        assertNotNull(editText.rcvColor);

        ItemFrameBinding itemFrame = DataBindingUtil.inflate(inflater, R.layout.item_frame, null, false);
        assertSame(itemFrame.rllItemFrame, itemFrame.imgFrame.getParent());
        // The binding stays tied to its root view, so it can be found again from that view alone.
        assertSame(itemFrame, DataBindingUtil.getBinding(itemFrame.getRoot()));

        ItemAppBinding itemApp = DataBindingUtil.inflate(inflater, R.layout.item_app, null, false);
        // item_app has no wrapper: its root is the thumbnail image itself.
        assertSame(itemApp.getRoot(), itemApp.imgAppThumb);
    }
}
