package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Facebook Audience Network's interstitial: no ad network is reached here, so a load
 * answers AdError.NO_FILL on the main looper and nothing is ever shown.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always reports NO_FILL here, while Audience Network fetches an ad and may call onAdLoaded.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onError(InterstitialAd.this, AdError.NO_FILL);
            }
        });
    }

    public void show() {
    }
}
