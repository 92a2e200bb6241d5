package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's settings: no ad network is reached here, so test
 * devices change nothing.
 */
public class AdSettings {

    /**
     * Does nothing here, unlike Audience Network, which marks the device to receive test ads.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
