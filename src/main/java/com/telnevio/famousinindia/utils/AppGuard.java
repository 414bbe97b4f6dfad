package com.telnevio.famousinindia.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the ad settings from the ad-config server at start, and checks for blocked apps.
 */
public class AppGuard {
    /**
     * The listener must be set before load() or check(), because both call it without a null
     * check.
     */
    private DataLoaderListener listener;

    /** The blocked-app check reads the app's own package manager, so the context is not kept. */
    public AppGuard(Context context) {
    }

    public void setListener(DataLoaderListener listener) {
        this.listener = listener;
    }

    /**
     * Runs the config sync; from its answer also stores the break timer and interval settings,
     * then calls onLoaded(), or onFailed() when there is no usable answer.
     */
    public void load() {
        new AdManager.ConfigSyncTask() {
            @Override
            protected void onPostExecute(Object result) {
                // The task's own handling of the answer runs before the settings below are stored.
                super.onPostExecute(result);
                try {
                    // Any result that doesn't parse as a JSON object goes to onFailed(). This
                    // covers the case where the server can't be reached.
                    JSONObject answer = new JSONObject((String) result);
                    // A key missing from the answer keeps the stored value instead of resetting
                    // it.
                    AdPrefs.setTimerDuration(answer.optLong(ApiConstants.KEY_TIMER_DURATION, AdPrefs.getTimerDuration()));
                    AdPrefs.setLevel(answer.optString(ApiConstants.KEY_LEVEL, AdPrefs.getLevel()));
                    AdPrefs.setMinIntervalMillis(answer.optLong(ApiConstants.KEY_MIN_INTERVAL, AdPrefs.getMinIntervalMillis()));
                    AdPrefs.setMaxIntervalMillis(answer.optLong(ApiConstants.KEY_MAX_INTERVAL, AdPrefs.getMaxIntervalMillis()));
                } catch (JSONException e) {
                    listener.onFailed();
                    // Returning here means onLoaded() never follows onFailed().
                    return;
                }
                listener.onLoaded();
            }
        }.execute();
    }

    /** Calls onFailure() when a blocked app is installed, else onSuccess(). */
    public void check() {
        if (AdManager.isBlockedAppInstalled()) {
            listener.onFailure();
        } else {
            listener.onSuccess();
        }
    }

    public static abstract class DataLoaderListener {
        public void onLoaded() {
        }

        public void onFailed() {
        }

        public void onSuccess() {
        }

        public void onFailure() {
        }
    }
}
