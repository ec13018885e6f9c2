/*
 * Handles the page's logout call: resets DriverManager, finishes the host activity when one is
 * held, and answers with an empty success string, or with the exception text if any step throws.
 */
package com.vellara.driver.util.webview.plugin

import android.app.Activity
import android.util.Log
import app.callbacks.LogFormatter
import com.vellara.driver.model.DriverManager
import com.vellara.driver.webview.JsCallback
import com.vellara.driver.webview.JsMethod
import com.vellara.driver.webview.WebViewHolder

class LogoutPlugin(
    var activity: Activity?,
    webView: WebViewHolder,
) :
    JsMethod(webView) {

    companion object {
        val TAG = LogoutPlugin::class.java.simpleName
    }

    init {
        super.setMethod("logout")
    }

    override fun exec(
        action: String?,
        callbackContext: JsCallback,
    ): Boolean {
        Log.d(TAG, LogFormatter.concat(action, "para "))

        try {

            DriverManager.reset()
            // Success is sent after finish(); a null activity skips finishing but still reports
            // success.
            activity?.finish()

            callbackContext.succeed(
                ""
            )

        } catch (e: Exception) {
            callbackContext.fail(e.toString())
        }

        return true
    }

    fun onDestroy() {
        this.activity = null
        this.setWebView(null)
    }
}
