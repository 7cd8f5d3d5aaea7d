/*
 * On click, posts an EditLaunchRunnable to the ResultWindow's main_frm layout, so the edit screen
 * is launched on a later pass of the UI thread's message queue rather than inside the click
 * callback.
 */
package com.torlero.mynamemeaning;

import android.view.View;
import android.widget.RelativeLayout;

class CreatePicClickListener implements View.OnClickListener{
    final ResultWindow window;

    CreatePicClickListener(ResultWindow window){
        this.window = window;
    }
    @Override
    public void onClick(View v) {
        RelativeLayout resultLayout = (RelativeLayout) window.findViewById(R.id.main_frm);
        resultLayout.post(new EditLaunchRunnable(this));
    }
}
