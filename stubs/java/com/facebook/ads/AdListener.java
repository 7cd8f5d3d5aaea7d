// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no network; a load reports loaded with an empty ad.
package com.facebook.ads;

/** Ad listener: loaded, failed, clicked, impression. */
public interface AdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
