/*
 * When a broadcast arrives, copies the device token saved in the default SharedPreferences into
 * AppState.deviceId. It does this only once the sentTokenToServer flag is true.
 */
package com.torlero.mynamemeaning;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

class TokenReceiver extends BroadcastReceiver {
    final SplashActivity activity;

    TokenReceiver(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    @SuppressLint({"LongLogTag"})
    public void onReceive(Context context, Intent intent) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (defaultSharedPreferences.getBoolean("sentTokenToServer", false)) {
            // If device_token is absent, deviceId becomes null, replacing its default value.
            AppState.deviceId = defaultSharedPreferences.getString("device_token", null);
            // The log tag comes from SplashActivity.
            Log.d(this.activity.logTag, "onReceive() called with: DEVICE_ID[ " + AppState.deviceId + " ]");
        }
    }
}
