/*
 * Shows the page at AppState.policyUrl in a WebView with JavaScript enabled, with navigation
 * callbacks set by WebActivityClient. Back always closes the screen instead of stepping through
 * page history.
 */
package com.torlero.mynamemeaning;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebActivity extends AppCompatActivity{
    private WebView webView;
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = (WebView) findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebActivityClient(this));
        webView.loadUrl(AppState.policyUrl);
    }

}
