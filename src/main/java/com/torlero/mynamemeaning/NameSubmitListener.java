/*
 * Validates the MainActivity name field on click: a length from 3 to 12 characters stores the
 * trimmed name, opens ResultWindow with it as the "name" extra for result code 111 and resets the
 * input; any other length shows a toast.
 */
package com.torlero.mynamemeaning;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class NameSubmitListener implements View.OnClickListener {
    final MainActivity activity;

    NameSubmitListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        if(activity.nameInput.length()> 2 && activity.nameInput.length()< 13){
            activity.name = activity.nameInput.getText().toString().trim();
            Intent intent = new Intent(activity,ResultWindow.class);
            intent.putExtra("name",activity.name);
            activity.startActivityForResult(intent, 111);
            // The input is reset only after the name has been copied into the intent and the
            // activity started.
            activity.resetInput();
        }else{
            Toast.makeText(activity.getApplicationContext(), "Name Should Be Between 3 To 12" , Toast.LENGTH_LONG).show();
        }
    }
}
