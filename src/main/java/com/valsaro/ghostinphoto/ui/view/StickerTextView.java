/*
 * Gives a sticker a centred TextView as its main view and keeps the font name and sp size beside
 * it, so setText applies all four styles together and the getters read them back.
 */
package com.valsaro.ghostinphoto.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valsaro.ghostinphoto.helpers.FontCache;

/**
 * A sticker whose main view is a text, in a font from assets, a colour and a size in sp.
 */
public class StickerTextView extends StickerView {
    // No initializers: StickerView's constructor calls getMainView before this class's fields are
    // set.
    private TextView tvMain;
    private String font;

    public StickerTextView(Context context, int textSize) {
        super(context, textSize);
    }

    @Override
    protected View getMainView() {
        if (tvMain == null) {
            tvMain = new TextView(getContext());
            tvMain.setGravity(Gravity.CENTER);
            // textSize is StickerView's field, read here while that class's constructor is still
            // running.
            tvMain.setTextSize(textSize);
        }
        return tvMain;
    }

    public void setText(String text, String font, int color, int textSize) {
        this.font = font;
        this.textSize = textSize;
        tvMain.setText(text);
        // The stored font is the name passed in; only the view gets the Typeface that FontCache
        // returns for it.
        tvMain.setTypeface(FontCache.get(font, getContext()));
        tvMain.setTextColor(color);
        tvMain.setTextSize(textSize);
    }

    public String getText() {
        return tvMain.getText().toString();
    }

    public String getFont() {
        return font;
    }

    public int getTextColor() {
        return tvMain.getCurrentTextColor();
    }

    /**
     * Returns the stored sp value; TextView.getTextSize would report pixels instead.
     */
    public int getTextSize() {
        return textSize;
    }
}
