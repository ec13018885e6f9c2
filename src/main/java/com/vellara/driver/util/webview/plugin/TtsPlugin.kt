/*
 * Handles a page call that sends JSON with a msg field. exec parses it into Request, logs the
 * message and answers success, while any parse exception is answered with fail. The plugin holds
 * no activity, and onDestroy clears just the web view.
 */
package com.vellara.driver.util.webview.plugin

import android.util.Log
import com.google.gson.Gson
import com.vellara.driver.webview.JsCallback
import com.vellara.driver.webview.JsMethod
import com.vellara.driver.webview.WebViewHolder

class TtsPlugin(webView: WebViewHolder) : JsMethod(webView) {
    init {
        method = "startSpeaking"
    }

    override fun exec(param: String?, callbackContext: JsCallback): Boolean {
        try {
            Log.d(TAG, "para " + param)
            val toSpeakParams = Gson().fromJson(
                param,
                Request::class.java
            )

            Log.d(TAG, "msg " + toSpeakParams.msg)

            callbackContext.succeed("success")
        } catch (e: Exception) {
            callbackContext.fail(e.toString())
        }

        return true
    }

    companion object {
        val TAG: String = TtsPlugin::class.java.simpleName
    }

    fun onDestroy() {
        this.setWebView(null)
    }

    class Request {
        /**
         * Stays empty when the JSON omits msg.
         */
        val msg: String = ""
    }
}
