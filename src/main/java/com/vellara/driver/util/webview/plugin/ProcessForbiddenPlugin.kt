/*
 * Forwards a forbidden response from the web page to CommonHelper.processForbidden. exec posts
 * handleForbidden to the main thread, which parses the JSON argument as a ResponseBean and answers
 * success. The companion function is @JvmStatic so it can also be called without a plugin
 * instance.
 */
package com.vellara.driver.util.webview.plugin

import android.util.Log
import com.google.gson.Gson
import com.vellara.driver.bean.ResponseBean
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.ScopeHolder
import com.vellara.driver.webview.JsCallback
import com.vellara.driver.webview.JsMethod
import com.vellara.driver.webview.WebViewHolder

class ProcessForbiddenPlugin(webView: WebViewHolder) :
    JsMethod(webView) {

    companion object {
        val TAG =
            ProcessForbiddenPlugin::class.java.simpleName

        /** Shows the forbidden dialog for the page's {code, message}, then answers success. */
        @JvmStatic
        fun handleForbidden(action: String?, callbackContext: JsCallback) {
            Log.d(TAG, "para $action")

            val response =
                Gson().fromJson(action, ResponseBean::class.java)

            Log.d(
                TAG,
                response.toString()
            )

            val code = response.code
            // A missing message becomes an empty string before it is passed on; code is passed as
            // parsed.
            val message =
                response.message ?: ""

            CommonHelper.processForbidden(
                code,
                message
            )

            callbackContext.succeed(
                "success"
            )
        }
    }

    init {
        super.setMethod("processForbidden")
    }

    override fun exec(
        action: String?,
        callbackContext: JsCallback,
    ): Boolean {
        try {

            ScopeHolder.runOnMainThread { handleForbidden(action, callbackContext) }

        } catch (e: Exception) {
            callbackContext.fail(e.toString())
        }

        // true is returned even when the catch has reported fail.
        return true
    }

    fun onDestroy() {
        this.setWebView(null)
    }

}
