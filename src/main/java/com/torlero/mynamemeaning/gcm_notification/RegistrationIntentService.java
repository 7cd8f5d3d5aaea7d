package com.torlero.mynamemeaning.gcm_notification;

import android.app.IntentService;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.iid.InstanceID;

/**
 * Gets the push token, stores it with "sentTokenToServer" in the default preferences and then
 * broadcasts "registrationComplete", which TokenReceiver reads.
 */
public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String token = InstanceID.getInstance(this).getToken();
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("device_token", token)
                .putBoolean("sentTokenToServer", true)
                .apply();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }
}
