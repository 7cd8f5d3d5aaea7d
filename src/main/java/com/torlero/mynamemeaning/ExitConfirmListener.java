/*
 * Confirms exit by setting RESULT_OK before finishing the ExitActivity, so the result is in place
 * when the caller receives it.
 */
package com.torlero.mynamemeaning;

import android.app.Activity;
import android.view.View;

class ExitConfirmListener implements View.OnClickListener {
    final ExitActivity activity;

    ExitConfirmListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
