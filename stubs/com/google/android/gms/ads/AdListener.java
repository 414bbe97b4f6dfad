package com.google.android.gms.ads;

/**
 * Stand-in for Play services' ad listener (an ad service, not rebuilt here): the ad stand-ins call
 * it as an ad loads, opens and closes.
 */
public abstract class AdListener {
    /** The ad has loaded. */
    public void a() {
    }

    /** The user has left the app through the ad. */
    public void b() {
    }

    /** The ad has closed. */
    public void c() {
    }

    /** The ad has opened. */
    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
