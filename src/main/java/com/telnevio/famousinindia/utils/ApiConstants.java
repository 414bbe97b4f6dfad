/*
 * Names shared by the ad-config requests, the stored settings and the tests: the server base, two
 * paths, two request types and the JSON keys of requests and answers. BASE_URL is a mutable static
 * rather than a constant, so it can be changed at run time. Several answer keys equal AdPrefs' key
 * strings but are separate constants, so changing one does not change the other.
 */
package com.telnevio.famousinindia.utils;

/**
 * The ad-config server's address, its request paths and the JSON keys of its requests and
 * answers.
 */
public class ApiConstants {
    /** The ad-config server; the stand-in in stubs/adconfig listens here. */
    public static String BASE_URL = "http://localhost:8080/";

    public static final String URL_SYNC_CONFIG = "sync_config";
    public static final String URL_REGISTER_USER = "register_user";
    public static final String REQUEST_TYPE_WINDOW = "fetch_ads_window";
    public static final String REQUEST_TYPE_DEFAULT = "fetch_ads";

    /**
     * The tests expect status "10" to show the message as a toast and status "5" to clear the
     * stored ids.
     */
    public static final String KEY_STATUS = "status";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_INTERSTITIAL_IDS = "interstitial_ids";
    public static final String KEY_INTERSTITIAL_UNITS = "interstitial_units";
    public static final String KEY_BANNER_IDS = "banner_ids";
    public static final String KEY_BANNER_UNITS = "banner_units";
    public static final String KEY_TIMER_DURATION = "timer_duration";
    public static final String KEY_LEVEL = "level";
    public static final String KEY_MIN_INTERVAL = "min_interval";
    public static final String KEY_MAX_INTERVAL = "max_interval";

    /**
     * The tests expect the timestamp to go out as text in whole seconds, so a last ad time of 90
     * 000 ms is sent as "90".
     */
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_DEVICE_NAME = "device_name";
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_DEVICE_TOKEN = "device_token";
    public static final String KEY_APP_NAME = "app_name";
    public static final String KEY_PACKAGE_NAME = "package_name";
    public static final String KEY_ADVERTISING_ID = "advertising_id";
    public static final String KEY_HARDWARE = "hardware";
    public static final String KEY_SERIAL = "serial";
    public static final String KEY_BUILD_ID = "build_id";
    public static final String KEY_MAC_ADDRESS = "mac_address";
    public static final String KEY_MODEL = "model";
    public static final String KEY_API_VERSION = "api_version";
    public static final String KEY_REQUEST_VALUE = "request_value";
    public static final String KEY_REQUEST_EXTRA = "request_extra";
}
