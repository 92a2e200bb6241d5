package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for Facebook Audience Network's native ad renderer: the stand-in never loads an ad, so
 * there is nothing to render in the view it returns.
 */
public class NativeAdView {

    public enum Type {
        HEIGHT_100
    }

    /**
     * Gives an empty FrameLayout, ignoring the ad and type, unlike Audience Network, which lays
     * out the ad.
     */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new FrameLayout(context);
    }
}
