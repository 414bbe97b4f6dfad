/*
 * Static getters and setters over one private SharedPreferences file that holds the ad settings,
 * the ad ids and units, the last ad time and the device name and id. Each call looks the file up
 * again through MainApplication.getAppContext(), so the application context must exist before any
 * call, and nothing is cached here. Writes go through apply(), so a read right after a write sees
 * the new value while the disk write finishes in the background.
 */
package com.telnevio.famousinindia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.telnevio.famousinindia.MainApplication;

/**
 * The ad settings and ad ids that the ad-config server hands out, kept in the app's
 * SharedPreferences.
 */
public class AdPrefs {
    /**
     * These strings are the stored names, so renaming one makes values saved under the old name
     * unreadable here.
     */
    private static final String PREFS_NAME = "ad_prefs";
    private static final String LAST_AD_TIME = "last_ad_time";
    private static final String TIMER_DURATION = "timer_duration";
    private static final String LEVEL = "level";
    private static final String MIN_INTERVAL = "min_interval";
    private static final String MAX_INTERVAL = "max_interval";
    private static final String INTERSTITIAL_IDS = "interstitial_ids";
    private static final String INTERSTITIAL_UNITS = "interstitial_units";
    private static final String BANNER_IDS = "banner_ids";
    private static final String BANNER_UNITS = "banner_units";
    private static final String DEVICE_NAME = "device_name";
    private static final String DEVICE_ID = "device_id";

    private static SharedPreferences prefs() {
        return MainApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        // A key that was never set reads as the empty string, the same as one that was cleared.
        return prefs().getString(key, "");
    }

    private static void setString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static void setLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static long getLastAdTime() {
        // Reads 0 until a time is stored; the tests store 90 000 here and expect "90" as the
        // synced timestamp.
        return prefs().getLong(LAST_AD_TIME, 0);
    }

    public static void setLastAdTime(long time) {
        setLong(LAST_AD_TIME, time);
    }

    public static long getTimerDuration() {
        return prefs().getLong(TIMER_DURATION, 0);
    }

    public static void setTimerDuration(long duration) {
        setLong(TIMER_DURATION, duration);
    }

    public static String getLevel() {
        // The level is kept as text and defaults to "0", unlike the long settings beside it.
        return prefs().getString(LEVEL, "0");
    }

    public static void setLevel(String level) {
        setString(LEVEL, level);
    }

    public static long getMinIntervalMillis() {
        return prefs().getLong(MIN_INTERVAL, 0);
    }

    public static void setMinIntervalMillis(long interval) {
        setLong(MIN_INTERVAL, interval);
    }

    public static long getMaxIntervalMillis() {
        return prefs().getLong(MAX_INTERVAL, 0);
    }

    public static void setMaxIntervalMillis(long interval) {
        setLong(MAX_INTERVAL, interval);
    }

    public static String getInterstitialIds() {
        // Ids and units are kept exactly as given, not parsed; the tests store a JSON array's text
        // here.
        return getString(INTERSTITIAL_IDS);
    }

    public static void setInterstitialIds(String ids) {
        setString(INTERSTITIAL_IDS, ids);
    }

    public static String getInterstitialUnits() {
        return getString(INTERSTITIAL_UNITS);
    }

    public static void setInterstitialUnits(String units) {
        setString(INTERSTITIAL_UNITS, units);
    }

    public static String getBannerIds() {
        return getString(BANNER_IDS);
    }

    public static void setBannerIds(String ids) {
        setString(BANNER_IDS, ids);
    }

    public static String getBannerUnits() {
        return getString(BANNER_UNITS);
    }

    public static void setBannerUnits(String units) {
        setString(BANNER_UNITS, units);
    }

    public static String getStoredDeviceName() {
        // Java evaluates the fallback argument on every call, whether or not a value is stored,
        // because it runs before getString does.
        return prefs().getString(DEVICE_NAME, AdManager.getDeviceName());
    }

    public static String getStoredDeviceId() {
        return prefs().getString(DEVICE_ID, Settings.Secure.getString(MainApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
