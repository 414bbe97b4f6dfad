/*
 * Keeps a static reference to the running Application object so code without a Context can reach
 * it. The constructor and onCreate both store the object, and the two static getters return it.
 */
package com.telnevio.famousinindia;

import android.app.Application;
import android.content.Context;
import android.support.c.a;

public class MainApplication extends Application {
    /**
     * This is set as soon as the framework constructs the application, so it is normally not null
     * by the time the getters run.
     */
    public static MainApplication instance;

    public MainApplication() {
        instance = this;
    }

    public static MainApplication getInstance() {
        if (instance == null)
            instance = new MainApplication();
        return instance;
    }

    /**
     * Returns the same object as getInstance, only typed as Context.
     */
    public static Context getAppContext() {
        if (instance == null)
            instance = new MainApplication();
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        a.a(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Reassigns the same object the constructor already stored.
        instance = this;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
