/*
 * Serves as the base for methods the page can call. A subclass implements exec, which receives the
 * raw argument string and a JsCallback to answer with; the method name and WebViewHolder are set
 * through the setters.
 */
package com.vellara.driver.webview

abstract class JsMethod(@JvmField var webView: WebViewHolder?) {
    @JvmField var method: String = ""

    abstract fun exec(str: String?, jsCallback: JsCallback): Boolean

    fun setMethod(method: String) { this.method = method }

    fun setWebView(webView: WebViewHolder?) { this.webView = webView }
}
