/*
 * On every touch, dismisses the EditWindow's palette and returns false to report the event as
 * unhandled, so normal touch processing continues.
 */
package com.torlero.mynamemeaning;

import android.view.MotionEvent;
import android.view.View;

class PaletteDismissTouchListener implements View.OnTouchListener {
    final EditWindow window;

    PaletteDismissTouchListener(EditWindow window) {
        this.window = window;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        window.palette.dismiss();
        return false;
    }
}
