/*
 * Tells the page whether to show the menu-update entry. exec builds a Response with showUpdate set
 * to true, logs it, and returns its Gson JSON through succeed.
 */
package com.vellara.driver.util.webview.plugin

import android.util.Log
import com.google.gson.Gson
import com.vellara.driver.webview.JsCallback
import com.vellara.driver.webview.JsMethod
import com.vellara.driver.webview.WebViewHolder

class GetUpdateMenuStatePlugin(webView: WebViewHolder?) : JsMethod(webView) {

    companion object {
        val TAG = "GetUpdateMenuStatePlugin"
    }
    class Response {
        var showUpdate: Boolean = true //是否显示菜单更新入口

        override fun toString(): String {
            return "Response(showUpdate=$showUpdate)"
        }
    }

    init {
        method = "getUpdateMenuState"
    }

    override fun exec(param: String?, callbackContext: JsCallback): Boolean {
        Log.d(TAG, "para $param")
        try {
            val response = Response()
            // The value is fixed and not read from any setting, so every call yields
            // {"showUpdate":true}.
            response.showUpdate = true
            Log.d(TAG, "version $response")
            val data = Gson().toJson(response)
            Log.d(TAG, data)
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
