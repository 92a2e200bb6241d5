/*
 * Data-binding ID table with only the _all constant, set to zero.
 */
package com.valsaro.ghostinphoto;

public class BR {
    public static final int _all = 0;
}
