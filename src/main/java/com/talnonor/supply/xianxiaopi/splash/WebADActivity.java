/*
 * Loads the page named by the doc_url extra into a WebView with JavaScript on. Both the title
 * bar's back control and the system back key start MainHomeActivity and finish this screen,
 * instead of stepping back through web history.
 */
package com.talnonor.supply.xianxiaopi.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.base.BaseActivity;
import com.talnonor.supply.xianxiaopi.R;
import com.talnonor.supply.xianxiaopi.main.MainHomeActivity;

/**
 * Shows the splash advert's page (extra "doc_url"). ADActivity finishes when it opens this
 * screen, so leaving it goes on to MainHomeActivity.
 */
public class WebADActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.tv_title)).setText("详情");
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing URLs to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("doc_url"));
    }

    /**
     * Back always leaves for MainHomeActivity, whatever pages were visited inside the WebView.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainHomeActivity.class));
        finish();
    }
}
