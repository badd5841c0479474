/*
 * Configures a WebView once in the constructor so pages run scripts, keep DOM storage, fit the
 * screen and follow links in place; loadUrl then skips empty addresses.
 */
package com.lf.tempcore.webview;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页帮助类: sets up a WebView for the app's own pages (JavaScript and DOM storage on, links
 * opened inside the same view) and loads URLs into it.
 */
public class WebViewHelper {

    private final WebView webView;

    public WebViewHelper(WebView webView, Activity activity) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // With wide viewport on, pages use their own viewport width and open zoomed out to fit the
        // screen.
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every clicked link in this view.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * 加载网页; an empty or null URL loads nothing.
     */
    public void loadUrl(String url) {
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }
}
