// Stand-in for the Google Mobile Ads SDK (not served): no network; a load reports loaded, show reports opened then closed.
package com.google.android.gms.ads;

import android.content.Context;

/** Interstitial ad: a(String) unit id, a(AdListener), a(f) load, a() isLoaded, b() show. */
public class k {
    private AdListener listener;
    private boolean loaded;

    public k(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    public void a(f request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        if (loaded) {
            // Cleared first: the closed callback may load again.
            loaded = false;
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
