/*
 * Handles SplashActivity's popup menu. Rate opens the store page. Share shares an image after
 * checking the storage permission. More opens the app link, and policy starts WebActivity. More
 * and policy need both a connection and a URL that AppState already holds; otherwise a toast
 * reports no connection.
 */
package com.torlero.mynamemeaning;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.widget.Toast;

class SplashMenuListener implements PopupMenu.OnMenuItemClickListener {
    final SplashActivity activity;

    SplashMenuListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.rate:
                this.activity.openMarketPage();
                break;
            case R.id.share:
                // Below API 23 the permission is granted at install time, so sharing runs at once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    this.activity.shareImage();
                    break;
                } else if (this.activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    this.activity.shareImage();
                    break;
                } else if (this.activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 151 lets the activity recognise this request when the user
                    // answers; no sharing happens in this click.
                    this.activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 151);
                    break;
                }
                break;
            case R.id.more:
                if (AppState.isNetworkAvailable(this.activity) && AppState.moreAppsUrl != null) {
                    this.activity.openAppLink();
                    break;
                }
                // The same toast appears when moreAppsUrl is still null, even with a working
                // network.
                Toast.makeText(this.activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                break;
            case R.id.policy:
                if (AppState.isNetworkAvailable(this.activity) && AppState.policyUrl != null) {
                    Intent intent = new Intent(this.activity, WebActivity.class);
                    this.activity.startActivity(intent);
                    break;
                }
                Toast.makeText(this.activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                break;
        }
        // Every click counts as handled, including ids not matched above.
        return true;
    }
}
