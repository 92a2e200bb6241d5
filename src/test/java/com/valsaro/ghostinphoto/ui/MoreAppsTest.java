/*
 * Robolectric tests of the main screen's more-apps list, served by a local HTTP server that gets
 * the app's own URLs through the JVM proxy settings. Each test gets a fresh server, and polls with
 * waitFor, which advances the main looper and real time together, until the screen reaches the
 * state it checks. The tests cover rows, icons and taps, the campaign endpoint called directly
 * through APIClient, and a screen started while the server is down.
 */
package com.valsaro.ghostinphoto.ui;

import static com.valsaro.ghostinphoto.ui.MainActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.valsaro.ghostinphoto.API.APIClient;
import com.valsaro.ghostinphoto.models.AppAd;
import com.valsaro.ghostinphoto.models.AppData;
import com.valsaro.ghostinphoto.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;

import appsservice.AppsServer;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    private HttpServer server;

    /** The apps service stand-in; the app's own URLs reach it through the JVM's HTTP proxy. */
    @Before
    public void startService() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress for the
        // proxy setting.
        server = AppsServer.start(0, new File("stubs/appsservice"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Plain HTTP requests from this JVM now go to this server as their proxy, so it receives
        // the app's URLs unchanged.
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopService() {
        server.stop(0);
        // Clearing the proxy keeps later tests in the same JVM from sending requests to a closed
        // port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private interface Condition {
        boolean holds();
    }

    /**
     * Tries up to 200 rounds of 25 ms looper time plus 25 ms real time, so it fails after about 5
     * seconds of each.
     */
    private static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            // Picasso batches its results with a delay on the clock that Robolectric runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.holds()) {
                return;
            }
            // Real time lets the server's own thread go on between checks.
            Thread.sleep(25);
        }
        fail("timed out");
    }

    /**
     * Gives null while no row is laid out at that position, which the conditions below depend on.
     */
    private static RecyclerView.ViewHolder row(MainActivity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.rcvMoreApp)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void mainScreenListsTheOtherAppsWithTheirIconsAndATapOpensOne() throws Exception {
        // Registers an installed package with a launcher activity, so the app can find it and
        // start it.
        ComponentName torch = new ComponentName("com.example.torch", "com.example.torch.Main");
        PackageInfo installed = new PackageInfo();
        installed.packageName = torch.getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(torch);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(torch, launcher);

        final MainActivity activity = launch();
        // Three apps: the service leaves this app out.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Row 2 existing means at least three rows are laid out.
                if (row(activity, 2) == null) {
                    return false;
                }
                // Row 1's icon counts as loaded once it is a bitmap with the served icon's colour
                // at pixel (1, 1).
                ImageView icon = row(activity, 1).itemView.findViewById(R.id.imgAppThumb);
                return icon.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(1, 1) == Color.rgb(30, 180, 190);
            }
        });
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rcvMoreApp)).getAdapter().getItemCount());

        // Row 1 is expected to be com.example.notes, not installed, so a tap opens its Play Store
        // page.
        row(activity, 1).itemView.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.notes", store.getDataString());

        // Row 0 is expected to be the torch package registered above, so a tap starts its launcher
        // activity.
        row(activity, 0).itemView.performClick();
        assertEquals(torch, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void campaignListComesFromItsOwnEndpoint() throws Exception {
        // Synchronous call with key com.example.notes: three apps remain, none of them that
        // package.
        AppData campaigns = APIClient.getListAppCamAPI().getMoreAppCam("com.example.notes").execute().body();
        assertEquals(3, campaigns.getData().size());
        for (AppAd app : campaigns.getData()) {
            assertTrue(!app.get_package().equals("com.example.notes"));
        }
    }

    @Test
    public void withTheServiceDownTheMainScreenStillStarts() throws Exception {
        server.stop(0);
        final MainActivity activity = launch();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Any log under the MainActivity tag is taken as sign that the failed request has
                // been handled.
                return !ShadowLog.getLogsForTag("MainActivity").isEmpty();
            }
        });
        // No rows after the failure, while the other list still shows its 10 items.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rcvMoreApp)).getAdapter().getItemCount());
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.rcvGhost)).getChildCount());
    }
}
