package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for Google Mobile Ads' rewarded video. No ad network is reached here: a load answers
 * "no fill" on the main looper, unless a test has called setFillForTest(true); then it loads, and
 * show plays it through to the reward.
 */
public class StandInRewardedVideoAd implements RewardedVideoAd {
    private static boolean fillForTest;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    /** For tests only: whether the next loads fill. */
    public static void setFillForTest(boolean fill) {
        fillForTest = fill;
    }

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd(String adUnitId, AdRequest adRequest) {
        // Fill depends only on fillForTest here, while Google Mobile Ads asks its network for an
        // ad for the unit id.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = fillForTest;
                if (loaded) {
                    listener.onRewardedVideoAdLoaded();
                } else {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void show() {
        // Runs every callback at once with no video, unlike Google Mobile Ads, which calls them as
        // the video plays.
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewarded(new RewardItem() {
        });
        listener.onRewardedVideoAdClosed();
    }
}
