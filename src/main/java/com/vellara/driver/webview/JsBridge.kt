/*
 * Exposes postMessage to page JavaScript through @JavascriptInterface and forwards the message and
 * callback id to the dispatcher when one is set. Any exception from the dispatch is caught and
 * dropped.
 */
package com.vellara.driver.webview

import android.webkit.JavascriptInterface

class JsBridge {
    var bridge: JsMethodDispatcher? = null

    @JavascriptInterface
    fun postMessage(msg: String, callbackId: String) {
        try {
            if (bridge != null) {
                bridge!!.dispatch(
                    msg,
                    callbackId
                )
            }
        } catch (ignored: Exception) {
        }
    }
}
