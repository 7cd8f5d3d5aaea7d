/*
 * Click handler that routes any click to the ResultWindow's onBackPressed, so the button behaves
 * like the system back key.
 */
package com.torlero.mynamemeaning;

import android.view.View;

class BackClickListener implements View.OnClickListener{

    final ResultWindow window;

    BackClickListener(ResultWindow window){
        this.window = window;
    }
    @Override
    public void onClick(View v) {
        window.onBackPressed();
    }
}
