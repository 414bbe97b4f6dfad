package com.google.android.gms.ads;

/**
 * Stand-in for Play services' ad request (an ad service, not rebuilt here).
 */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
