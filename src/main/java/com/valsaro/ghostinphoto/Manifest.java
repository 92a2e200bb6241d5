/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.valsaro.ghostinphoto;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.valsaro.ghostinphoto.permission.C2D_MESSAGE";
    }
}
