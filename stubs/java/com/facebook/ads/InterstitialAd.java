// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no network; a load reports loaded with an empty ad.
package com.facebook.ads;

import android.content.Context;

/** Interstitial ad: loadAd marks it loaded, show reports displayed then dismissed. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            // Cleared first: the dismissed callback may load again.
            loaded = false;
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
    }
}
