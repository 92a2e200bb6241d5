/*
 * Outlines the whole view in white with a 4-pixel stroke, inset so that no part of the line is
 * clipped.
 */
package com.valsaro.ghostinphoto.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The line drawn around a selected sticker.
 */
public class Border extends View {
    private static final int STROKE_WIDTH = 4;
    private final Paint paint = new Paint();

    public Border(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke straddles its path, so insetting by 2 px puts its outer edge on the view's
        // edges rather than outside them.
        float half = STROKE_WIDTH / 2f;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
    }
}
