/*
 * Answers getToken with the current token and device id from DriverManager, serialized by Gson
 * from a TokenBean and passed to succeed; any exception goes to fail instead.
 */
package com.vellara.driver.util.webview.plugin

import android.util.Log
import com.google.gson.Gson
import com.vellara.driver.model.DriverManager
import com.vellara.driver.webview.JsCallback
import com.vellara.driver.webview.JsMethod
import com.vellara.driver.webview.WebViewHolder

class GetTokenPlugin(webView: WebViewHolder?) : JsMethod(webView) {

    companion object {
        val TAG = "GetTokenPlugin"
    }
    class TokenBean {
        var token: String? = ""
        var deviceId: String? = ""

        override fun toString(): String {
            return "TokenBean(token=$token)"
        }
    }

    init {
        method = "getToken"
    }

    override fun exec(param: String?, callbackContext: JsCallback): Boolean {
        Log.d(TAG, "para $param")
        try {
            val bean = TokenBean()
            bean.token = DriverManager.token.value
            bean.deviceId = DriverManager.deviceId.value
            // Under Gson's defaults a null token or device id is left out, so with both null the
            // page receives {} rather than empty strings.
            val data = Gson().toJson(bean)
            callbackContext.succeed(data)
        } catch (e: Exception) {
            callbackContext.fail(e.toString())
        }
        return true
    }

    fun onDestroy() {
        webView = null
    }
}
