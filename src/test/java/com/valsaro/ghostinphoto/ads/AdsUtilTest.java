/*
 * Tests the AdsUtil singleton. A native-ad request tries AdMob, falls back to Facebook once, and
 * logs each failure as an error under the Ads tag. The open-app and full-ad counters kept in
 * SharedPreferences return to low values after a few calls.
 */
package com.valsaro.ghostinphoto.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdSize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsUtilTest {
    private Context context;
    private AdsUtil ads;

    @Before
    public void freshInstance() throws Exception {
        // Clearing the static instance by reflection before each test keeps fallback state and
        // counters from an earlier test out of this one.
        Field instance = AdsUtil.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        context = RuntimeEnvironment.getApplication();
        ads = AdsUtil.getInstance();
        ads.initAds(context);
    }

    private static List<String> adsErrors() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            // Only error-level lines are counted, so other Ads logging leaves the tallies
            // unchanged.
            if (item.type == Log.ERROR) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    @Test
    public void nativeAdFallsBackFromAdmobToFacebookOnceThenStops() {
        FrameLayout container = new FrameLayout(context);
        ads.showNativeAds(container, NativeAdView.Type.HEIGHT_100, ads.fb_native, AdSize.BANNER, ads.admob_native_small);
        // Idling the main looper delivers the queued ad-load callbacks before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // AdMob's "no fill" (3), then Facebook's, and no third try.
        assertEquals(2, adsErrors().size());
        assertEquals("error 3", adsErrors().get(0));
        // The container holds one child, the ad view, which is hidden once both networks have
        // failed.
        assertEquals(1, container.getChildCount());
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());

        // Both networks failed: a later request tries AdMob alone.
        ads.showNativeAds(container, NativeAdView.Type.HEIGHT_100, ads.fb_native, AdSize.BANNER, ads.admob_native_small);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, adsErrors().size());
    }

    @Test
    public void countersWrapAtTheirCircles() {
        ads.increaseOpenAppCount();
        ads.increaseOpenAppCount();
        // Two increments leave 1, not 2, so the counter has already wrapped; -1 would mean the key
        // was never written.
        assertEquals(1, context.getSharedPreferences("KEY_COUNT_OPEN_APP", Context.MODE_PRIVATE)
                .getInt("KEY_COUNT_OPEN_APP", -1));
        assertTrue(ads.shouldShowSplashAds());
        ads.showFullAdmobAds();
        ads.showFullAdmobAds();
        // Two full-ad calls bring KEY_COUNT_ADS back to 0.
        assertEquals(0, context.getSharedPreferences("KEY_COUNT_ADS", Context.MODE_PRIVATE)
                .getInt("KEY_COUNT_ADS", -1));
    }
}
