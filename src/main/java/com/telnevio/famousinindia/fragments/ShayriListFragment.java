/*
 * Shows HTML pages from the app's assets in a WebView with a progress bar and a banner. It shows
 * an interstitial on view creation, on navigation, and on each "refresh" broadcast while the app
 * is in the foreground. Navigation away from the index page alternates a counter, so every second
 * such move can show the ready interstitial. The receiver is registered when the view is created
 * and removed in s(). adsReady is set in q() and cleared in s().
 */
package com.telnevio.famousinindia.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.a.j;
import android.support.v4.b.d;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.telnevio.famousinindia.R;
import com.telnevio.famousinindia.utils.AdManager;

/**
 * The constructor takes the category as an argument, which is what the ValidFragment lint check is
 * suppressed for.
 */
@SuppressLint({"ValidFragment"})
public class ShayriListFragment extends j {
    private String category;
    private boolean isLoading = false;
    // Set to true after a WebView back step and cleared on each navigation away from the index
    // page.
    boolean navigatedBack = false;
    // Cycles between 1 and 2. Each navigation away from the index page moves it on by one.
    private int pageCount = 1;
    private ProgressBar progressBar;
    private LinearLayout bannerLayout;
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Does nothing until the view has set bannerLayout or while the app is in the
                // background. Any exception is printed and swallowed.
                if (AdManager.isAppInForeground(i()) && ShayriListFragment.this.bannerLayout != null) {
                    AdManager.loadBannerAd(0, ShayriListFragment.this.bannerLayout, j().getApplicationContext());
                    AdManager.showInterstitialAd(0,j());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private WebView webView;

    public ShayriListFragment(String category) {
        this.category = category;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_shayri_list_fragment, container, false);
        // Registered with the "refresh" filter each time the view is created. s() passes the same
        // receiver without a filter.
        d.a(i()).a(this.refreshReceiver, new IntentFilter("refresh"));
        this.webView = view.findViewById(R.id.webview);
        this.progressBar = view.findViewById(R.id.prg_load);
        this.bannerLayout = view.findViewById(R.id.llytAddView);
        AdManager.showInterstitialAd(0,j());
        AdManager.loadBannerAd(0, this.bannerLayout, j().getApplicationContext());
        setupWebView();
        return view;
    }

    public void setupWebView() {
        // The WebView client is set before the first loadUrl, so the progress callbacks already
        // cover the index page.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ShayriListFragment.this.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar becomes visible on every page start and is hidden on finish, so it
                // follows the current page.
                ShayriListFragment.this.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.d("Error", "ERROR");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the URL here and returns true, so the WebView does not load it a second
                // time.
                view.loadUrl(url);
                if (!url.equals("file:///android_asset/index.html")) {
                    // Every second navigation away from the index page shows the interstitial, if one is ready
                    if (ShayriListFragment.this.pageCount == 2) {
                        // Traced: the count starts at 1, the first page away makes it 2, and the
                        // second resets it to 1 and may show the ad. Clearing both flags stops a
                        // second show until they are set again.
                        ShayriListFragment.this.pageCount = 1;
                        if (AdManager.interstitialLoaded && AdManager.adsReady) {
                            AdManager.interstitialAd.a();
                            AdManager.interstitialLoaded = false;
                            AdManager.adsReady = false;
                        }
                    } else {
                        ShayriListFragment.this.pageCount = ShayriListFragment.this.pageCount + 1;
                    }
                    ShayriListFragment.this.navigatedBack = false;
                }
                // Runs on every navigation, including a return to the index page.
                AdManager.showInterstitialAd(0,j());
                return true;
            }
        });
        this.webView.loadUrl("file:///android_asset/index.html");
        this.webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is handed to the activity when there is no WebView history, so the
                // activity's own back handling runs.
                if (keyCode != KeyEvent.KEYCODE_BACK || !ShayriListFragment.this.webView.canGoBack()) {
                    return false;
                }
                ShayriListFragment.this.webView.goBack();
                // Marks that the last move was a history step, for code that reads navigatedBack.
                ShayriListFragment.this.navigatedBack = true;
                return true;
            }
        });
    }

    @Override
    public void q() {
        // Shares the adsReady flag with AboutUsFragment. Whichever fragment ran q or s last
        // decides its value.
        AdManager.adsReady = true;
        super.q();
    }

    @Override
    public void s() {
        AdManager.adsReady = false;
        // Removes the receiver that was added when the view was created, so broadcasts stop
        // reaching a fragment that is going away.
        d.a(i()).a(this.refreshReceiver);
        super.s();
    }
}
