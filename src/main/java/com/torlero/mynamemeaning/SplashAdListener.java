/*
 * Requests a fresh interstitial ad for SplashActivity each time the shown one is dismissed,
 * reusing the same InterstitialAd object.
 */
package com.torlero.mynamemeaning;

class SplashAdListener implements com.facebook.ads.InterstitialAdListener {
    final SplashActivity activity;

    SplashAdListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * Load results are not recorded here; nothing marks the ad as ready.
     */
    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
    }

    /**
     * A failed load is not retried; only a dismissal calls loadAd again.
     */
    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
    }

    /**
     * Only this callback acts, calling loadAd() on the splash interstitial; all other callbacks are
     * left empty.
     */
    @Override
    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
        this.activity.interstitialAd.loadAd();
    }
}
