package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit handed to Fabric.with; crash reporting is not rebuilt here.
 */
public class Crashlytics {
}
