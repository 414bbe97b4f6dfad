/*
 * Robolectric tests of the break timer, the blocked-app check, the ad-state resets on pause and
 * stop, and the network check. They set and read static fields of MainActivity and AdManager,
 * which outlive a single test in the same process, so @After sets timerDuration back to 0, cancels
 * any running countDownTimer and stops the server. Time is moved forward by idling Robolectric's
 * main looper for a given duration, not by waiting.
 */
package com.telnevio.famousinindia;

import static com.telnevio.famousinindia.TestSupport.SHIPPED_ANSWER;
import static com.telnevio.famousinindia.TestSupport.await;
import static com.telnevio.famousinindia.TestSupport.request;
import static com.telnevio.famousinindia.TestSupport.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;

import adconfig.AdConfigServer;

import com.sun.net.httpserver.HttpServer;
import com.telnevio.famousinindia.activity.MainActivity;
import com.telnevio.famousinindia.utils.AdManager;
import com.telnevio.famousinindia.utils.AdPrefs;
import com.telnevio.famousinindia.utils.ApiConstants;
import com.telnevio.famousinindia.utils.AppGuard;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The break timer, the blocked-app guard, the ad-state resets and the network check. */
@RunWith(RobolectricTestRunner.class)
public class GuardTimerTest {
    private HttpServer server;

    /**
     * Cancelling the timer keeps its ticks from reaching the next test.
     */
    @After
    public void reset() {
        MainActivity.timerDuration = 0;
        if (MainActivity.countDownTimer != null) {
            MainActivity.countDownTimer.cancel();
        }
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Passes the first drawer menu item, which NavigationTest finds checked on the home screen, to
     * activity.a.
     */
    private static void selectHome(MainActivity activity) {
        activity.a(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().getItem(0));
    }

    @Test
    public void breakTimerCountsDownAfterABannerAndSyncsWhenItEnds() throws Exception {
        server = serve(SHIPPED_ANSWER);
        // With banner values stored and timerDuration at 3000, starting the activity shows the
        // break timer item titled "3".
        AdPrefs.setBannerIds("[\"512@#hvb\"]");
        AdPrefs.setBannerUnits("[\"512@#hvb\"]");
        MainActivity.timerDuration = 3000;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Level "1" comes from the shipped answer, so it marks the start-up sync as stored.
        await(() -> AdPrefs.getLevel().equals("1"));
        assertTrue(MainActivity.breakTimerItem.isVisible());
        assertEquals("3", MainActivity.breakTimerItem.getTitle().toString());
        // One second of looper time takes the title from "3" to "2", so the timer counts in whole
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2", MainActivity.breakTimerItem.getTitle().toString());

        // A last ad time of 90 000 ms must go out as timestamp "90"; clearing the recorded
        // requests makes sure the sync found below is the one sent when the timer ends.
        AdPrefs.setLastAdTime(90_000);
        AdConfigServer.received.clear();
        // Two more seconds make three in all, so the timer ends with an empty title and timeUp
        // set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", MainActivity.breakTimerItem.getTitle().toString());
        assertTrue(MainActivity.timeUp);
        await(() -> request(ApiConstants.URL_SYNC_CONFIG) != null);
        assertTrue(request(ApiConstants.URL_SYNC_CONFIG).contains("\"timestamp\":\"90\""));

        // Home hides the item, and starting the timer with a duration of 0 leaves it hidden.
        selectHome(activity);
        assertFalse(MainActivity.breakTimerItem.isVisible());
        MainActivity.timerDuration = 0;
        MainActivity.startTimer();
        assertFalse(MainActivity.breakTimerItem.isVisible());
    }

    /**
     * Returns the name of the callback that check() fired; one call gives exactly one word.
     */
    private static String check() {
        StringBuilder result = new StringBuilder();
        AppGuard guard = new AppGuard(RuntimeEnvironment.getApplication());
        guard.setListener(new AppGuard.DataLoaderListener() {
            @Override
            public void onSuccess() {
                result.append("success");
            }

            @Override
            public void onFailure() {
                result.append("failure");
            }
        });
        guard.check();
        return result.toString();
    }

    /**
     * Adds a package with the given flags to Robolectric's package manager, so the blocked-app
     * check sees it as installed.
     */
    private static void install(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void guardFailsOnlyWhenABlockedAppIsInstalled() {
        // With nothing blocked installed, starting the activity does not finish it.
        assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
        assertEquals("success", check());
        // A system package named com.example.gujapps.system passes the check, while the next
        // package fails it even with the system flag.
        install("com.example.gujapps.system", ApplicationInfo.FLAG_SYSTEM);
        assertEquals("success", check());
        install("com.pluto.adverstiment", ApplicationInfo.FLAG_SYSTEM);
        assertEquals("failure", check());
        // Removing that package first means the last failure comes only from
        // com.example.gujapps.quiz, installed without flags.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.pluto.adverstiment");
        install("com.example.gujapps.quiz", 0);
        assertEquals("failure", check());
    }

    @Test
    public void pausingWithTheScreenOffResetsTheAdState() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AdManager.bannerRefreshPending = true;
        AdManager.adState = 2;
        AdPrefs.setLastAdTime(5);
        // With the screen off, pausing must clear the pending banner refresh, set adState to 1 and
        // reset the last ad time to 0.
        shadowOf((PowerManager) controller.get().getSystemService(Context.POWER_SERVICE)).setIsScreenOn(false);
        controller.pause();
        assertFalse(AdManager.bannerRefreshPending);
        assertEquals(1, AdManager.adState);
        assertEquals(0, AdPrefs.getLastAdTime());
    }

    @Test
    public void stoppingInTheBackgroundClearsThePendingRefreshAndTheTimerReceiver() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Listing this process as cached makes the app count as being in the background when it
        // stops.
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo();
        background.pid = Process.myPid();
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(background));
        AdManager.bannerRefreshPending = true;
        AdManager.adState = 2;
        controller.stop();
        assertFalse(AdManager.bannerRefreshPending);
        assertEquals(1, AdManager.adState);

        // While stopped, the "mainactivity" broadcast with a 3000 ms duration must not create a
        // timer; after restart, resume and home, the same broadcast does.
        MainActivity.timerDuration = 3000;
        MainActivity.countDownTimer = null;
        LocalBroadcastManager.getInstance(activity).a(new Intent("mainactivity"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(MainActivity.countDownTimer);
        controller.restart().resume();
        selectHome(activity);
        LocalBroadcastManager.getInstance(activity).a(new Intent("mainactivity"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(MainActivity.countDownTimer);
    }

    @Test
    public void networkCheckNeedsAConnectedWifiOrMobileNetwork() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network info for mobile or wifi the network counts as unavailable; a connected
        // wifi counts as available and a disconnected one does not.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        assertFalse(AdManager.isNetworkAvailable(activity, true));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(AdManager.isNetworkAvailable(activity, true));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(AdManager.isNetworkAvailable(activity, true));
    }
}
