// Stand-in for Google Play services InstanceID (push token, not served): no network; the token is made locally.
package com.google.android.gms.iid;

import android.content.Context;

import java.util.UUID;

/** Instance id, one per process; getToken() gives a random UUID string, the same on every call. */
public class InstanceID {
    private static InstanceID instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
