// Stand-in for the colour-picker library (not served): a small working replacement, an AlertDialog listing colours.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Positive-button listener: gets the picked colour and all offered colours. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
