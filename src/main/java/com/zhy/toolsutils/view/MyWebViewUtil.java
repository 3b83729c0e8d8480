/*
 * Configures a WebView found by id so it runs JavaScript with DOM storage, installs a
 * MyCustomWebViewClient and a plain WebChromeClient, puts scrollbars inside the content as an
 * overlay, and then loads the given URL; one overload searches an activity's layout and the other
 * a single view's hierarchy.
 */
package com.zhy.toolsutils.view;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class MyWebViewUtil extends Activity {

    /**
     * The id is looked up in the activity's current layout; if nothing matches, findViewById
     * returns null and the getSettings call throws, while a non-WebView id fails at the cast.
     */
    public static void myWebViewUtil(Activity activity, int webViewId, String url) {
        WebView mainWebView = (WebView) activity.findViewById(webViewId);
        WebSettings webSettings = mainWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        mainWebView.setWebViewClient(new MyCustomWebViewClient());
        mainWebView.setWebChromeClient(new WebChromeClient());

        mainWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Loading comes after all settings and clients are in place, so the page starts with
        // JavaScript and DOM storage already enabled.
        mainWebView.loadUrl(url);
    }

    /**
     * This does the same setup, but looks the id up only inside view's hierarchy, such as a
     * fragment's root view.
     */
    public static void myWebViewUtil(View view, int webViewId, String url) {
        WebView mainWebView = (WebView) view.findViewById(webViewId);
        WebSettings webSettings = mainWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        mainWebView.setWebViewClient(new MyCustomWebViewClient());
        mainWebView.setWebChromeClient(new WebChromeClient());

        mainWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mainWebView.loadUrl(url);
    }

}
