/*
 * Shows the app version with a banner. It asks AdManager for an interstitial when its view is
 * created. Its q and s callbacks set AdManager.adsReady to true and false, the same flag that
 * ShayriListFragment reads before it shows an interstitial.
 */
package com.telnevio.famousinindia.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.a.j;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnevio.famousinindia.R;
import com.telnevio.famousinindia.utils.AdManager;

public class AboutUsFragment extends j {
    private LinearLayout bannerLayout;
    private TextView versionText;

    private void initViews(View view) {
        this.bannerLayout = view.findViewById(R.id.banner1);
        this.versionText = view.findViewById(R.id.tvVersion);
        try {
            // Builds a label from the version string and the package's versionName. If the package
            // lookup fails, the text is left unset.
            this.versionText.setText(a(R.string.version) + " " + j().getPackageManager().getPackageInfo(j().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The interstitial is asked for before the layout is inflated. The banner waits until
        // initViews has found bannerLayout.
        AdManager.showInterstitialAd(0, j().getApplicationContext());
        View result = inflater.inflate(R.layout.activity_about_us_fragment, container, false);
        initViews(result);
        AdManager.loadBannerAd(0, this.bannerLayout, j().getApplicationContext());
        return result;
    }

    @Override
    public void q() {
        AdManager.adsReady = true;
        super.q();
    }

    @Override
    public void s() {
        AdManager.adsReady = false;
        super.s();
    }
}
