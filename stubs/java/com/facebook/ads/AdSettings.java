// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): no network; a load reports loaded with an empty ad.
package com.facebook.ads;

/** Ad settings; the test-device id is ignored. */
public class AdSettings {
    public static void addTestDevice(String testDeviceHash) {
    }
}
