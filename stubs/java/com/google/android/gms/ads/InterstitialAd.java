// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): no network; a load reports loaded, show reports opened then closed.
package com.google.android.gms.ads;

import android.content.Context;

/** Interstitial ad: loadAd marks it loaded, show reports opened then closed. */
public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            // Cleared first: the closed callback may load again.
            loaded = false;
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
