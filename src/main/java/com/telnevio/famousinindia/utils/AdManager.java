package com.telnevio.famousinindia.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.telnevio.famousinindia.MainApplication;
import com.telnevio.famousinindia.R;
import com.telnevio.famousinindia.activity.MainActivity;
import com.telnevio.famousinindia.utils.network.HttpClient;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class AdManager {

    public static String defaultLanguage = "en";
    public static String fallbackLanguage = "hi";
    public static boolean adOpen = false;
    public static boolean adLoadFlag = false;
    public static int retryCount = 0;
    public static String statusKey = "status";
    public static boolean adsEnabled = true;
    public static int adIndex = 0;
    public static int limit = 35;
    public static int count = 0;
    public static int maxCount = 35;
    public static String colorCodeKey = "color_code";
    static Boolean isConnected = false;
    public static String pendingToken = "";
    public static String sessionKey = "";
    public static String pendingAdId = "";
    public static int appVersionCode = 500716;
    public static String advertisingId = "";

    public static int adState = 1;
    public static boolean bannerRefreshPending = false;
    public static InterstitialAd interstitialAd;

    public static String adRequestType = "";

    public static LinearLayout bannerContainer = null;
    public static Boolean adLoading = false;
    public static volatile Boolean adsReady = true;
    public static boolean interstitialLoaded = false;

    public static String lastResponse = "";

    public static void resetAdState() {
        if (bannerRefreshPending) {
            bannerRefreshPending = false;

            adState = 1;
        }

        AdPrefs.setLastAdTime(0);
    }


    public static class AdFetchTask extends AsyncTask {
        private final String requestType = adRequestType;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            HashMap<String, String> data = buildCommonParams();

            return postRequest(requestType, data);
        }


        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            String response = (String) result;


            try {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.has(ApiConstants.KEY_STATUS)) {
                        if (jsonObject.getString(ApiConstants.KEY_STATUS).equals("10")) {
                            if (jsonObject.has(ApiConstants.KEY_MESSAGE)) {
                                showToast(jsonObject.getString(ApiConstants.KEY_MESSAGE));
                            }
                        } else if (jsonObject.getString(ApiConstants.KEY_STATUS).equals("5")) {
                            if (jsonObject.has(ApiConstants.KEY_MESSAGE)) {
                                AdPrefs.setInterstitialIds("");
                                AdPrefs.setInterstitialUnits("");
                                AdPrefs.setBannerIds("");
                                AdPrefs.setBannerUnits("");
                                Intent intent = new Intent("refresh");
                                // send broadcast
                                LocalBroadcastManager.getInstance(MainApplication.getAppContext()).a(intent);
                            }
                        }
                    }

                    if (jsonObject.has(ApiConstants.KEY_INTERSTITIAL_IDS)) {
                        AdPrefs.setInterstitialIds(jsonObject.getJSONArray(ApiConstants.KEY_INTERSTITIAL_IDS).toString());
                        AdPrefs.setInterstitialUnits(jsonObject.getJSONArray(ApiConstants.KEY_INTERSTITIAL_UNITS).toString());
                        AdPrefs.setBannerIds(jsonObject.getJSONArray(ApiConstants.KEY_BANNER_IDS).toString());
                        AdPrefs.setBannerUnits(jsonObject.getJSONArray(ApiConstants.KEY_BANNER_UNITS).toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class ConfigSyncTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            HashMap<String, String> data = buildCommonParams();


            data.put(ApiConstants.KEY_TIMESTAMP, String.valueOf(TimeUnit.MILLISECONDS.toSeconds(AdPrefs.getLastAdTime())));
            return postRequest(ApiConstants.URL_SYNC_CONFIG, data);
        }


        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            String response = (String) result;


            try {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.has(ApiConstants.KEY_STATUS)) {
                        if (jsonObject.getString(ApiConstants.KEY_STATUS).equals("10")) {
                            if (jsonObject.has(ApiConstants.KEY_MESSAGE)) {
                                showToast(jsonObject.getString(ApiConstants.KEY_MESSAGE));
                            }
                        } else if (jsonObject.getString(ApiConstants.KEY_STATUS).equals("5")) {
                            if (jsonObject.has(ApiConstants.KEY_MESSAGE)) {
                                AdPrefs.setInterstitialIds("");
                                AdPrefs.setInterstitialUnits("");
                                AdPrefs.setBannerIds("");
                                AdPrefs.setBannerUnits("");
                                Intent intent = new Intent("refresh");
                                // send broadcast
                                LocalBroadcastManager.getInstance(MainApplication.getAppContext()).a(intent);
                            }
                        }
                    }

                    if (jsonObject.has(ApiConstants.KEY_INTERSTITIAL_IDS)) {
                        AdPrefs.setInterstitialIds(jsonObject.getJSONArray(ApiConstants.KEY_INTERSTITIAL_IDS).toString());
                        AdPrefs.setInterstitialUnits(jsonObject.getJSONArray(ApiConstants.KEY_INTERSTITIAL_UNITS).toString());
                        AdPrefs.setBannerIds(jsonObject.getJSONArray(ApiConstants.KEY_BANNER_IDS).toString());
                        AdPrefs.setBannerUnits(jsonObject.getJSONArray(ApiConstants.KEY_BANNER_UNITS).toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showInterstitialAd(int index, final Context context) {
        try {
            adsReady = true;
            interstitialLoaded = false;
            if (!AdPrefs.getInterstitialIds().isEmpty() || !AdPrefs.getInterstitialUnits().isEmpty()) {
                if (count <= maxCount) {
                    interstitialAd = new InterstitialAd(context);
                    String interstitialIds = new JSONArray(AdPrefs.getInterstitialIds()).get(index).toString();
                    String interstitialUnit = new JSONArray(AdPrefs.getInterstitialUnits()).get(index).toString();
                    if (!interstitialIds.isEmpty() && !interstitialUnit.isEmpty()) {
                        adLoading = false;
                        interstitialAd.setAdUnitId(buildAdUnitId(interstitialIds, interstitialUnit));
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitialAd.loadAd(adRequest);
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void a() {
                                interstitialLoaded = true;
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                Log.e(context.getString(R.string.app_name), "OnFailAds:-" + errorCode);
                                super.onAdFailedToLoad(errorCode);
                            }

                            @Override
                            public void c() {
                                super.c();

                                adOpen = false;
                                long pastTime = AdPrefs.getLastAdTime();
                                long presentTime = Calendar.getInstance().getTimeInMillis();
                                if (pastTime != 0 && pendingAdId.isEmpty() && adLoading) {
                                    if (presentTime - pastTime > AdPrefs.getMinIntervalMillis() && ((presentTime - pastTime) < AdPrefs.getMaxIntervalMillis()) && adLoading) {
                                        adLoading = false;
                                        adRequestType = ApiConstants.REQUEST_TYPE_WINDOW;
                                        new AdFetchTask().execute();
                                    } else {
                                        adLoading = false;
                                        adRequestType = ApiConstants.REQUEST_TYPE_DEFAULT;
                                        new AdFetchTask().execute();
                                    }
                                }
                                pendingAdId = "";

                            }

                            @Override
                            public void d() {
                                super.d();
                                adOpen = true;
                                AdPrefs.setLastAdTime(Calendar.getInstance().getTimeInMillis());
                                adLoading = true;
                            }
                        });

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadBannerAd(int index, final LinearLayout container, final Context context) {

        try {
            if (MainActivity.countDownTimer != null) {
                MainActivity.countDownTimer.cancel();
            }
            if (MainActivity.breakTimerItem != null) {
                MainActivity.breakTimerItem.setVisible(false);
            }

            bannerContainer = container;
            if (!AdPrefs.getBannerIds().isEmpty() || !AdPrefs.getBannerUnits().isEmpty()) {
                if (count <= maxCount) {
                    if (adState != 1 && bannerRefreshPending) {

                        bannerRefreshPending = false;

                        new ConfigSyncTask().execute();
                    }
                    container.removeAllViews();


                    AdRequest adRequest = new AdRequest.Builder().build();

                    AdView bannerAdView = new AdView(context);
                    bannerAdView.setAdSize(AdSize.a);

                    String bannerIds = new JSONArray(AdPrefs.getBannerIds()).get(index).toString();
                    String bannerUnit = new JSONArray(AdPrefs.getBannerUnits()).get(index).toString();


                    if (!bannerIds.isEmpty() && !bannerUnit.isEmpty()) {
                        bannerAdView.setAdUnitId(buildAdUnitId(bannerIds, bannerUnit));

                        if (bannerAdView.getAdSize() != null || bannerAdView.getAdUnitId() != null) {

                            bannerAdView.loadAd(adRequest);

                        }
                        container.setVisibility(View.VISIBLE);
                        container.addView(bannerAdView);
                    }


                    bannerAdView.setAdListener(new AdListener() {
                        @Override
                        public void a() {
                            if (!MainActivity.timerRunning) {
                                MainActivity.timerRunning = true;
                                MainActivity.startTimer();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {

                            Log.e(context.getString(R.string.app_name), "OnFailAds:-" + errorCode);
                            super.onAdFailedToLoad(errorCode);
                        }


                        @Override
                        public void b() {
                            super.b();
                            bannerRefreshPending = false;
                            adState = 1;
                            adOpen = true;
                            AdPrefs.setLastAdTime(Calendar.getInstance().getTimeInMillis());
                        }

                        @Override
                        public void c() {
                            super.c();

                            adOpen = false;
                            long pastTime = AdPrefs.getLastAdTime();
                            long presentTime = Calendar.getInstance().getTimeInMillis();
                            if (pastTime != 0 && pendingAdId.isEmpty()) {
                                if (presentTime - pastTime > AdPrefs.getMinIntervalMillis() && ((presentTime - pastTime) < AdPrefs.getMaxIntervalMillis())) {
                                    adRequestType = ApiConstants.REQUEST_TYPE_WINDOW;
                                    new AdFetchTask().execute();
                                } else {
                                    adRequestType = ApiConstants.REQUEST_TYPE_DEFAULT;
                                    new AdFetchTask().execute();
                                }
                            }
                            pendingAdId = "";
                            if (AdPrefs.getBannerIds().isEmpty() && AdPrefs.getBannerUnits().isEmpty()) {
                                container.setVisibility(View.GONE);
                            }
                        }

                    });

                } else {
                    container.setVisibility(View.GONE);
                }
            } else {
                container.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void initDisplayMetrics(String value) {
        Context context = MainApplication.getAppContext();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
    }

    public static boolean isNetworkAvailable(Activity context, boolean showWarning) {


        boolean isConnected = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm != null) {
                NetworkInfo mobileNwInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNwInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                final boolean mobileDataEnabled = mobileNwInfo != null ? mobileNwInfo.isAvailable() : false;
                boolean wifiEnabled = wifiNwInfo != null ? wifiNwInfo.isAvailable() : false;
                if (wifiEnabled || mobileDataEnabled) {
                    final boolean mobileConnected = mobileNwInfo != null ? mobileNwInfo.isConnectedOrConnecting() : false;
                    final boolean wifiConnected = wifiNwInfo != null ? wifiNwInfo.isConnectedOrConnecting() : false;
                    if (mobileConnected || wifiConnected)
                        isConnected = true;
                }

            }
            if (!isConnected) {
                if (showWarning) {
                    Log.v("TAG", "context : " + context.toString());

                    if (context instanceof Activity) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
            }
        }
        return isConnected;
    }

    public static boolean isPackageInstalled(Context context, String packagename) {
        final PackageManager pm = context.getPackageManager();
        boolean appInstalled;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }

        return appInstalled;
    }

    public static String postRequest(String url, HashMap<String, String> data) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }


            lastResponse = sendJsonRequest(url, data);
        } catch (Exception ex) {

            ex.printStackTrace();
        }

        return lastResponse;
    }


    // Serialises the parameters into a JSON object and posts it to BASE_URL + url.
    private static String sendJsonRequest(String url, HashMap<String, String> data) {
        String responseStr = "";
        try {
            String requestUrl = ApiConstants.BASE_URL + url;

            JSONStringer jsonStringer = new JSONStringer();

            jsonStringer.object();
            Iterator iterator = data.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (key.isEmpty() && data.get(key).isEmpty()) {
                    continue;
                } else {
                    jsonStringer.key(key).value(data.get(key));
                }
            }
            jsonStringer.endObject();


            HttpClient client = HttpClient.getInstance();

            responseStr = client.post(requestUrl, jsonStringer);

        } catch (Exception ex) {
            ex.printStackTrace();
            responseStr = "";
        }


        return responseStr;
    }

    public static void showToast(String text) {
        Toast.makeText(MainApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static class UserRegistrationTask extends AsyncTask {
        private String requestValue = "";
        private String requestExtra = "";

        public UserRegistrationTask(String requestValue, String requestExtra) {
            this.requestValue = requestValue;
            this.requestExtra = requestExtra;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Object doInBackground(Object[] params) {
            String response = "";
            try {
                HashMap<String, String> data = buildCommonParams();

                data.put(ApiConstants.KEY_REQUEST_VALUE, this.requestValue);
                data.put(ApiConstants.KEY_REQUEST_EXTRA, this.requestExtra);

                response = postRequest(ApiConstants.URL_REGISTER_USER, data);

            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return response;
        }

        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            String response = (String) result;

            try {
                JSONObject jsonObject = new JSONObject(response);

                if (jsonObject.has(ApiConstants.KEY_STATUS)) {
                    if (jsonObject.getString(ApiConstants.KEY_STATUS).equals("10")) {
                        if (jsonObject.has(ApiConstants.KEY_MESSAGE)) {
                            showToast(jsonObject.getString(ApiConstants.KEY_MESSAGE));
                        }
                    } else if (jsonObject.getString(ApiConstants.KEY_STATUS).equals("5")) {
                        if (jsonObject.has(ApiConstants.KEY_MESSAGE)) {
                            AdPrefs.setInterstitialIds("");
                            AdPrefs.setInterstitialUnits("");
                            AdPrefs.setBannerIds("");
                            AdPrefs.setBannerUnits("");
                            Intent intent = new Intent("refresh");
                            // send broadcast
                            LocalBroadcastManager.getInstance(MainApplication.getAppContext()).a(intent);
                        }
                    }

                    if (jsonObject.has(ApiConstants.KEY_INTERSTITIAL_IDS)) {
                        AdPrefs.setInterstitialIds(jsonObject.getJSONArray(ApiConstants.KEY_INTERSTITIAL_IDS).toString());
                        AdPrefs.setInterstitialUnits(jsonObject.getJSONArray(ApiConstants.KEY_INTERSTITIAL_UNITS).toString());
                        AdPrefs.setBannerIds(jsonObject.getJSONArray(ApiConstants.KEY_BANNER_IDS).toString());
                        AdPrefs.setBannerUnits(jsonObject.getJSONArray(ApiConstants.KEY_BANNER_UNITS).toString());
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    // Decodes two '$'-separated token lists into the digits of an AdMob unit id.
    public static String buildAdUnitId(String appId, String unitId) {
        String unitAppId = "";
        String unitBannerId = "";
        try {
            String[] arrayOne = appId.split("\\$");
            String[] arrayTwo = unitId.split("\\$");

            for (int i = 0; i < arrayOne.length; i++) {
                if (String.valueOf(arrayOne[i]).toString().equals("m18a5*")) {
                    unitAppId += "0";
                } else if (String.valueOf(arrayOne[i]).toString().equals("512@#hvb")) {
                    unitAppId += "1";
                } else if (String.valueOf(arrayOne[i]).toString().equals("keluno1")) {
                    unitAppId += "2";
                } else if (String.valueOf(arrayOne[i]).toString().equals("gole%n1u")) {
                    unitAppId += "3";
                } else if (String.valueOf(arrayOne[i]).toString().equals("}bbjh{)1")) {
                    unitAppId += "4";
                } else if (String.valueOf(arrayOne[i]).toString().equals("nsbd^>r")) {
                    unitAppId += "5";
                } else if (String.valueOf(arrayOne[i]).toString().equals("65hg!@(*")) {
                    unitAppId += "6";
                } else if (String.valueOf(arrayOne[i]).toString().equals("KO12KO^*")) {
                    unitAppId += "7";
                } else if (String.valueOf(arrayOne[i]).toString().equals("254hg@#)")) {
                    unitAppId += "8";
                } else if (String.valueOf(arrayOne[i]).toString().equals("{}jgb%{}")) {
                    unitAppId += "9";
                }
            }

            for (int i = 0; i < arrayTwo.length; i++) {
                if (String.valueOf(arrayTwo[i]).toString().equals("m18a5*")) {
                    unitBannerId += "0";
                } else if (String.valueOf(arrayTwo[i]).toString().equals("512@#hvb")) {
                    unitBannerId += "1";
                } else if (String.valueOf(arrayTwo[i]).toString().equals("keluno1")) {
                    unitBannerId += "2";
                } else if (String.valueOf(arrayTwo[i]).toString().equals("gole%n1u")) {
                    unitBannerId += "3";
                } else if (String.valueOf(arrayTwo[i]).toString().equals("}bbjh{)1")) {
                    unitBannerId += "4";
                } else if (String.valueOf(arrayTwo[i]).toString().equals("nsbd^>r")) {
                    unitBannerId += "5";
                } else if (String.valueOf(arrayTwo[i]).toString().equals("65hg!@(*")) {
                    unitBannerId += "6";
                } else if (String.valueOf(arrayTwo[i]).toString().equals("KO12KO^*")) {
                    unitBannerId += "7";
                } else if (String.valueOf(arrayTwo[i]).toString().equals("254hg@#)")) {
                    unitBannerId += "8";
                } else if (String.valueOf(arrayTwo[i]).toString().equals("{}jgb%{}")) {
                    unitBannerId += "9";
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "ca-app-pub-" + unitAppId + "/" + unitBannerId;
    }

    public static boolean isAppInForeground(Context context) {

        boolean isInForeground = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ComponentName componentInfo = am.getRunningTasks(1).get(0).topActivity;
            isInForeground = componentInfo.getPackageName().toLowerCase().equals(context.getPackageName().toLowerCase());
        } else {
            ActivityManager.RunningAppProcessInfo appProcess = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(appProcess);
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                isInForeground = true;
            } else {
                KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                isInForeground = myKM.inKeyguardRestrictedInputMode();
            }
        }
        return isInForeground;
    }


    public static HashMap<String, String> buildCommonParams() {
        HashMap<String, String> commonParams = new HashMap<>();
        commonParams.put(ApiConstants.KEY_DEVICE_NAME, AdPrefs.getStoredDeviceName());
        commonParams.put(ApiConstants.KEY_DEVICE_ID, AdPrefs.getStoredDeviceId());
        commonParams.put(ApiConstants.KEY_DEVICE_TOKEN, buildDeviceToken(MainApplication.getAppContext()));
        commonParams.put(ApiConstants.KEY_APP_NAME, MainApplication.getAppContext().getString(R.string.app_name));
        commonParams.put(ApiConstants.KEY_PACKAGE_NAME, MainApplication.getAppContext().getPackageName());
        commonParams.put(ApiConstants.KEY_ADVERTISING_ID, advertisingId);
        commonParams.put(ApiConstants.KEY_HARDWARE, Build.HARDWARE);
        commonParams.put(ApiConstants.KEY_SERIAL, Build.SERIAL);
        commonParams.put(ApiConstants.KEY_BUILD_ID, Build.ID);
        commonParams.put(ApiConstants.KEY_MAC_ADDRESS, AdManager.getMacAddress());
        commonParams.put(ApiConstants.KEY_MODEL, AdManager.getDeviceName());
        commonParams.put(ApiConstants.KEY_API_VERSION, "4.0");
        return commonParams;
    }

    // Encodes the current time followed by the first five device id digits, one token per digit.
    public static String buildDeviceToken(Context context) {
        String token = "";
        try {
            char valArray[];
            String finalToken;
            String systemTime = Long.valueOf(System.currentTimeMillis()).toString();
            int length = systemTime.length();
            char finalArray[] = new char[length + 5];
            valArray = systemTime.toString().toCharArray();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephonyManager.getDeviceId().toString();
            imei = imei.toString().substring(0, 5);
            char imeiArray[] = imei.toCharArray();
            for (int i = 0; i < valArray.length; i++) {
                finalArray[i] = valArray[i];
            }
            for (int i = 0; i < imeiArray.length; i++) {
                finalArray[valArray.length + i] = imeiArray[i];
            }

            finalToken = "";
            for (int i = 0; i < finalArray.length; i++) {
                if (String.valueOf(finalArray[i]).toString().equals("0")) {
                    if (finalToken.equals("")) {
                        finalToken = "987652";
                    } else {
                        finalToken = finalToken + "," + "987652";
                    }
                } else if (String.valueOf(finalArray[i]).toString().equals("1")) {
                    if (finalToken.equals("")) {
                        finalToken = "326589";
                    } else {
                        finalToken = finalToken + "," + "326589";
                    }
                } else if (String.valueOf(finalArray[i]).toString().equals("2")) {
                    if (finalToken.equals("")) {
                        finalToken = "alaksj";
                    } else {
                        finalToken = finalToken + "," + "alaksj";
                    }

                } else if (String.valueOf(finalArray[i]).toString().equals("3")) {
                    if (finalToken.equals("")) {
                        finalToken = "po54lm";
                    } else {
                        finalToken = finalToken + "," + "po54lm";
                    }
                } else if (String.valueOf(finalArray[i]).toString().equals("4")) {
                    if (finalToken.equals("")) {
                        finalToken = "65s6d1";
                    } else {
                        finalToken = finalToken + "," + "65s6d1";
                    }
                } else if (String.valueOf(finalArray[i]).toString().equals("5")) {
                    if (finalToken.equals("")) {
                        finalToken = "898poi";
                    } else {
                        finalToken = finalToken + "," + "898poi";
                    }
                } else if (String.valueOf(finalArray[i]).toString().equals("6")) {
                    if (finalToken.equals("")) {
                        finalToken = "9q8w5c";
                    } else {
                        finalToken = finalToken + "," + "9q8w5c";
                    }
                } else if (String.valueOf(finalArray[i]).toString().equals("7")) {
                    if (finalToken.equals("")) {
                        finalToken = "asc326";
                    } else {
                        finalToken = finalToken + "," + "asc326";
                    }
                } else if (String.valueOf(finalArray[i]).toString().equals("8")) {
                    if (finalToken.equals("")) {
                        finalToken = "pl92ra";
                    } else {
                        finalToken = finalToken + "," + "pl92ra";
                    }
                } else if (String.valueOf(finalArray[i]).toString().equals("9")) {
                    if (finalToken.equals("")) {
                        finalToken = "3as2xc";
                    } else {
                        finalToken = finalToken + "," + "3as2xc";
                    }
                }
            }
            token = finalToken;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return token;
    }

    public static boolean isBlockedAppInstalled() {
        final PackageManager packageManager = MainApplication.getInstance().getPackageManager();
        try {
            String pkgName = "com.plutoadvertiseapp.advertisement";
            packageManager.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                String pkgName = "com.pluto.adverstiment";
                packageManager.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException e1) {
                List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES | PackageManager.GET_SHARED_LIBRARY_FILES | PackageManager.GET_META_DATA);
                for (ApplicationInfo packageInfo : packages) {
                    if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 1 && packageInfo.packageName.contains("gujapps")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void checkBlockedApps(final Context context) {
        final AppGuard blockedAppsLoader = new AppGuard(context);
        blockedAppsLoader.setListener(new AppGuard.DataLoaderListener() {
            @Override
            public void onSuccess() {
                boolean isAppInstalled1 = AdManager.isPackageInstalled(context, "com.pluto.adverstiment");
                boolean isAppInstalled2 = AdManager.isPackageInstalled(context, "com.plutoadvertiseapp.advertisement");
                if (isAppInstalled1) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                } else if (isAppInstalled2) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            }

            @Override
            public void onFailure() {
                System.exit(0);
            }
        });
        blockedAppsLoader.check();
    }


    public static String getMacAddress() {

        WifiManager wifiMan = (WifiManager) MainApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();
        String macAddress = wifiInfo.getMacAddress();
        if (macAddress == null) {
            macAddress = "000000000000";
        } else {
            macAddress = macAddress.replace(":", "");


        }
        Log.d("Mac Address==>", "==>" + macAddress);

        return macAddress;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public static String fetchAdvertisingId() {

        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            protected String doInBackground(Void... args) {

                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(MainApplication.getAppContext());

                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                String advertId = "";
                try {
                    advertId = adInfo.getId();
                    advertisingId = advertId;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return advertId;
            }

            protected void onPostExecute(String advertId) {
                advertisingId = advertId;
            }
        };
        try {
            return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return advertisingId;
    }

}
