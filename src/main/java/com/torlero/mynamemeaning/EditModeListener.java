/*
 * Single-method interface; implementers supply clearEditMode, which takes no arguments and returns
 * nothing.
 */
package com.torlero.mynamemeaning;

public interface EditModeListener {
    public void clearEditMode();

}
