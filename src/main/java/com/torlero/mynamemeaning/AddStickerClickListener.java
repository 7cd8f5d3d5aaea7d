package com.torlero.mynamemeaning;

import android.view.View;

class AddStickerClickListener implements View.OnClickListener {
    final AddStickerActivity activity;

    AddStickerClickListener(AddStickerActivity addStickerActivity) {
        this.activity = addStickerActivity;
    }

    /**
     * Every click passes the constant 3 to tabs.setCurrentTab, whatever view was clicked.
     */
    @Override
    public void onClick(View view) {
        this.activity.tabs.setCurrentTab(3);
    }
}
