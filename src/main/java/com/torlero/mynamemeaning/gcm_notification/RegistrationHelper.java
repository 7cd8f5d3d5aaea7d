package com.torlero.mynamemeaning.gcm_notification;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One shared store of string values, kept in the private "registration" preferences of the
 * application context.
 */
public class RegistrationHelper {
    private static RegistrationHelper instance;
    private final SharedPreferences preferences;

    private RegistrationHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("registration", Context.MODE_PRIVATE);
    }

    public static synchronized RegistrationHelper getInstance(Context context) {
        if (instance == null)
            instance = new RegistrationHelper(context);
        return instance;
    }

    /**
     * Gives "" for a key never stored.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
