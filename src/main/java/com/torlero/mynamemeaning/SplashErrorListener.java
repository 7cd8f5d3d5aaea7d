/*
 * Logs the message of a failed Volley request made for SplashActivity under the tag "Error"; the
 * activity gets no other notice.
 */
package com.torlero.mynamemeaning;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SplashErrorListener implements Response.ErrorListener {
    final SplashActivity activity;

    SplashErrorListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error", "Error: " + error.getMessage());
    }
}
