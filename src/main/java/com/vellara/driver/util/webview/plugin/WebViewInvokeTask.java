/*
 * Holds one of two deferred actions as a Kotlin zero-argument function, and the constructor used
 * decides which action runs and what type target holds.
 */
package com.vellara.driver.util.webview.plugin;

import com.vellara.driver.webview.JsCallback;
import com.vellara.driver.webview.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebViewInvokeTask implements Function0 {
    /**
     * 0 from the callback constructor, which passes url and target to handleForbidden; 1 from the
     * activity constructor, which shows a chooser for url.
     */
    public final int mode;
    public final Object target;
    public final String url;

    public WebViewInvokeTask(String str, JsCallback jsCallback) {
        this.mode = 0;
        this.url = str;
        this.target = jsCallback;
    }

    public WebViewInvokeTask(WebViewActivity webViewActivity, String str) {
        this.mode = 1;
        this.target = webViewActivity;
        this.url = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Object obj = this.target;
                ProcessForbiddenPlugin.handleForbidden(this.url, (JsCallback) obj);
                return Unit.INSTANCE;
            // Any mode other than 0 lands here, so target must then be a WebViewActivity or the
            // cast throws ClassCastException.
            default:
                ((WebViewActivity) this.target).showChooser(this.url);
                return Unit.INSTANCE;
        }
    }
}
