/*
 * Turns off edit mode on the EditWindow's selected sticker, and changes nothing when no sticker is
 * selected.
 */
package com.torlero.mynamemeaning;

class EditWindowEditModeListener implements EditModeListener {
    final EditWindow window;

    EditWindowEditModeListener(EditWindow window) {
        this.window = window;
    }

    @Override
    public void clearEditMode() {

        if (window.selectedSticker != null) {
            window.selectedSticker.setInEdit(false);
        }
    }
}
