/*
 * Opens the image for one gallery position in a translucent, titleless dialog that fills the
 * display and can be cancelled by touching outside it. The path is looked up in
 * ImageScanner.imagePaths, not in the adapter's list.
 */
package com.torlero.mynamemeaning;

import android.app.Dialog;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

class FullscreenClickListener implements View.OnClickListener {
    final GalleryAdapter adapter;
    final int position;

    FullscreenClickListener(GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(adapter.activity, android.R.style.Theme_Translucent);
        DisplayMetrics metrics = new DisplayMetrics();
        adapter.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.layout_fullscreen_image);
        // Applied after setContentView, so the window is stretched to the display's pixel size,
        // for example 1080 by 1920.
        dialog.getWindow().setLayout(width, height);
        dialog.setCanceledOnTouchOutside(true);
        ImageView image = (ImageView) dialog.findViewById(R.id.imgDisplay);
        image.setImageURI(Uri.parse((String) ImageScanner.imagePaths.get(position)));
        dialog.show();
    }
}
