package com.torlero.mynamemeaning;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks whether to leave the app, above the exit app list (AppState.exitAppList). "Yes" returns
 * RESULT_OK to SplashActivity, "No" just closes.
 */
public class ExitActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.btn_exit_yes).setOnClickListener(new ExitConfirmListener(this));
        findViewById(R.id.btn_exit_no).setOnClickListener(new ExitCancelListener(this));
        RecyclerView appListView = (RecyclerView) findViewById(R.id.rv_exit_apps);
        // Three columns per row, as on the home screen.
        appListView.setLayoutManager(new GridLayoutManager(this, 3));
        appListView.setAdapter(new AppListAdapter(this, AppState.exitAppList));
    }
}
