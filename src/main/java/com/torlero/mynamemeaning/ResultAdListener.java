package com.torlero.mynamemeaning;

class ResultAdListener implements com.facebook.ads.z {
    final ResultWindow activity;

    ResultAdListener(ResultWindow resultWindow) {
        this.activity = resultWindow;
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
     * Only this callback acts, calling loadAd() on the result window's interstitial; every other
     * callback is left empty.
     */
    @Override
    public void e(com.facebook.ads.a_2 ad) {
        this.activity.interstitialAd.loadAd();
    }
}
