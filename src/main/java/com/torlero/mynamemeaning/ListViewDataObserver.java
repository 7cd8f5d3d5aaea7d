/*
 * Responds to adapter notifications for a HorizontalListView. A change sets dataChanged, while an
 * invalidation calls reset instead. Both cases clear notified and the touch state, then invalidate
 * the view and request a layout, so the next pass reflects the data.
 */
package com.torlero.mynamemeaning;

import android.database.DataSetObserver;

class ListViewDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    ListViewDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.dataChanged = true;
        listView.notified = false;
        listView.resetTouchState();
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.notified = false;
        listView.resetTouchState();
        listView.reset();
        listView.invalidate();
        listView.requestLayout();

    }
}
