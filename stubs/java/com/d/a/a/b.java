// Stand-in for the colour-picker library (not served): a small working replacement, an AlertDialog listing colours.
package com.d.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.d.a.f;
import com.d.a.h;

import java.util.Arrays;

/** Dialog builder: with(context), title, initial colour, listeners, then a() builds the dialog. */
public class b {
    private static final String[] NAMES = {"Blue", "Red", "Green", "Black", "White",
            "Yellow", "Orange", "Purple", "Pink", "Brown"};
    private static final Integer[] COLORS = {0xFF0000FF, 0xFFFF0000, 0xFF00FF00, 0xFF000000, 0xFFFFFFFF,
            0xFFFFFF00, 0xFFFFA500, 0xFF800080, 0xFFFFC0CB, 0xFFA52A2A};

    private final AlertDialog.Builder builder;
    private int picked;
    private h listener;

    private b(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static b a(Context context) {
        return new b(context);
    }

    public b a(String title) {
        builder.setTitle(title);
        return this;
    }

    public b a(int initialColor) {
        picked = initialColor;
        return this;
    }

    public b a(f wheelType) {
        return this;
    }

    public b b(int density) {
        return this;
    }

    public b a(h listener) {
        this.listener = listener;
        return this;
    }

    public b a(String text, final a_2 onPositive) {
        builder.setPositiveButton(text, (dialog, which) -> onPositive.a(dialog, picked, COLORS));
        return this;
    }

    public b a(String text, DialogInterface.OnClickListener onNegative) {
        builder.setNegativeButton(text, onNegative);
        return this;
    }

    public AlertDialog a() {
        builder.setSingleChoiceItems(NAMES, Arrays.asList(COLORS).indexOf(picked), (dialog, which) -> {
            picked = COLORS[which];
            listener.a(picked);
        });
        return builder.create();
    }
}
