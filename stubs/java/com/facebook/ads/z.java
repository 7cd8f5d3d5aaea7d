// Stand-in for the Facebook Audience Network SDK (not served): no network; a load reports loaded with an empty ad.
package com.facebook.ads;

/** Interstitial listener: d(ad) displayed, e(ad) dismissed. */
public interface z extends i {
    void d(a_2 ad);

    void e(a_2 ad);
}
