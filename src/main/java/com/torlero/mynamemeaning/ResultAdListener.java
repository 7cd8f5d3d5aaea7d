/*
 * Requests a fresh interstitial ad for ResultWindow each time the shown one is dismissed, reusing
 * the same InterstitialAd object.
 */
package com.torlero.mynamemeaning;

class ResultAdListener implements com.facebook.ads.InterstitialAdListener {
    final ResultWindow activity;

    ResultAdListener(ResultWindow resultWindow) {
        this.activity = resultWindow;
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
     * Only this callback acts, calling loadAd() on the result window's interstitial; every other
     * callback is left empty.
     */
    @Override
    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
        this.activity.interstitialAd.loadAd();
    }
}
