// Stand-in for the colour-picker library (not served): a small working replacement, an AlertDialog listing colours.
package com.d.a;

/** Wheel type; the list dialog ignores it. */
public enum f {
    FLOWER, CIRCLE
}
