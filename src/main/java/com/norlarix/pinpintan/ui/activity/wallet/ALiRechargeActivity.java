/*
 * Opens the payment address from the "data" extra inside this screen's WebView, with JavaScript
 * enabled. The back button finishes the screen, and onDestroy destroys the WebView.
 */
package com.norlarix.pinpintan.ui.activity.wallet;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.norlarix.pinpintan.R;
import com.norlarix.pinpintan.views.TempMainActivity;

/**
 * 支付宝充值：在页面里打开充值单的支付地址 (extra "data", from RechargeActivity).
 */
public class ALiRechargeActivity extends TempMainActivity {

    private WebView webView;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ali_recharge);
        webView = findViewById(R.id.web_view);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.text_mine2));
        webView.getSettings().setJavaScriptEnabled(true);
        // Pay pages open their next steps in this view, not in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // The page shown is whatever address the intent carries; nothing else is loaded.
        webView.loadUrl(getIntent().getStringExtra("data"));
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, so the WebView releases its resources while the
        // activity still exists.
        webView.destroy();
        super.onDestroy();
    }
}
