// Stand-in for the colour-picker library (not served): a small working replacement, an AlertDialog listing colours.
package com.flask.colorpicker;

/** Holds the wheel types only; the list dialog draws no wheel. */
public class ColorPickerView {
    /** Wheel type; the list dialog ignores it. */
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }
}
