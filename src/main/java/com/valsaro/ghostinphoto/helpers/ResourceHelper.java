package com.valsaro.ghostinphoto.helpers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Screen sizes, dp conversion and drawables from the application context set by init.
 */
public class ResourceHelper {
    private static Context context;

    public static void init(Context context) {
        ResourceHelper.context = context.getApplicationContext();
    }

    public static int DptoPxConvertion(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getWidthScreen() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightScreen() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static Drawable getDrawbleById(int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
