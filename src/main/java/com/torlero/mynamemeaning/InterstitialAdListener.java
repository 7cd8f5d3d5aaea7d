package com.torlero.mynamemeaning;

/**
 * Reloads the editor's AdMob interstitial once it is closed, so the next save can show one again.
 */
class InterstitialAdListener extends com.google.android.gms.ads.AdListener {
    final EditWindow window;

    InterstitialAdListener(EditWindow editWindow) {
        this.window = editWindow;
    }

    @Override
    public void onAdClosed() {
        this.window.loadAd();
    }
}
