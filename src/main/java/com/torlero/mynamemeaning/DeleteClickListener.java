/*
 * Removes the gallery image at a fixed row position. The file is deleted from storage if it
 * exists, its path is dropped from the adapter's list, a media scan is requested for that path,
 * and the list is refreshed, with a toast once no paths remain.
 */
package com.torlero.mynamemeaning;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class DeleteClickListener implements View.OnClickListener {
    final GalleryAdapter adapter;
    final int position;

    DeleteClickListener(GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        // The path is read before the removal below, because removing by index shifts later
        // entries down.
        File file = new File(adapter.items.get(position));
        if (file.exists()) {
            file.delete();
        }
        adapter.items.remove(position);
        adapter.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(file + ""))));
        adapter.notifyDataSetChanged();
        if (adapter.items.size() == 0) {
            Toast.makeText(adapter.activity, "No Image Found..", Toast.LENGTH_LONG).show();
        }
    }
}
