package com.valsaro.ghostinphoto.helpers;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Typefaces from assets, each made once per asset path.
 */
public class FontCache {
    private static final HashMap<String, Typeface> fonts = new HashMap<>();

    public static Typeface get(String assetPath, Context context) {
        Typeface typeface = fonts.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            fonts.put(assetPath, typeface);
        }
        return typeface;
    }
}
