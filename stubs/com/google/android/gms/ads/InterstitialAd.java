// Stand-in for the Google Mobile Ads full-screen ad, which no reachable registry serves: loadAd
// reports onAdLoaded to the listener and show reports onAdClosed, each posted to the main thread
// as a real ad's callbacks are, so every listener path of the app runs. As in the library, loading
// before an ad unit is set throws.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit id must be set before loadAd");
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded();
            }
        });
    }

    /**
     * Closes even when no ad was loaded. The real interstitial shows nothing until it is loaded,
     * so onAdClosed never comes in that case.
     */
    public void show() {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        });
    }
}
