package com.torlero.mynamemeaning;

import android.graphics.Bitmap;

/**
 * Receives each banner bitmap loaded for the splash ads and appends it to AppState.adBitmaps.
 */
class BitmapTarget extends com.b.a.h.b.g {
    final SplashResponseListener parent;

    BitmapTarget(SplashResponseListener splashResponseListener) {
        this.parent = splashResponseListener;
    }

    public void addBitmap(Bitmap bitmap, com.b.a.h.a.d dVar) {
        AppState.adBitmaps.add(bitmap);
    }

    @Override
    public void a(Object obj, com.b.a.h.a.d dVar) {
        addBitmap((Bitmap) obj, dVar);
    }
}
