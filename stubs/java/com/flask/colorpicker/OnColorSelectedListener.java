// Stand-in for the colour-picker library (not served): a small working replacement, an AlertDialog listing colours.
package com.flask.colorpicker;

/** Called with the colour just picked. */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
