/*
 * Lets the page close its host screen. exec finishes the stored activity, if there is one, and
 * then answers succeed with an empty string.
 */
package com.vellara.driver.util.webview.plugin

import android.app.Activity
import android.util.Log
import com.vellara.driver.webview.JsCallback
import com.vellara.driver.webview.JsMethod
import com.vellara.driver.webview.WebViewHolder

class GotoHomePlugin(activity: Activity?, webView: WebViewHolder?) : JsMethod(webView) {

    companion object {
        val TAG = "GotoHomePlugin"
    }

    var activity: Activity? = null

    init {
        this.activity = activity
        method = "gotoHome"
    }

    override fun exec(param: String?, callbackContext: JsCallback): Boolean {
        Log.d(TAG, "para $param")
        try {
            // With no activity, as after onDestroy, nothing is finished but the page still gets
            // succeed.
            activity?.finish()
            callbackContext.succeed("")
        } catch (e: Exception) {
            callbackContext.fail(e.toString())
        }
        return true
    }

    fun onDestroy() {
        activity = null
        webView = null
    }
}
