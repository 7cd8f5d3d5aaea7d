package com.torlero.mynamemeaning.parser;

import java.util.ArrayList;

/**
 * Receives the app lists DataLoader parses: the splash event's list and the exit event's list.
 */
public interface DataCallback {
    void onAppListLoaded(ArrayList items);

    void onExitAppListLoaded(ArrayList items);
}
