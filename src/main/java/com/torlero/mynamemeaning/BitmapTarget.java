package com.torlero.mynamemeaning;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Receives each banner bitmap loaded for the splash ads and appends it to AppState.adBitmaps.
 */
class BitmapTarget extends SimpleTarget {
    final SplashResponseListener parent;

    BitmapTarget(SplashResponseListener splashResponseListener) {
        this.parent = splashResponseListener;
    }

    public void addBitmap(Bitmap bitmap, GlideAnimation dVar) {
        AppState.adBitmaps.add(bitmap);
    }

    @Override
    public void onResourceReady(Object obj, GlideAnimation dVar) {
        addBitmap((Bitmap) obj, dVar);
    }
}
