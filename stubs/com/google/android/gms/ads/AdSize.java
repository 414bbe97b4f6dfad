package com.google.android.gms.ads;

/**
 * Stand-in for Play services' ad size (an ad service, not rebuilt here), in dp.
 */
public final class AdSize {
    /** The standard banner. */
    public static final AdSize a = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
