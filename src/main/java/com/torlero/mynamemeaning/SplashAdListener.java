package com.torlero.mynamemeaning;

class SplashAdListener implements com.facebook.ads.z {
    final SplashActivity activity;

    SplashAdListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.h adError) {
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void c(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void d(com.facebook.ads.a_2 ad) {
    }

    /**
     * Only this callback acts, calling loadAd() on the splash interstitial; all other callbacks are
     * left empty.
     */
    @Override
    public void e(com.facebook.ads.a_2 ad) {
        this.activity.interstitialAd.loadAd();
    }
}
