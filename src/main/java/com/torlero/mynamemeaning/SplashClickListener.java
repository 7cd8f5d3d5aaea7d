package com.torlero.mynamemeaning;

import android.view.View;

import com.torlero.mynamemeaning.parser.AdItem;

class SplashClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onClick(View view) {
        // currentAdIndex must be a valid index into AppState.adList, or get() throws.
        this.activity.openUrl(((AdItem) AppState.adList.get(this.activity.currentAdIndex)).getLink());
    }
}
