package com.torlero.mynamemeaning;

import android.content.Intent;

/**
 * Runnable that opens EditWindow with the current name and joined letters, expecting a result
 * under request code 111.
 */
class EditWindowLauncher implements Runnable {
    final DoneClickListener activity;

    EditWindowLauncher(DoneClickListener mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        Intent i = new Intent(this.activity.window, EditWindow.class);
        i.putExtra("name", this.activity.window.name);
        i.putExtra("meaning", this.activity.window.joinedLetters);
        this.activity.window.startActivityForResult(i, 111);
        this.activity.window.showInterstitialAd();
    }
}
