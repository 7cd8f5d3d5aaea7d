// Stand-in for the colour-picker library (not served): a small working replacement, an AlertDialog listing colours.
package com.d.a.a;

import android.content.DialogInterface;

/** Positive-button listener: gets the picked colour and all offered colours. */
public interface a_2 {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
