/*
 * Closes the EditWindow's palette on any touch and returns false, so the touch is not consumed and
 * the view's own handling still runs.
 */
package com.torlero.mynamemeaning;

import android.view.MotionEvent;
import android.view.View;

class ColorDismissTouchListener implements View.OnTouchListener {
    final EditWindow window;

    ColorDismissTouchListener(EditWindow window) {
        this.window = window;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        window.palette.dismiss();
        return false;
    }
}
