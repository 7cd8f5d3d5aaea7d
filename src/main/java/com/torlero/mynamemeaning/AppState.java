/*
 * Holds state shared across the process in static fields: the parsed ad list and its bitmaps, the
 * server status, the device token and several URLs. It also offers a connectivity check. Response
 * listeners and TokenReceiver write these fields, and activities read them.
 */
package com.torlero.mynamemeaning;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

public class AppState {
    public static ArrayList adBitmaps = new ArrayList();
    public static ArrayList adList = new ArrayList();
    public static String appVersion = "241";
    public static String deviceId = "DEVICE_ID";
    public static String moreAppsUrl;
    public static ArrayList exitAppList = new ArrayList();
    public static ArrayList appList = new ArrayList();
    public static String policyUrl;
    public static ArrayList relatedNameList = new ArrayList();
    public static String status = "";

    public static boolean isNetworkAvailable(Context context) {
        // Returns false when there is no active network, and also while the active network is
        // still connecting.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
