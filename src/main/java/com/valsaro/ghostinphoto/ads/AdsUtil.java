/*
 * Singleton that drives AdMob and Facebook Audience Network ads: a rewarded video whose load,
 * failure and reward events go to one registered listener; native ads added to a caller's
 * container, falling back to the other network on failure; and interstitial and splash ads gated
 * by counters kept in SharedPreferences. initAds must run before the other instance methods,
 * because it sets mContext, packageManager, the saved count and the chosen network that they read.
 * mAdsType and the two native failure flags are shared across calls, so a fallback or a missing
 * Facebook app changes which network later native requests use first.
 */
package com.valsaro.ghostinphoto.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Random;

/**
 * Lazily created single instance holding the ad state; getInstance does no locking, so it expects
 * callers on one thread.
 */
public class AdsUtil {

    private static final int CIRCLE_ADS = 1;
    private static final int CIRCLE_SPLASH_ADS = 1;
    /**
     * Receives the rewarded video callbacks; it must be set before those callbacks arrive, since
     * they call it without a null check.
     */
    onWatchAdsListener listener;

    PackageManager packageManager;

    public interface onWatchAdsListener {

        void onWatchedAds();

        void onLoadedAds();

        void onLoadAdsFailed();
    }

    public void setOnWatchAdsListener(onWatchAdsListener listener) {
        this.listener = listener;
    }

    /**
     * NUMBER_ADS_TYPE is 2, so nextInt(2) gives 0 or 1 and adding TYPE_ADMOB (0) picks TYPE_ADMOB
     * or TYPE_FACEBOOK with even odds; any other count falls back to AdMob only.
     */
    public int getAdsType() {
        int mAdsType;
        switch (NUMBER_ADS_TYPE) {
            case 2:
                mAdsType = new Random().nextInt(NUMBER_ADS_TYPE) + TYPE_ADMOB;
                break;
            default:
                mAdsType = TYPE_ADMOB;
        }
        return mAdsType;
    }

    private static AdsUtil mInstance = null;

    public static AdsUtil getInstance() {
        if (mInstance == null) {
            mInstance = new AdsUtil();
        }
        return mInstance;
    }

