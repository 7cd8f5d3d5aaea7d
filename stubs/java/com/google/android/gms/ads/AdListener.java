// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): no network; a load reports loaded, show reports opened then closed.
package com.google.android.gms.ads;

/** Ad listener base class; every callback does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
