package com.torlero.mynamemeaning;

/**
 * Callback fired just before loading begins.
 */
public interface OnLoadListener {
    /**
     * Called when loading is about to start
     */
    void onLoad();
}
