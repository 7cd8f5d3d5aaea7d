package com.torlero.mynamemeaning;

import android.content.Intent;
import android.view.animation.AnimationUtils;

class SplashTimerThread extends Thread {
    final SplashScreen screen;

    SplashTimerThread(SplashScreen splashScreen) {
        this.screen = splashScreen;
    }

    @Override
    public void run() {
        super.run();
        // Any exception, including an interrupt during the 3000 ms sleep, cuts the wait short;
        // SplashActivity is opened all the same.
        try {
            this.screen.fadeAnimation = AnimationUtils.loadAnimation(this.screen.getApplicationContext(), R.anim.move);
            // Views are touched on the UI thread only; this thread just waits.
            this.screen.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    screen.splashImage.startAnimation(screen.fadeAnimation);
                }
            });
            sleep(3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this.screen.getBaseContext(), SplashActivity.class);
        this.screen.startActivity(intent);
        this.screen.finish();
    }
}
