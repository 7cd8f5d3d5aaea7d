package com.torlero.mynamemeaning;

import com.d.a.h;

/**
 * Takes each color value and ignores it. No state changes here.
 */
class ColorChangeListener implements h {
    final EditWindow window;

    ColorChangeListener(EditWindow window) {
        this.window = window;
    }

    @Override
    public void a(int hexVal) {
    }
}
