/*
 * Builds one screen that titles itself with "供应协议 " plus the doc_id extra and loads the doc_url
 * extra into a WebView with JavaScript on. Its back area only finishes the activity.
 */
package com.talnonor.supply.xianxiaopi.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.xianxiaopi.R;

/**
 * Shows the supply agreement that the agreement reply names: extras "doc_url" (the page),
 * "doc_id" and "vip".
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.tv_title)).setText("供应协议 " + getIntent().getStringExtra("doc_id"));
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links the page opens inside this WebView instead of passing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("doc_url"));
    }
}
