/*
 * Holds the cell frame and the sticker and selection image views of one grid row, plus the adapter
 * that created it.
 */
package com.torlero.mynamemeaning;

import android.widget.FrameLayout;
import android.widget.ImageView;

public class StickerViewHolder {
    final StickerAdapter owner;
    FrameLayout frameLayout ;
    ImageView stickerImage,selectedImage ;

    public StickerViewHolder(StickerAdapter adapter){
        owner = adapter;
    }
}
