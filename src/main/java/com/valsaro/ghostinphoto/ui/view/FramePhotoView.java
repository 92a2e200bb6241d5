/*
 * A sticker whose tap never shows the border or the corner buttons, because it overrides
 * StickerView's showBorder hook to do nothing.
 */
package com.valsaro.ghostinphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class FramePhotoView extends StickerImageView {

    public FramePhotoView(Context context) {
        super(context);
    }

    public FramePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FramePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showBorder() {
        // don't show border
    }
}
