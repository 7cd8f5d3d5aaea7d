// Stand-in for the colour-picker library (not served): a small working replacement, an AlertDialog listing colours.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

import java.util.Arrays;

/** Dialog builder: with(context), title, initial colour, listeners, then build() makes the dialog. */
public class ColorPickerDialogBuilder {
    private static final String[] NAMES = {"Blue", "Red", "Green", "Black", "White",
            "Yellow", "Orange", "Purple", "Pink", "Brown"};
    private static final Integer[] COLORS = {0xFF0000FF, 0xFFFF0000, 0xFF00FF00, 0xFF000000, 0xFFFFFFFF,
            0xFFFFFF00, 0xFFFFA500, 0xFF800080, 0xFFFFC0CB, 0xFFA52A2A};

    private final AlertDialog.Builder builder;
    private int picked;
    private OnColorSelectedListener listener;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        picked = initialColor;
        return this;
    }

    /**
     * Ignored here; the library draws its colour wheel in this type.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    /**
     * Ignored here; the library sets the wheel's density with it.
     */
    public ColorPickerDialogBuilder density(int density) {
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener onPositive) {
        builder.setPositiveButton(text, (dialog, which) -> onPositive.onClick(dialog, picked, COLORS));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener onNegative) {
        builder.setNegativeButton(text, onNegative);
        return this;
    }

    public AlertDialog build() {
        // Only ten fixed colours, not a wheel; an initial colour outside them gives index -1,
        // checking no row.
        builder.setSingleChoiceItems(NAMES, Arrays.asList(COLORS).indexOf(picked), (dialog, which) -> {
            picked = COLORS[which];
            listener.onColorSelected(picked);
        });
        return builder.create();
    }
}
