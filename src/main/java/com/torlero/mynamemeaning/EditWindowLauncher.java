/*
 * Opens EditWindow for the listener's window, passing name and joinedLetters as the extras "name"
 * and "meaning", then shows the window's interstitial ad.
 */
package com.torlero.mynamemeaning;

import android.content.Intent;

class EditWindowLauncher implements Runnable {
    final DoneClickListener listener;

    EditWindowLauncher(DoneClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Intent i = new Intent(this.listener.window, EditWindow.class);
        i.putExtra("name", this.listener.window.name);
        i.putExtra("meaning", this.listener.window.joinedLetters);
        // Request code 111 marks this result when EditWindow finishes.
        this.listener.window.startActivityForResult(i, 111);
        this.listener.window.showInterstitialAd();
    }
}
