/*
 * Closes the ExitActivity without calling setResult, so the caller gets whatever result the
 * activity already holds, RESULT_CANCELED by default.
 */
package com.torlero.mynamemeaning;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

class ExitCancelListener implements View.OnClickListener {
    final ExitActivity activity;

    ExitCancelListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(View v) {
        activity.finish();
    }
}
