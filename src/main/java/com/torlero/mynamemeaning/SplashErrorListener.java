package com.torlero.mynamemeaning;

import android.util.Log;

class SplashErrorListener implements com.a.a.w {
    final SplashActivity activity;

    SplashErrorListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * Only logs the message; the ad layout and ad lists stay as they were.
     */
    @Override
    public void a(com.a.a.ac acVar) {
        Log.e("Error", "Error: " + acVar.getMessage());
    }
}
