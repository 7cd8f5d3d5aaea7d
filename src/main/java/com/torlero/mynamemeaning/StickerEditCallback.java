/*
 * Handles events from one sticker in the EditWindow. Delete removes it from stickerViews and
 * stickerLayer, edit moves the single edit highlight to the given sticker, and top moves that
 * sticker to the end of stickerViews.
 */
package com.torlero.mynamemeaning;

import com.torlero.mynamemeaning.sticker.StickerListener;
import com.torlero.mynamemeaning.sticker.StickerView;

class StickerEditCallback implements StickerListener {

    final EditWindow window;
    final StickerView sticker;

    StickerEditCallback(EditWindow window, StickerView sticker) {
        this.window = window;
        this.sticker = sticker;
    }

    @Override
    public void onDelete() {
        // Uses the sticker given at construction rather than an argument, so each sticker needs
        // its own callback.
        window.stickerViews.remove(sticker);
        window.stickerLayer.removeView(sticker);
    }

    @Override
    public void onEdit(StickerView sticker) {
        // Needs selectedSticker already set. Only one sticker stays in edit mode at a time.
        window.selectedSticker.setInEdit(false);

        window.selectedSticker = sticker;

        window.selectedSticker.setInEdit(true);
    }

    @Override
    public void onTop(StickerView sticker) {
        // For example, with [A, B, C] and onTop(A), index 0 is not 2, so A is removed and
        // appended, giving [B, C, A].
        int position = window.stickerViews.indexOf(sticker);
        if (position != window.stickerViews.size() - 1) {
            StickerView oldSticker = window.stickerViews.remove(position);
            window.stickerViews.add(window.stickerViews.size(), oldSticker);
        }
    }
}
