/*
 * Requests a new layout of the wrapped HorizontalListView each time the runnable runs.
 */
package com.torlero.mynamemeaning;

class ListViewLayoutRunnable implements Runnable {
    final HorizontalListView listView;

    ListViewLayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
