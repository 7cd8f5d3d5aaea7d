package com.torlero.mynamemeaning;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list that lays its adapter's items out from left to right. It is scrolled by drag and fling,
 * and only the items in view are children. Gestures go through HorizontalListGestureListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    ListAdapter adapter;
    final ListViewDataObserver dataObserver = new ListViewDataObserver(this);
    final GestureDetector gestureDetector;
    final ListViewTouchListener touchListener = new ListViewTouchListener(this);
    final Scroller scroller;
    final ListViewLayoutRunnable layoutRunnable = new ListViewLayoutRunnable(this);

    /** Set by the data observer: the children are re-created on the next layout. */
    boolean dataChanged;
    /** Cleared by the data observer whenever the data changes. */
    boolean notified;
    /** Set when a down stopped a fling, so that gesture neither taps nor long presses an item. */
    boolean isTouchBlocked;
    /** Adapter position of the first child. */
    int firstPosition;
    /** Content x of the first child's left edge. */
    int firstLeft;
    /** Content x shown at the left edge of the list. */
    int scrollOffset;
    /** Largest scrollOffset; unknown (MAX_VALUE) until the last item has been laid out. */
    int maxX = Integer.MAX_VALUE;
    /** Gets the taps that hit no item (AdapterView does not allow an OnClickListener). */
    View.OnClickListener emptyClickListener;

    private boolean touchScrolling;
    private View pressedChild;
    private ScrollState currentScrollState = ScrollState.SCROLL_STATE_IDLE;
    private OnScrollStateListener scrollStateListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new HorizontalListGestureListener(this));
        scroller = new Scroller(context);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            notified = false;
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        emptyClickListener = listener;
    }

    public void setOnScrollStateChangedListener(OnScrollStateListener listener) {
        scrollStateListener = listener;
    }

    /**
     * Back to the start: no children, no scroll, no fling.
     */
    void reset() {
        scroller.forceFinished(true);
        removeAllViewsInLayout();
        pressedChild = null;
        dataChanged = false;
        firstPosition = 0;
        firstLeft = 0;
        scrollOffset = 0;
        maxX = Integer.MAX_VALUE;
    }

    void resetTouchState() {
        clearPressedState();
    }

    void clearPressedState() {
        if (pressedChild != null) {
            pressedChild.setPressed(false);
            pressedChild = null;
        }
    }

    void setTouchScrolling(boolean touchScrolling) {
        this.touchScrolling = touchScrolling;
    }

    /**
     * Tells the listener only when the state really changes.
     */
    void setCurrentScrollState(ScrollState state) {
        if (state != currentScrollState && scrollStateListener != null) {
            scrollStateListener.onScrollStateChanged(state);
        }
        currentScrollState = state;
    }

    /**
     * Moves the children left by dx at once; the next layout places them from scrollOffset anyway.
     */
    void offsetChildren(int dx) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(-dx);
        }
    }

    /**
     * Index of the visible child under the point, or -1.
     */
    int pointToPosition(int x, int y) {
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(rect);
            if (rect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    boolean onDownEvent(MotionEvent e) {
        // A down during a fling only stops it.
        isTouchBlocked = !scroller.isFinished();
        scroller.forceFinished(true);
        setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
        clearPressedState();
        if (!isTouchBlocked) {
            int index = pointToPosition((int) e.getX(), (int) e.getY());
            if (index >= 0) {
                pressedChild = getChildAt(index);
                pressedChild.setPressed(true);
            }
        }
        return true;
    }

    boolean onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        setCurrentScrollState(ScrollState.SCROLL_STATE_FLING);
        requestLayout();
        return true;
    }

    /**
     * The gesture detector sees every event, also those a row's own buttons take. Once a drag
     * starts (or a down stopped a fling), onInterceptTouchEvent takes the gesture from the row.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = touchListener.onTouch(this, ev);
        handled = super.dispatchTouchEvent(ev) || handled;
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Without a fling the scroll ends with the touch.
            if (scroller.isFinished()) {
                setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
            }
            setTouchScrolling(false);
            clearPressedState();
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchScrolling || isTouchBlocked;
    }

    /**
     * Adds the item at position as child index (-1 = last) and measures it: the list's height and
     * the width from its LayoutParams.
     */
    private View addChild(int position, int index) {
        View child = adapter.getView(position, null, this);
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, index, params, true);
        int widthSpec;
        if (params.width == LayoutParams.WRAP_CONTENT) {
            widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        } else {
            int width = params.width == LayoutParams.MATCH_PARENT ? getWidth() : params.width;
            widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        child.measure(widthSpec, MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        return child;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        if (dataChanged) {
            // Re-create the children from the same first position (or the end, if it is gone).
            removeAllViewsInLayout();
            pressedChild = null;
            firstPosition = Math.min(firstPosition, count);
            if (firstPosition == 0) {
                firstLeft = 0;
            }
            maxX = Integer.MAX_VALUE;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrX();
        }
        if (scrollOffset < 0) {
            scrollOffset = 0;
            scroller.forceFinished(true);
        }

        // Drop the children that scrolled out on the left, then those out on the right.
        while (getChildCount() > 0 && firstLeft + getChildAt(0).getMeasuredWidth() <= scrollOffset) {
            firstLeft += getChildAt(0).getMeasuredWidth();
            removeViewInLayout(getChildAt(0));
            firstPosition++;
        }
        int end = firstLeft;
        for (int i = 0; i < getChildCount(); i++) {
            end += getChildAt(i).getMeasuredWidth();
        }
        while (getChildCount() > 0) {
            View last = getChildAt(getChildCount() - 1);
            if (end - last.getMeasuredWidth() < scrollOffset + getWidth()) {
                break;
            }
            end -= last.getMeasuredWidth();
            removeViewInLayout(last);
        }

        // Fill on the right; reaching the last item tells where the content ends.
        int position = firstPosition + getChildCount();
        while (end < scrollOffset + getWidth() && position < count) {
            end += addChild(position, -1).getMeasuredWidth();
            position++;
        }
        if (position == count) {
            maxX = Math.max(0, end - getWidth());
        }
        if (scrollOffset > maxX) {
            scrollOffset = maxX;
            scroller.forceFinished(true);
        }

        // Fill on the left.
        while (firstLeft > scrollOffset && firstPosition > 0) {
            firstPosition--;
            firstLeft -= addChild(firstPosition, 0).getMeasuredWidth();
        }

        int x = firstLeft - scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }

        // Keep laying out while a fling runs; idle when it has ended.
        if (!scroller.isFinished()) {
            post(layoutRunnable);
        } else if (currentScrollState == ScrollState.SCROLL_STATE_FLING) {
            setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
        }
    }
}
