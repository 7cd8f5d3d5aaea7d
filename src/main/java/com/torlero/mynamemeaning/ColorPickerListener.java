package com.torlero.mynamemeaning;

import android.content.DialogInterface;
import android.widget.TextView;

import com.flask.colorpicker.builder.ColorPickerClickListener;

/**
 * Applies the picked color to every TextView listed in window.viewIds and stores it in
 * window.textColor.
 */
class ColorPickerListener implements ColorPickerClickListener {
    final EditWindow window;

    ColorPickerListener(EditWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        // With an empty id list, no view changes and textColor keeps its old value.
        for (int i = 0; i < window.viewIds.size(); i++) {
            TextView textView = (TextView) window.findViewById(window.viewIds.get(i));
            textView.setTextColor(selectedColor);
            window.textColor = selectedColor;
        }
    }
}
