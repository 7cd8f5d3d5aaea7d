package com.torlero.mynamemeaning;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Shares the file at position through the system chooser. The app name and store link go along as
 * text.
 */
class ShareClickListener implements View.OnClickListener {
    final GalleryAdapter adapter;
    final int position;

    ShareClickListener(GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, ImageScanner.appName + " Create By : " + ImageScanner.storeUrl);
        // The stored path is sent as a file URI.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(adapter.items.get(position))));
        adapter.activity.startActivity(Intent.createChooser(share, "Share Image using"));
    }
}
