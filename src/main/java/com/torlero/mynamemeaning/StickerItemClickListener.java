package com.torlero.mynamemeaning;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.torlero.mynamemeaning.catalog.ResourceCatalog;

class StickerItemClickListener implements AdapterView.OnItemClickListener {
    final AddStickerActivity activity;

    StickerItemClickListener(AddStickerActivity addStickerActivity) {
        this.activity = addStickerActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Sticker sticker = (Sticker) ResourceCatalog.stickers.get(i);
        if (sticker.isSelected()) {
            sticker.setSelected(false);
            ResourceCatalog.stickerItems.remove(sticker);
        } else if (ResourceCatalog.stickerItems.size() == 9) {
            Toast.makeText(this.activity, "Can't select more then 9 stickers", Toast.LENGTH_SHORT).show();
        } else {
            sticker.setSelected(true);
            ResourceCatalog.stickerItems.add(sticker);
        }
        // Rewritten after every click; with 4 selected it reads "4/9 Stickers Selected".
        TextView textView = this.activity.selectionCounter;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ResourceCatalog.stickerItems.size());
        stringBuilder.append("/9 Stickers Selected");
        textView.setText(stringBuilder.toString());
        this.activity.stickerAdapter.notifyDataSetChanged();
    }
}
