/*
 * Passes the image path at its fixed row position to GalleryAdapter.setWallpaper, which decodes
 * that file and applies it as the wallpaper.
 */
package com.torlero.mynamemeaning;

import android.view.View;

class SetWallpaperClickListener implements View.OnClickListener {
    final GalleryAdapter adapter;
    final int position;

    SetWallpaperClickListener(GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        adapter.setWallpaper("Photo Funia", adapter.items.get(position));
    }
}
