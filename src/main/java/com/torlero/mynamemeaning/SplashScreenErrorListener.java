package com.torlero.mynamemeaning;

import android.util.Log;

class SplashScreenErrorListener implements com.a.a.w {
    final SplashScreen screen;

    SplashScreenErrorListener(SplashScreen splashScreen) {
        this.screen = splashScreen;
    }

    /**
     * Only logs; adList keeps whatever it held before.
     */
    @Override
    public void a(com.a.a.ac acVar) {
        Log.e("Error", "Error: " + acVar.getMessage());
    }
}
