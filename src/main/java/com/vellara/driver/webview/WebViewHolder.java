/*
 * Mutable holder for a single WebView reference that can be assigned later.
 */
package com.vellara.driver.webview;

import android.webkit.WebView;

public final class WebViewHolder {
    public WebView webView;
}
