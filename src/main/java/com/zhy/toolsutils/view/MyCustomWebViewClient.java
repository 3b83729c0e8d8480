/*
 * Loads every link in the same WebView; returning true tells the WebView the URL is handled.
 */
package com.zhy.toolsutils.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 链接在当前 WebView 内打开
 */
public class MyCustomWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
