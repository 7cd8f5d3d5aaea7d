/*
 * Cached views of one gallery row, kept in the row's tag.
 */
package com.torlero.mynamemeaning;

import android.widget.FrameLayout;
import android.widget.ImageView;

class ViewHolder {
    public FrameLayout frame;
    ImageView icon, deleteButton, shareButton, setAsButton;
}
