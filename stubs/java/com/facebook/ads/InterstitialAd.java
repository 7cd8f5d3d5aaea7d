// Stand-in for the Facebook Audience Network SDK (not served): no network; a load reports loaded with an empty ad.
package com.facebook.ads;

import android.content.Context;

/** Interstitial ad: loadAd marks it loaded, show reports displayed then dismissed. */
public class InterstitialAd implements a_2 {
    private z listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(z listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        listener.a(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            // Cleared first: the dismissed callback may load again.
            loaded = false;
            listener.d(this);
            listener.e(this);
        }
    }
}
