/*
 * Click handler that finishes its MyCreation activity on any click, closing that screen.
 */
package com.torlero.mynamemeaning;

import android.view.View;

class MyCreationCloseListener implements View.OnClickListener {
    final MyCreation activity;
    MyCreationCloseListener(MyCreation activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
