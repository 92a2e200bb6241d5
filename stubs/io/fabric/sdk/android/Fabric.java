package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric's crash-reporting host: it takes the kits it is given and reports nothing.
 */
public class Fabric {

    /**
     * Ignores its kits here; Fabric itself starts each kit it is given.
     */
    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
