/*
 * Keeps http and https pages inside WebActivity's WebView and hands any other scheme, such as
 * mailto or tel, to an outside app through ACTION_VIEW. Load errors show the error description in
 * a toast.
 */
package com.torlero.mynamemeaning;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class WebActivityClient extends WebViewClient {
    final WebActivity activity;

    WebActivityClient(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        Toast.makeText(this.activity, description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            // Returning false lets the WebView load the web page itself.
            return false;
        }
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No installed app takes this scheme; the page stays as it is.
            e.printStackTrace();
        }
        // Every non-web URL returns true, so the WebView never tries to load it, even when no app
        // could open it.
        return true;
    }
}
