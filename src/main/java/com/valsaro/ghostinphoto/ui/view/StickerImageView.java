/*
 * Gives a sticker an ImageView as its main view and passes bitmaps through to it; the view is made
 * on first request because the parent constructor asks for it.
 */
package com.valsaro.ghostinphoto.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * A sticker whose main view is an image.
 */
public class StickerImageView extends StickerView {
    // No initializer: StickerView's constructor calls getMainView before this class's fields are
    // set, and an initializer would then drop the view made there.
    private ImageView ivMain;

    public StickerImageView(Context context) {
        super(context);
    }

    public StickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getMainView() {
        // Every later call returns the same instance, so the view the parent received and the
        // target of setImageBitmap are one object.
        if (ivMain == null) {
            ivMain = new ImageView(getContext());
        }
        return ivMain;
    }

    public void setImageBitmap(Bitmap bitmap) {
        ivMain.setImageBitmap(bitmap);
    }
}
