package com.torlero.mynamemeaning;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

/**
 * Name entry. The submit button opens ResultWindow with the entered name.
 */
public class MainActivity extends android.support.v7.app.AppCompatActivity {
    EditText nameInput;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        nameInput = (EditText) findViewById(R.id.et_name);
        nameInput.setFilters(new InputFilter[]{new NameInputFilter(this)});
        findViewById(R.id.iv_submit).setOnClickListener(new NameSubmitListener(this));
    }

    final void resetInput() {
        nameInput.setText("");
    }

    /**
     * RESULT_OK on 111 means "home" or "done" was pressed further down, so this screen closes too
     * and the home screen shows again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    finish();
                    break;
            }
        }
    }
}
