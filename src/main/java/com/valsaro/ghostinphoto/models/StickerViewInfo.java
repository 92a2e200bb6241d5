package com.valsaro.ghostinphoto.models;

/**
 * A placed ghost: x, y and height as fractions of the preview, its alpha and its drawable.
 */
public class StickerViewInfo {
    private float x;
    private float y;
    private float height;
    private float alpha;
    private int resId;

    public StickerViewInfo(float x, float y, float height, float alpha, int resId) {
        this.x = x;
        this.y = y;
        this.height = height;
        this.alpha = alpha;
        this.resId = resId;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getHeight() {
        return height;
    }

    public float getAlpha() {
        return alpha;
    }

    public int getResId() {
        return resId;
    }
}
