// Stand-in for the Google Mobile Ads SDK (not served): no network; a load reports loaded, show reports opened then closed.
package com.google.android.gms.ads;

/** Ad request builder; a() builds the request (the builder itself serves as the request). */
public class f {
    public f a() {
        return this;
    }
}
