package com.torlero.mynamemeaning.sticker;

/**
 * Callbacks from a StickerView: its delete handle was pressed, or the sticker was touched.
 */
public interface StickerListener {
    void onDelete();

    void onEdit(StickerView sticker);

    void onTop(StickerView sticker);
}
