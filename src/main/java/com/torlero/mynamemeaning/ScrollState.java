package com.torlero.mynamemeaning;

/**
 * Represents the scroll states for the horizontal list
 */
public enum  ScrollState {

    /**
     * The view is not scrolling.
     */
    SCROLL_STATE_IDLE,

    /**
     * The user is scrolling by touching the screen
     */
    SCROLL_STATE_TOUCH_SCROLL,

    /**
     * The user had previously been scrolling using touch and had performed a fling
     */
    SCROLL_STATE_FLING
}
