// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): no network; a load reports loaded, show reports opened then closed.
package com.google.android.gms.ads;

/** Ad request, made by its Builder. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
