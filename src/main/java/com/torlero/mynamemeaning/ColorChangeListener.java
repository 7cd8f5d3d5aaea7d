/*
 * Color-selection callback for the color picker library that keeps the EditWindow it was created
 * for.
 */
package com.torlero.mynamemeaning;

import com.flask.colorpicker.OnColorSelectedListener;

class ColorChangeListener implements OnColorSelectedListener {
    final EditWindow window;

    ColorChangeListener(EditWindow window) {
        this.window = window;
    }

    @Override
    public void onColorSelected(int hexVal) {
    }
}
