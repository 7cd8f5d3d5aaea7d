package com.torlero.mynamemeaning;

/**
 * Reloads the home screen's AdMob interstitial once it is closed, so the next show has an ad.
 */
class AdMobAdListener extends com.google.android.gms.ads.AdListener {
    final SplashActivity activity;

    AdMobAdListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAdClosed() {
        this.activity.loadAdMobInterstitial();
    }
}
