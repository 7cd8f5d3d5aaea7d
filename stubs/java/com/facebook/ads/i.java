// Stand-in for the Facebook Audience Network SDK (not served): no network; a load reports loaded with an empty ad.
package com.facebook.ads;

/** Ad listener: a(ad) loaded, a(ad, error) failed, b(ad) clicked, c(ad) impression. */
public interface i {
    void a(a_2 ad);

    void a(a_2 ad, h adError);

    void b(a_2 ad);

    void c(a_2 ad);
}
