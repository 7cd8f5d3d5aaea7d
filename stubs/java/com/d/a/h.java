// Stand-in for the colour-picker library (not served): a small working replacement, an AlertDialog listing colours.
package com.d.a;

/** Called with the colour just picked. */
public interface h {
    void a(int color);
}
