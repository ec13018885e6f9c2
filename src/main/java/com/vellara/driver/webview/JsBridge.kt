package com.vellara.driver.webview

import android.webkit.JavascriptInterface
import com.amap.api.col._3nsl.D7

class JsBridge {
    var bridge: D7? = null

    @JavascriptInterface
    fun postMessage(msg: String, callbackId: String) {
        try {
            if (bridge != null) {
                bridge!!.k(
                    msg,
                    callbackId
                )
            }
        } catch (ignored: Exception) {
        }
    }
}
