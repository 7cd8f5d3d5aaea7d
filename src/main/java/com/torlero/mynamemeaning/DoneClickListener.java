/*
 * On click, posts an EditWindowLauncher built from this listener to the ResultWindow's main_frm
 * layout, so its work runs later on the UI thread's queue rather than within the click.
 */
package com.torlero.mynamemeaning;

import android.view.View;
import android.widget.RelativeLayout;

class DoneClickListener implements View.OnClickListener {
    final ResultWindow window;

    DoneClickListener(ResultWindow window){
        this.window = window;
    }
    @Override
    public void onClick(View v) {
        RelativeLayout resultLayout = (RelativeLayout) window.findViewById(R.id.main_frm);
        resultLayout.post(new EditWindowLauncher(this));
    }
}
