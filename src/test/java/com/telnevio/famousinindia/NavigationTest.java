/*
 * Robolectric tests of the drawer screens and actions, each on a fresh MainActivity built in
 * @Before. Rows are picked by clicking the drawer's child views and then draining the main looper,
 * so fragment changes and posted work finish before the asserts. Started intents are read back
 * from the activity's shadow, and the WebView's client and key listener are called directly to
 * stand for page loads and key presses.
 */
package com.telnevio.famousinindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.telnevio.famousinindia.activity.MainActivity;
import com.telnevio.famousinindia.fragments.AboutUsFragment;
import com.telnevio.famousinindia.fragments.ShayriListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** The screens and actions of the drawer, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * The bundled page that the home screen loads first.
     */
    private static final String INDEX = "file:///android_asset/index.html";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * The row indexes the NavigationView's child views, and the looper is idled so the click's
     * work runs before the caller asserts.
     */
    private void select(int row) {
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        drawer.getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Object screen() {
        // The fragment now shown in the content frame, taken from the framework fragment manager.
        return activity.getFragmentManager().findFragmentById(R.id.nav_contentframe);
    }

    private ShadowWebView webView() {
        return shadowOf((WebView) activity.findViewById(R.id.webview));
    }

    @Test
    public void startShowsHomeWithTheBundledIndexPage() {
        assertEquals("Famous in India", MainActivity.toolbar.getTitle().toString());
        assertTrue(screen() instanceof ShayriListFragment);
        assertEquals(INDEX, webView().getLastLoadedUrl());
    }

    @Test
    public void progressBarShowsWhileAPageLoads() {
        WebView page = activity.findViewById(R.id.webview);
        View progress = activity.findViewById(R.id.prg_load);
        // Page start must show the progress bar, and page finish must hide it again.
        webView().getWebViewClient().onPageStarted(page, INDEX, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        webView().getWebViewClient().onPageFinished(page, INDEX);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void linksLoadInTheWebViewAndBackGoesBackInItsHistory() {
        WebView page = activity.findViewById(R.id.webview);
        // true means the app loads the link itself, into the same WebView.
        assertTrue(webView().getWebViewClient().shouldOverrideUrlLoading(page, "file:///android_asset/taj_mahal.html"));
        assertEquals("file:///android_asset/taj_mahal.html", webView().getLastLoadedUrl());
        // The host's WebView keeps no history and hands keys to no listener: record the two pages
        // as a real one would, and call the page's key listener as View does.
        webView().pushEntryToHistory(INDEX);
        webView().pushEntryToHistory("file:///android_asset/taj_mahal.html");
        // The key listener is read by reflection from the view's private listener info.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(page, "getListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(keys.onKey(page, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, webView().getGoBackInvocations());
        // After one step back, the second back press is not consumed.
        assertFalse(keys.onKey(page, KeyEvent.KEYCODE_BACK, back));
    }

    @Test
    public void favouriteAndAboutShowTheirScreens() throws Exception {
        // Row 1 reuses the home list fragment under its own title.
        select(1);
        assertTrue(screen() instanceof ShayriListFragment);
        assertEquals("Favourite", MainActivity.toolbar.getTitle().toString());

        select(4);
        assertTrue(screen() instanceof AboutUsFragment);
        assertEquals("About us", MainActivity.toolbar.getTitle().toString());
        // The about screen shows "Version " followed by the package's versionName.
        String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        assertEquals("Version " + versionName, ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
    }

    @Test
    public void moreAppsOpensTheStoreSearch() {
        select(2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The started intent must carry the same data as getMoreAppsIntent().
        assertEquals(activity.getMoreAppsIntent().getData(), started.getData());
    }

    @Test
    public void rateUsOpensTheMarketOrElseTheWebStore() {
        // With checkActivities on, an intent that no activity resolves cannot be started, so only
        // the registered URIs can open. At first only the web page resolves; once the market link
        // resolves as well, it is the one used.
        shadowOf(activity.getApplication()).checkActivities(true);
        Uri market = Uri.parse("market://details?id=com.telnevio.famousinindia");
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.telnevio.famousinindia");
        handle(web);
        select(3);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());

        handle(market);
        select(3);
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * Registers a made-up store activity for ACTION_VIEW on this URI so the intent resolves.
     */
    private void handle(Uri uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.View";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), info);
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        select(5);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a plain-text send intent with the app name as its subject and the web
        // store link as its text.
        assertEquals("Share App Link", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("Famous in India", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.telnevio.famousinindia", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backClosesTheDrawerThenReturnsHomeThenFinishes() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Clicking the toolbar's second child makes drawer.g(Gravity.START) true, and picking a
        // row makes it false.
        MainActivity.toolbar.getChildAt(1).performClick();
        assertTrue(drawer.g(Gravity.START));
        select(1);
        assertFalse(drawer.g(Gravity.START));

        MainActivity.toolbar.getChildAt(1).performClick();
        // One back press with the drawer open, after the favourite screen, must leave drawer.g
        // false, restore the home title and the checked first item, and not finish the activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.g(Gravity.START));
        assertEquals("Famous in India", activity.getTitle().toString());
        assertTrue(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().getItem(0).isChecked());
        assertFalse(activity.isFinishing());

        // A back press on the home screen finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
