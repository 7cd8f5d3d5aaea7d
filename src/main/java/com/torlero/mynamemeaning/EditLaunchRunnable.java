/*
 * Runs on the UI thread after CreatePicClickListener posts it: opens EditWindow with the window's
 * name and joined letters as the extras "name" and "meaning", for result code 111, then shows the
 * window's interstitial ad.
 */
package com.torlero.mynamemeaning;

import android.content.Intent;

class EditLaunchRunnable implements Runnable {
    final CreatePicClickListener listener;

    EditLaunchRunnable(CreatePicClickListener listener){
        this.listener = listener;
    }
    @Override
    public void run() {
        Intent intent = new Intent(listener.window, EditWindow.class);
        intent.putExtra("name",listener.window.name);
        intent.putExtra("meaning",listener.window.joinedLetters);
        listener.window.startActivityForResult(intent, 111);
        listener.window.showInterstitialAd();
    }
}