    private String admob_appID = "YOUR_ADMOB_APP_ID";
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Stores the context for later calls, starts the AdMob SDK, restores the saved interstitial
     * count and picks this session's native network at random.
     */
    public void initAds(Context context) {
        mContext = context;
        MobileAds.initialize(context, admob_appID);
        packageManager = mContext.getPackageManager();
        mAdsCount = getAdsCount();
        mAdsType = getAdsType();

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        // Only three rewarded events are forwarded: loaded, rewarded (the user earned the reward)
        // and failed to load; open, start, close and leave-app are ignored.
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                listener.onLoadedAds();
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                listener.onWatchedAds();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                listener.onLoadAdsFailed();
            }
        });
    }

    /**
     * Starts an asynchronous load; the outcome arrives later through the listener set in initAds.
     */
    public void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(admob_reaward_video,
                new AdRequest.Builder().build());
    }

    /**
     * Does nothing if no video has finished loading, so callers should wait for onLoadedAds before
     * calling this.
     */
    public void showRewardedVideoAd() {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    public RewardedVideoAd getRewardVideoAd() {
        return mRewardedVideoAd;
    }


    /**
     * Returns the enabled flag of the first Facebook package found; an absent package throws
     * NameNotFoundException, which is swallowed and leaves the result false.
     */
    private boolean isFacebookInstalled() {
        boolean installed = false;
        // Either the Facebook app or Facebook Lite counts, each looked up on its own
        try {
            installed = packageManager.getApplicationInfo("com.facebook.katana", 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (!installed) {
            try {
                installed = packageManager.getApplicationInfo("com.facebook.lite", 0).enabled;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        return installed;
    }

    /**
     * Returns 0 on first run, when nothing has been saved yet.
     */
    private int getAdsCount() {
        return mContext.getSharedPreferences(KEY_COUNT_ADS, Context.MODE_PRIVATE).getInt(KEY_COUNT_ADS, 0);
    }

    String admobIntertitial = "YOUR_ADMOB_INTERSTITIAL_ID";
    public String fb_native = "YOUR_FB_NATIVE_PLACEMENT_ID";
    private String fbIntertitial = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public String admob_native_small = "YOUR_ADMOB_NATIVE_SMALL_ID";
    public String admob_reaward_video = "YOUR_ADMOB_REWARDED_VIDEO_ID";

    private Context mContext = null;
    private final String KEY_COUNT_ADS = "KEY_COUNT_ADS";
    private final String KEY_COUNT_OPEN_APP = "KEY_COUNT_OPEN_APP";

    public static final String[] testDevices = {
            "85C2E2DBCD33D5BA2A4FD9C501BE8522",
            "1A2DD9C8BAE3B93B9FD4BD962AC66392",
            "A69D3AC887B9E1C72DC1EA057A9C437D",
            "BDA153B0EA35CB884B3D7E1954B65BC5",
            "89C50F8BFA373EDC1C6D6FE351D112C6",
            "D0ACC282E510D6C2070B3FF31E1DA197",
            "DB19B0675F1F614DFE539BCA09F80E3A",
            "5E295FF5DB9271A6AFC222E9E06CF5BC",
            "233504E245D59DE1639D5D2E54FF81D6",
            "B3EEABB8EE11C2BE770B684D95219ECB",
            "30F4EC145893E15D0DBF040B276CD511",
            "820aea2ecfc75d147db58b55b934c9dc"
    };

    private boolean isTesting = false;

    private final int NUMBER_ADS_TYPE = 2;

    private final int TYPE_ADMOB = 0;
    private final int TYPE_FACEBOOK = 1;
    private int mAdsType = TYPE_ADMOB;
    private int mAdsCount = 0;

    /**
     * Picks the network from mAdsType; the two ad unit ids and both layout choices are passed
     * through so either path can hand off to the other on failure.
     */
    public void showNativeAds(final ViewGroup adContainer, final NativeAdView.Type nativeAdviewType,
                              final String fb_native,
                              final AdSize admobSize,
                              final String admob_native) {
        // With isTesting set, no native ad is requested at all.
        if (isTesting) {
            return;
        } else {
            // Without a Facebook app on the device, AdMob is forced, and this overwrites mAdsType
            // for the rest of the session.
            if (!isFacebookInstalled()) {
                mAdsType = TYPE_ADMOB;
            }
            switch (mAdsType) {
                case TYPE_ADMOB:
                    showAdmobNative(adContainer, admobSize, admob_native, nativeAdviewType, fb_native);
                    break;
                case TYPE_FACEBOOK:
                    showFbNativeAd(adContainer, nativeAdviewType, fb_native, admobSize, admob_native);
                    break;
            }
        }

    }

    /**
     * Failure flags are only ever set to true here, so once a network fails a native load it is
     * not used as a fallback again.
     */
    private boolean isIntertitialFBFailed = false;
    private boolean isIntertitialAdmobFailed = false;

    private boolean isFBBannerFailed = false;
    private boolean isAdmobBannerFailed = false;

    /**
     * Loads a Facebook native ad and renders it into the container with the requested layout type
     * when it arrives.
     */
    private void showFbNativeAd(final ViewGroup adContainer, final NativeAdView.Type nativeAdviewType,
                                final String fb_native,
                                final AdSize admobSize,
                                final String admob_native) {
        final NativeAd nativeAd = new NativeAd(mContext, fb_native);
        // Registers every listed device id with the Facebook SDK so requests from those devices
        // are served test ads.
        for (int i = 0; i < testDevices.length; i++) {
            AdSettings.addTestDevice(testDevices[i]);
        }
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Ads", adError.getErrorMessage());
                isFBBannerFailed = true;
                mAdsType = TYPE_ADMOB;
                if (!isAdmobBannerFailed) {
                    showAdmobNative(adContainer, admobSize, admob_native, nativeAdviewType, fb_native);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View adView = NativeAdView.render(mContext, nativeAd, nativeAdviewType);
                adContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    /**
     * Builds an AdMob native express view, clears the container and adds the view hidden; it is
     * made visible only once its ad loads.
     */
    private void showAdmobNative(final ViewGroup viewGroup, final AdSize admobSize, final String admob_native, final NativeAdView.Type nativeAdViewType,
                                 final String fb_native) {
        final NativeExpressAdView adView = new NativeExpressAdView(mContext);
        adView.setAdUnitId(admob_native);
        adView.setAdSize(admobSize);

        AdRequest.Builder builder = new AdRequest.Builder();
        // Marks requests from the listed devices as test requests.
        addTestDevice(builder);

        AdRequest adRequest = builder.build();

        adView.loadAd(adRequest);
        adView.setVisibility(View.GONE);
        // Clearing the container first keeps a single ad view in it, replacing anything shown
        // before.
        viewGroup.removeAllViews();
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        viewGroup.addView(adView);

        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                adView.setVisibility(View.GONE);
                Log.e("Ads", "error " + i);
                isAdmobBannerFailed = true;
                if (!isFBBannerFailed) {
                    showFbNativeAd(viewGroup, nativeAdViewType, fb_native, admobSize, admob_native);
                }
                super.onAdFailedToLoad(i);

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                Log.e("Ads", "Show ads");
            }
        });
    }

    /**
     * Advances the counter modulo CIRCLE_ADS and saves it; apply writes asynchronously. With
     * CIRCLE_ADS at 1, 0 becomes 1 and then 1 % 1 gives 0.
     */
    private void increaseCountAds() {
        mAdsCount++;
        mAdsCount %= CIRCLE_ADS;
        SharedPreferences.Editor editor = mContext.getSharedPreferences(KEY_COUNT_ADS, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_COUNT_ADS, mAdsCount);
        editor.apply();
    }

    /**
     * The count is advanced before the turn check, so the shown interstitial falls on every
     * CIRCLE_ADS-th call; with a cycle of 1 every call qualifies.
     */
    public void showFullAdmobAds() {
        increaseCountAds();
        if (isShowIntertitialTurn()) {
            final InterstitialAd interstitialAdmobAd = new InterstitialAd(mContext);
            interstitialAdmobAd.setAdUnitId(admobIntertitial);
            interstitialAdmobAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The interstitial shows as soon as it loads, so it can appear at any moment
                    // after the call.
                    interstitialAdmobAd.show();
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAdmobAd.loadAd(adRequest);
        }
    }

    /**
     * Advances the shared count like the AdMob path, and shows the Facebook interstitial as soon
     * as its onAdLoaded fires.
     */
    private void showFullFbAds(Context context) {
        increaseCountAds();
        final com.facebook.ads.InterstitialAd interstitialFbAd = new com.facebook.ads.InterstitialAd(context, fbIntertitial);
        interstitialFbAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialFbAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });
    }

    /**
     * True when the count sits at the start of a cycle; for example with a cycle of 3 the counts
     * 0, 3, 6 qualify.
     */
    private boolean isShowIntertitialTurn() {
        return mAdsCount % CIRCLE_ADS == 0;
    }

    /**
     * Shared by the AdMob paths to mark requests from the listed devices as test requests.
     */
    public static void addTestDevice(AdRequest.Builder builder) {
        for (int i = 0; i < testDevices.length; i++) {
            builder.addTestDevice(testDevices[i]);
        }
    }

    /**
     * Registers the listed ids through the static AdSettings call; the adSettings argument itself
     * is not used.
     */
    private static void addTestDevice(AdSettings adSettings) {
        for (int i = 0; i < testDevices.length; i++) {
            AdSettings.addTestDevice(testDevices[i]);
        }
    }

    /**
     * Reduces the saved count into the cycle and then adds one, so the stored value ranges from 1
     * to CIRCLE_SPLASH_ADS; with a cycle of 1 it is 1 after every open.
     */
    public void increaseOpenAppCount() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(KEY_COUNT_OPEN_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int count = sharedPreferences.getInt(KEY_COUNT_OPEN_APP, 0) % CIRCLE_SPLASH_ADS;
        count++;
        editor.putInt(KEY_COUNT_OPEN_APP, count);
        editor.apply();
    }

    /**
     * Reads the open count and reduces it modulo the cycle; with CIRCLE_SPLASH_ADS at 1 any count
     * gives 0, so this returns true on every launch.
     */
    public boolean shouldShowSplashAds() {
        int count = mContext.getSharedPreferences(KEY_COUNT_OPEN_APP, Context.MODE_PRIVATE).getInt(KEY_COUNT_OPEN_APP, 0);
        count %= CIRCLE_SPLASH_ADS;
        return count % CIRCLE_SPLASH_ADS == 0;
    }

    /**
     * Loads a Facebook interstitial for the splash only when this launch falls on a splash turn,
     * and shows it as soon as it loads.
     */
    public void showSplashAds() {
        if (shouldShowSplashAds()) {
            final com.facebook.ads.InterstitialAd interstitialFbAd = new com.facebook.ads.InterstitialAd(mContext, fbIntertitial);
            interstitialFbAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialFbAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

            // The load is asynchronous; errors are ignored, so a failed splash load simply shows
            // nothing.
            interstitialFbAd.loadAd();
        }
    }
}
