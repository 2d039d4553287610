/*
 * Shows a web page taken from the intent: extra NAME becomes the title, and URL is loaded into the
 * WebView with JavaScript enabled. onViewClicked closes the activity.
 */
package com.fenrator.hhh.dvplayer;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.network.BaseActivity;

/**
 * Shows a web page: extra NAME is the title, URL the page.
 */
public class WebActivity extends BaseActivity {

    public TextView title;
    public WebView webView;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setText(getIntent().getStringExtra("NAME"));
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    public void onViewClicked(View view) {
        finish();
    }
}
