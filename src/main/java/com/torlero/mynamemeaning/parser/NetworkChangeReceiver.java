package com.torlero.mynamemeaning.parser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torlero.mynamemeaning.SplashActivity;

/**
 * Refreshes the home screen on every connectivity broadcast, online or offline.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    final SplashActivity activity;

    public NetworkChangeReceiver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshContent();
    }
}
