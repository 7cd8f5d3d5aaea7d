/*
 * Dialog button listener whose click handler takes no action; it only stores the EditWindow passed
 * in.
 */
package com.torlero.mynamemeaning;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final EditWindow window;

    NoOpDialogListener(EditWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No Code
    }
}
