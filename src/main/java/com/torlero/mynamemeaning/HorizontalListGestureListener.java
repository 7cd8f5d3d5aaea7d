/*
 * Translates GestureDetector callbacks into HorizontalListView behaviour: down and fling events
 * are handed straight to the list, scrolls shift the children and the list's scrollOffset by the
 * rounded finger distance, and taps and long presses are mapped from touch coordinates to an
 * adapter position and passed to the list's item listeners. It reads and writes the list's fields
 * directly, so touch handling and the list's layout share firstPosition, scrollOffset and
 * isTouchBlocked.
 */
package com.torlero.mynamemeaning;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;
    HorizontalListGestureListener(HorizontalListView view){
        listView = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.onDownEvent(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        return listView.onFlingEvent(e1, e2, velocityX, velocityY);
    }


    @Override
    public void onLongPress(MotionEvent e) {
        // A long press clears any pressed highlight first, even when no item is hit.
        listView.clearPressedState();
        int listX = (int) e.getX();
        int listY = (int) e.getY();
        // The result is used as a child index for getChildAt and is treated as a miss when
        // negative; while isTouchBlocked is set, long presses are ignored.
        int clickedPosition = listView.pointToPosition(listX, listY);
        if (clickedPosition >= 0 && !listView.isTouchBlocked) {
            View child = listView.getChildAt(clickedPosition);
            AdapterView.OnItemLongClickListener itemLongClickListener = listView.getOnItemLongClickListener();
            if (itemLongClickListener != null) {
                // The child index becomes an adapter position by adding the first visible
                // position, e.g. firstPosition 5 and child index 2 give position 7.
                int position = listView.firstPosition + clickedPosition;
                boolean handled = itemLongClickListener.onItemLongClick(listView, child,position,listView.adapter.getItemId(position));
                // Haptic feedback is given only when the listener reports that it consumed the
                // long press.
                if (handled) {
                    listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        }
    }
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Marks the scroll as touch-driven and clears any pressed highlight before the content
        // moves.
        listView.setTouchScrolling(true);
        listView.setCurrentScrollState(ScrollState.SCROLL_STATE_TOUCH_SCROLL);
        listView.clearPressedState();
        // distanceX is positive when the finger moves left. It is rounded as for the children, so
        // 2.6 adds 3 to both.
        listView.scrollOffset = listView.scrollOffset + Math.round(distanceX);
        listView.offsetChildren(Math.round(distanceX));
        // Asks for a new layout pass after the children have been moved.
        listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        listView.clearPressedState();
        AdapterView.OnItemClickListener itemClickListener = listView.getOnItemClickListener();
        int clickedPosition = listView.pointToPosition((int) e.getX(), (int) e.getY());
        // A tap on a child goes to the item click listener and consumes the event; blocked touches
        // skip this.
        if (clickedPosition >= 0 && !listView.isTouchBlocked) {
            View child = listView.getChildAt(clickedPosition);
            int position = listView.firstPosition + clickedPosition;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(listView, child, position, listView.adapter.getItemId(position));
                return true;
            }
        }

        // Taps on empty space, or on a child when no item listener is set, reach
        // emptyClickListener instead, and the method then reports the tap as unhandled.
        if (listView.emptyClickListener != null && !listView.isTouchBlocked) {
            listView.emptyClickListener.onClick(listView);
        }
        return false;
    }
}
