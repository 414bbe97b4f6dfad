package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Play services' interstitial ad (an ad service, not rebuilt here): loading always
 * succeeds, on the main looper; showing opens, on the main looper, a dialog with the banner's
 * placeholder view, and dismissing it closes the ad.
 */
public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.a();
                }
            }
        });
    }

    /** Shows the ad; like the real one, it opens after the caller has returned. */
    public void a() {
        // Shows even when no ad has loaded; the Play services ad shows nothing until one has.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdView content = new AdView(context);
                content.setAdUnitId(adUnitId);
                content.setMinHeight(Math.round(240 * context.getResources().getDisplayMetrics().density));
                Dialog dialog = new Dialog(context);
                dialog.setContentView(content);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (adListener != null) {
                            adListener.c();
                        }
                    }
                });
                dialog.show();
                if (adListener != null) {
                    adListener.d();
                }
            }
        });
    }
}
