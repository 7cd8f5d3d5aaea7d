/*
 * Logs the message of a failed Volley request made for SplashScreen under the tag "Error"; the
 * screen gets no other notice.
 */
package com.torlero.mynamemeaning;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SplashScreenErrorListener implements Response.ErrorListener {
    final SplashScreen screen;

    SplashScreenErrorListener(SplashScreen splashScreen) {
        this.screen = splashScreen;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error", "Error: " + error.getMessage());
    }
}
