package com.torlero.mynamemeaning;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Receives each banner bitmap loaded for the splash ads and puts it in AppState.adBitmaps at its ad's position.
 */
class BitmapTarget extends SimpleTarget {
    final SplashResponseListener parent;
    final int position;

    BitmapTarget(SplashResponseListener splashResponseListener, int position) {
        this.parent = splashResponseListener;
        this.position = position;
    }

    public void addBitmap(Bitmap bitmap, GlideAnimation animation) {
        AppState.adBitmaps.set(position, bitmap);
    }

    @Override
    public void onResourceReady(Object resource, GlideAnimation animation) {
        addBitmap((Bitmap) resource, animation);
    }
}
