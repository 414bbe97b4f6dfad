/*
 * Robolectric tests of the ad flows. Each starts a local HTTP server through TestSupport.serve
 * with a canned answer, then drives MainActivity, AppGuard or the AdManager tasks. The tasks
 * answer asynchronously, so each test polls with await for a stored setting or a recorded request
 * instead of asserting at once. request(name) returns the text recorded for that path or request
 * type, and its JSON body follows the first space. Tests that keep their server in the field rely
 * on the @After method to stop it.
 */
package com.telnevio.famousinindia;

import static com.telnevio.famousinindia.TestSupport.SHIPPED_ANSWER;
import static com.telnevio.famousinindia.TestSupport.await;
import static com.telnevio.famousinindia.TestSupport.request;
import static com.telnevio.famousinindia.TestSupport.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;
import com.telnevio.famousinindia.activity.MainActivity;
import com.telnevio.famousinindia.utils.AdManager;
import com.telnevio.famousinindia.utils.AdPrefs;
import com.telnevio.famousinindia.utils.ApiConstants;
import com.telnevio.famousinindia.utils.AppGuard;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The ad jobs, from the app's start, against the ad-config stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private HttpServer server;

    /**
     * stop(0) closes the server at once, with no grace period for open exchanges.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Copies the four id and unit arrays of the shipped answer into AdPrefs as JSON array text, so
     * the activity starts with ads and needs no sync; getJSONArray throws if a key is absent or is
     * not an array.
     */
    private static void storeShippedIds() throws Exception {
        JSONObject answer = new JSONObject(new String(Files.readAllBytes(SHIPPED_ANSWER)));
        AdPrefs.setInterstitialIds(answer.getJSONArray(ApiConstants.KEY_INTERSTITIAL_IDS).toString());
        AdPrefs.setInterstitialUnits(answer.getJSONArray(ApiConstants.KEY_INTERSTITIAL_UNITS).toString());
        AdPrefs.setBannerIds(answer.getJSONArray(ApiConstants.KEY_BANNER_IDS).toString());
        AdPrefs.setBannerUnits(answer.getJSONArray(ApiConstants.KEY_BANNER_UNITS).toString());
    }

    @Test
    public void configSyncAtStartPostsTheDeviceAndStoresTheSettings() throws Exception {
        server = serve(SHIPPED_ANSWER);
        Context app = RuntimeEnvironment.getApplication();
        // A fixed device id makes the last five fields of the device token predictable.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The timer duration stays 0 until the sync answer is stored, so a nonzero value marks the
        // sync as done.
        await(() -> AdPrefs.getTimerDuration() != 0);

        // Dropping what comes before the first space leaves the JSON body.
        JSONObject sent = new JSONObject(request(ApiConstants.URL_SYNC_CONFIG).split(" ", 2)[1]);
        assertEquals("com.telnevio.famousinindia", sent.getString(ApiConstants.KEY_PACKAGE_NAME));
        // No last ad time is stored yet, so the timestamp goes out as "0".
        assertEquals("0", sent.getString(ApiConstants.KEY_TIMESTAMP));
        // Thirteen digits of the time, then the device id's first five: 3 5 6 9 3.
        String[] token = sent.getString(ApiConstants.KEY_DEVICE_TOKEN).split(",");
        // 13 time digits plus 5 device-id fields gives 18.
        assertEquals(18, token.length);
        assertEquals("po54lm,898poi,9q8w5c,3as2xc,po54lm", String.join(",", Arrays.copyOfRange(token, 13, 18)));
        assertEquals(30000, AdPrefs.getTimerDuration());
        assertEquals("1", AdPrefs.getLevel());
        assertEquals(5000, AdPrefs.getMinIntervalMillis());
        assertEquals(60000, AdPrefs.getMaxIntervalMillis());
        assertTrue(AdPrefs.getBannerIds().contains("512@#hvb$keluno1"));
    }

    @Test
    public void configSyncWithoutAnAnswerFails() throws Exception {
        // Starting a server and stopping it at once leaves nothing listening, so the sync gets no
        // answer and load must call onFailed.
        serve(SHIPPED_ANSWER).stop(0);
        AtomicBoolean failed = new AtomicBoolean();
        AppGuard guard = new AppGuard(RuntimeEnvironment.getApplication());
        guard.setListener(new AppGuard.DataLoaderListener() {
            @Override
            public void onFailed() {
                failed.set(true);
            }
        });
        guard.load();
        await(failed::get);
    }

    @Test
    public void bannersShowTheDecodedUnitIdOrHideWithoutIds() throws Exception {
        storeShippedIds();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout banner = activity.findViewById(R.id.llytAddView);
        // The stored banner values give a visible banner that holds an AdView with the decoded
        // unit id.
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("ca-app-pub-1234567890/1111", ((AdView) banner.getChildAt(0)).getAdUnitId());

        AdPrefs.setBannerIds("");
        AdPrefs.setBannerUnits("");
        // With the banner values cleared, the fifth menu item is handed to the activity and the
        // looper is drained; banner1 must then be hidden.
        activity.a(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().getItem(4));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.banner1).getVisibility());
    }

    @Test
    public void everySecondLinkShowsTheInterstitialAndClosingItFetchesAds() throws Exception {
        server = serve(SHIPPED_ANSWER);
        storeShippedIds();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> AdPrefs.getTimerDuration() != 0);
        WebView page = activity.findViewById(R.id.webview);
        WebViewClient client = shadowOf(page).getWebViewClient();

        // Closed within the min/max interval after opening: the window request.
        AdPrefs.setMinIntervalMillis(0);
        Dialog ad = showAfterTwoLinks(client, page);
        // Clearing the banner ids lets the later non-empty check prove that the window request's
        // answer was stored.
        AdPrefs.setBannerIds("");
        // The sleep puts a few milliseconds between showing the ad and closing it.
        Thread.sleep(5);
        ad.dismiss();
        await(() -> request(ApiConstants.REQUEST_TYPE_WINDOW) != null);
        await(() -> !AdPrefs.getBannerIds().isEmpty());
        assertNull(request(ApiConstants.REQUEST_TYPE_DEFAULT));

        // Outside it: the default request.
        AdPrefs.setMaxIntervalMillis(0);
        // With the maximum set to 0, any time the ad stays open falls outside the window.
        showAfterTwoLinks(client, page).dismiss();
        await(() -> request(ApiConstants.REQUEST_TYPE_DEFAULT) != null);
    }

    /**
     * Opens two links: the first must not change the latest dialog, and the second must show a new
     * one, which is returned as the ad.
     */
    private static Dialog showAfterTwoLinks(WebViewClient client, WebView page) {
        Dialog before = ShadowDialog.getLatestDialog();
        client.shouldOverrideUrlLoading(page, "file:///android_asset/taj_mahal.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() == before);
        client.shouldOverrideUrlLoading(page, "file:///android_asset/qutub_minar.html");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad != before && ad.isShowing());
        return ad;
    }

    @Test
    public void status10ShowsTheMessageAndStatus5ClearsTheIdsAndRefreshesTheBanner() throws Exception {
        server = serve("{\"status\":\"10\",\"message\":\"Please update the app\"}");
        // The sync runs directly, without an activity, to check the status-10 toast.
        new AdManager.ConfigSyncTask().execute();
        await(() -> "Please update the app".equals(ShadowToast.getTextOfLatestToast()));
        // The first server is stopped before the status-5 one is started.
        server.stop(0);

        server = serve("{\"status\":\"5\",\"message\":\"No ads\"}");
        storeShippedIds();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> AdPrefs.getBannerIds().isEmpty());
        await(() -> activity.findViewById(R.id.llytAddView).getVisibility() == View.GONE);
        // The three strings join to "" only if each of them is empty.
        assertEquals("", AdPrefs.getInterstitialIds() + AdPrefs.getInterstitialUnits() + AdPrefs.getBannerUnits());
    }

    @Test
    public void registrationPostsItsValuesAndStoresTheIds() throws Exception {
        server = serve(SHIPPED_ANSWER);
        // The two strings go out as request_value and request_extra.
        new AdManager.UserRegistrationTask("referrer", "campaign").execute();
        await(() -> !AdPrefs.getInterstitialIds().isEmpty());
        JSONObject sent = new JSONObject(request(ApiConstants.URL_REGISTER_USER).split(" ", 2)[1]);
        assertEquals("referrer", sent.getString(ApiConstants.KEY_REQUEST_VALUE));
        assertEquals("campaign", sent.getString(ApiConstants.KEY_REQUEST_EXTRA));
    }

    @Test
    public void theAdvertisingIdGoesOutWithTheNextRequest() throws Exception {
        server = serve(SHIPPED_ANSWER);
        // Emptied first, so a non-empty value can only come from fetchAdvertisingId.
        AdManager.advertisingId = "";
        AdManager.fetchAdvertisingId();
        await(() -> !AdManager.advertisingId.isEmpty());
        new AdManager.ConfigSyncTask().execute();
        await(() -> request(ApiConstants.URL_SYNC_CONFIG) != null);
        assertTrue(request(ApiConstants.URL_SYNC_CONFIG).contains("\"advertising_id\":\"" + AdManager.advertisingId + "\""));
    }
}
