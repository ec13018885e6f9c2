package com.vellara.driver.webview

abstract class JsMethod(var webView: WebViewHolder?) {
    lateinit var method: String

    abstract fun exec(str: String, jsCallback: JsCallback): Boolean
}
