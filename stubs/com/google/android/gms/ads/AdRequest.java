package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad request. No ad network is reached here: every load of the
 * stand-in ads answers ERROR_CODE_NO_FILL, posted on the main looper.
 */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        /**
         * Drops the id here; Google Mobile Ads marks that device to receive test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
