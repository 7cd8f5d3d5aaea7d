/*
 * Toggles selection of the tapped sticker in the shared ResourceCatalog lists, allowing at most
 * nine picks. It then refreshes the counter text and redraws the grid.
 */
package com.torlero.mynamemeaning;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.torlero.mynamemeaning.catalog.ResourceCatalog;

class StickerItemClickListener implements AdapterView.OnItemClickListener {
    final AddStickerActivity activity;

    StickerItemClickListener(AddStickerActivity addStickerActivity) {
        this.activity = addStickerActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Sticker sticker = (Sticker) ResourceCatalog.stickers.get(position);
        if (sticker.isSelected()) {
            sticker.setSelected(false);
            // remove finds the entry through Sticker.equals, which compares sticker ids.
            ResourceCatalog.stickerItems.remove(sticker);
        } else if (ResourceCatalog.stickerItems.size() == 9) {
            Toast.makeText(this.activity, "Can't select more then 9 stickers", Toast.LENGTH_SHORT).show();
        } else {
            sticker.setSelected(true);
            ResourceCatalog.stickerItems.add(sticker);
        }
        // For example, after a third pick the counter reads "3/9 Stickers Selected".
        this.activity.selectionCounter.setText(ResourceCatalog.stickerItems.size() + "/9 Stickers Selected");
        this.activity.stickerAdapter.notifyDataSetChanged();
    }
}
