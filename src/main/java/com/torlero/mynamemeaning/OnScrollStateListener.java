package com.torlero.mynamemeaning;

/**
 * Listener for when the scroll state of the horizontal list changes
 */
public interface OnScrollStateListener {

    /**
     * Called when the scroll state of the horizontal list changes
     * 
     * @param newState
     *            The new scroll state.
     */
    void onScrollStateChanged(ScrollState newState);
}
