/*
 * Click handler that closes the AddStickerActivity it was built with by finishing it, whatever
 * view was clicked.
 */
package com.torlero.mynamemeaning;

import android.view.View;

class AddStickerCloseListener implements View.OnClickListener {
    final AddStickerActivity activity;
    AddStickerCloseListener(AddStickerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
