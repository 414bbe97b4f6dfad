/*
 * Hosts the app's screen with a navigation drawer and swaps list and About fragments into one
 * content frame. It also runs a static countdown shown as a menu title. When the countdown ends,
 * it may start a config sync through AdManager. The static receiver restarts the countdown on each
 * broadcast. Drawer selections, the back key and the lifecycle callbacks all stop the countdown,
 * re-register the receiver, or change AdManager's shared flags. All timer and menu state is
 * static, so it is shared with AdManager and the receiver outside any single instance.
 */
package com.telnevio.famousinindia.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.support.design.widget.NavigationView;
import android.support.v4.a.j;
import android.support.v4.a.o;
import android.support.v4.b.d;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.e;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import com.telnevio.famousinindia.R;
import com.telnevio.famousinindia.fragments.AboutUsFragment;
import com.telnevio.famousinindia.fragments.ShayriListFragment;
import com.telnevio.famousinindia.utils.AdManager;
import com.telnevio.famousinindia.utils.AdPrefs;
import com.telnevio.famousinindia.utils.AppGuard;

import java.util.concurrent.TimeUnit;

public class MainActivity extends e implements NavigationView.a {
    private j currentFragment;
    private NavigationView navigationView;
    /**
     * Set to true for every drawer choice except Home. While it is true, back returns to the home
     * list instead of finishing.
     */
    private Boolean backToHome = false;
    private Boolean isReady = false;
    public static Toolbar toolbar;
    /**
     * Assigned only in onCreateOptionsMenu, so it stays null until the options menu has been
     * inflated.
     */
    public static MenuItem breakTimerItem;
    /**
     * Read once from AdPrefs when the class loads. A value of zero makes startTimer do nothing.
     */
    public static long timerDuration = AdPrefs.getTimerDuration();
    public static CountDownTimer countDownTimer;
    public static boolean timerRunning = false;
    public static boolean timeUp;
    public static int initState = 0;
    /**
     * Static, so a single receiver is shared by every instance. Each broadcast it gets restarts
     * the countdown from the full timerDuration.
     */
    public static BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MainActivity.startTimer();
        }
    };

    /**
     * The loop bound d() is read again on every pass, so the loop stops once i reaches the current
     * count.
     */
    private void showFragment(j fragment, String title) {
        o fragmentManager = f();
        for (int i = 0; i < fragmentManager.d(); i++) {
            fragmentManager.b();
        }
        fragmentManager.a().a(R.id.nav_contentframe, fragment).a(title).b();
        setTitle(title);
    }

    /**
     * Cancels any running countdown before starting a new one, so only one runs at a time. It
     * ticks every 1000 ms for timerDuration ms. Exceptions are caught here only while the timer is
     * being set up.
     */
    public static void startTimer() {
        try {
            if (timerDuration != 0) {
                if (breakTimerItem != null) {
                    breakTimerItem.setVisible(true);
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                countDownTimer = new CountDownTimer(timerDuration, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // toHours, toMinutes and toSeconds each convert the whole remaining time
                        // and do not take remainders. For example, 90000 ms gives 0 hours, 1
                        // minute and 90 seconds.
                        String hour = String.valueOf(TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
                        String min = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                        String sec = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
                        Log.d("COUNTRSTRIKE", "MAINACTIVYT  " + sec);
                        if (hour.length() < 2) {
                            hour = "0" + hour;
                        }
                        if (min.length() < 2) {
                            min = "0" + min;
                        }
                        if (sec.length() < 2) {
                            String paddedSec = "0" + hour;
                        }
                        // The title shows total seconds with no padding. For example, 90000 ms
                        // left shows "90".
                        MainActivity.breakTimerItem.setTitle(sec);
                    }

                    @Override
                    public void onFinish() {
                        MainActivity.breakTimerItem.setTitle("");
                        Log.d("COUNTRSTRIKE", "MAINACTIVYT FINISH");
                        // A level that is not a number throws here. The try in startTimer does not
                        // cover this, because onFinish runs later on the timer's callback.
                        int level = Integer.parseInt(AdPrefs.getLevel());
                        // The condition reduces to level equal to 1 and a nonzero duration. Only
                        // then are timeUp and the sync set.
                        if (level != 0 && level == 1 && MainActivity.timerDuration != 0) {
                            MainActivity.timeUp = true;
                            new AdManager.ConfigSyncTask().execute();
                        }
                    }
                }.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both callbacks reset the ad state, so the load result does not change what happens here.
     */
    private void initAds() {
        AppGuard appGuard = new AppGuard(getApplicationContext());
        appGuard.setListener(new AppGuard.DataLoaderListener() {
            @Override
            public void onLoaded() {
                AdManager.resetAdState();
            }

            @Override
            public void onFailed() {
                AdManager.resetAdState();
            }
        });
        appGuard.load();
    }

    @Override
    public boolean a(MenuItem item) {
        int id = item.getItemId();
        this.backToHome = true;
        item.setChecked(true);
        if (id == R.id.nav_Home) {
            this.backToHome = false;
            this.currentFragment = new ShayriListFragment("0");
            showFragment(this.currentFragment, getString(R.string.app_name));
            toolbar.setTitle(getString(R.string.app_name));
            d.a(this).a(refreshReceiver);
            d.a(this).a(refreshReceiver, new IntentFilter("mainactivity"));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            timerRunning = false;
            timeUp = false;
            breakTimerItem.setVisible(false);
        } else if (id == R.id.nav_Favourite) {
            this.currentFragment = new ShayriListFragment("1");
            showFragment(this.currentFragment, getString(R.string.Favourite));
            toolbar.setTitle(getString(R.string.Favourite));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            timerRunning = false;
            breakTimerItem.setVisible(false);
        } else if (id == R.id.nav_Moreapp) {
            AdManager.resetAdState();
            startActivity(getMoreAppsIntent());
        } else if (id == R.id.nav_Rateus) {
            AdManager.resetAdState();
            String appPackage = getPackageName();
            try {
                // Tries the store's market URI first. If no activity handles it, it falls back to
                // the web page for the same package.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
            } catch (ActivityNotFoundException e1) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
            }
        }else if (id == R.id.nav_Aboutus) {
            d.a(this).a(refreshReceiver);
            d.a(this).a(refreshReceiver, new IntentFilter("mainactivity"));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            timerRunning = false;
            timeUp = false;
            breakTimerItem.setVisible(false);
            this.currentFragment = new AboutUsFragment();
            showFragment(this.currentFragment, getString(R.string.AboutUs));
            toolbar.setTitle(getString(R.string.AboutUs));
        }  else if (id == R.id.nav_share) {
            AdManager.resetAdState();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // Opens the share target in a task of its own, not in this one.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(shareIntent, "Share App Link"));
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).f(Gravity.START);
        return true;
    }

    public Intent getMoreAppsIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // This is a fixed store search query, built without any input.
        intent.setData(Uri.parse("http://play.google.com/store/search?q=pub:Sample Developer"));
        return intent;
    }

    @Override
    public void onBackPressed() {
        // Closes an open drawer and then keeps going. The same back press still goes home or
        // finishes.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.g(Gravity.START)) {
            drawer.f(Gravity.START);
        }
        if (this.backToHome) {
            this.currentFragment = new ShayriListFragment("0");
            showFragment(this.currentFragment, getString(R.string.app_name));
            // Menu item 0 is checked as the Home entry, so Home must stay first in the drawer
            // menu.
            this.navigationView.getMenu().getItem(0).setChecked(true);
            this.backToHome = false;
            return;
        }
        // Calls finish before passing the press to super.
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup runs inside one try. The first exception skips every later step, for example
        // leaving the drawer listener unset or no fragment shown.
        try {
            setContentView(R.layout.activity_main);
            timeUp = false;
            initState = 1;
            timerRunning = false;
            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.app_name));
            // The toolbar is passed to a(...) before the toggle is built around the same toolbar.
            a(toolbar);
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            android.support.v7.app.b toggle = new android.support.v7.app.b(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.a();
            initAds();
            this.navigationView = findViewById(R.id.nav_view);
            this.navigationView.setNavigationItemSelectedListener(this);
            // The advertising id is fetched on the thread that runs onCreate.
            AdManager.advertisingId = AdManager.fetchAdvertisingId();
            this.currentFragment = new ShayriListFragment("0");
            showFragment(this.currentFragment, getString(R.string.app_name));
            d.a(this).a(refreshReceiver, new IntentFilter("mainactivity"));
            AdManager.checkBlockedApps(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Gives startTimer and the navigation handler the menu item they use for the countdown
        // title.
        breakTimerItem = menu.findItem(R.id.break_timer);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and removes the receiver, so a later broadcast cannot restart the
        // timer for this instance.
        timerRunning = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        d.a(this).a(refreshReceiver);
        // When the app is not in the foreground and a banner refresh is pending, this clears the
        // pending flag and sets adState to 1. onPause and onStop do the same.
        if (!AdManager.isAppInForeground(this) && AdManager.bannerRefreshPending) {
            AdManager.bannerRefreshPending = false;
            AdManager.adState = 1;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the ad state when the screen is off at pause time.
        if (!((PowerManager) getSystemService(Context.POWER_SERVICE)).isScreenOn()) {
            AdManager.resetAdState();
        }
        if (!AdManager.isAppInForeground(this) && AdManager.bannerRefreshPending) {
            AdManager.bannerRefreshPending = false;
            AdManager.adState = 1;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AdManager.isAppInForeground(this) && AdManager.bannerRefreshPending) {
            AdManager.bannerRefreshPending = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the receiver on stop. Only Home, About and onCreate pass it with the filter
        // again.
        d.a(this).a(refreshReceiver);
        timerRunning = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (!AdManager.isAppInForeground(this) && AdManager.bannerRefreshPending) {
            AdManager.bannerRefreshPending = false;
            AdManager.adState = 1;
        }
    }
}
