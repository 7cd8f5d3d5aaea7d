// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no network; a load reports loaded with an empty ad.
package com.facebook.ads;

/** Interstitial listener: displayed, then dismissed. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
