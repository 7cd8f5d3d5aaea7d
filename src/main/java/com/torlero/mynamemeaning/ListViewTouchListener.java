/*
 * Forwards every touch on the view to the HorizontalListView's gestureDetector, whose return value
 * decides whether the touch counts as consumed.
 */
package com.torlero.mynamemeaning;

import android.view.MotionEvent;
import android.view.View;

class ListViewTouchListener implements View.OnTouchListener {
    final HorizontalListView listView;

    ListViewTouchListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Delegate all the touch events to our gesture detector.
        return listView.gestureDetector.onTouchEvent(event);
    }
}
