/*
 * Web-page bridge method "changePwd": it opens the password change screen from the attached
 * activity and answers the page with an empty success string. The page gets that answer even when
 * no activity is attached and nothing opens.
 */
package com.vellara.driver.util.webview.plugin

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.vellara.driver.ui.login.ChangePwdActivity
import com.vellara.driver.webview.JsCallback
import com.vellara.driver.webview.JsMethod
import com.vellara.driver.webview.WebViewHolder

class ChangePwdPlugin(
    var activity: Activity?,
    webView: WebViewHolder
) : JsMethod(webView) {

    companion object {
        val TAG = "ChangePwdPlugin"
    }

    init {
        method = "changePwd"
    }

    override fun exec(para: String?, callbackContext: JsCallback): Boolean {
        Log.d(TAG,"para $para")
        try {
            activity?.run {
                startActivity(Intent(this, ChangePwdActivity::class.java))
            }
            callbackContext.succeed("")
        } catch (e: Exception) {
            callbackContext.fail(e.toString())
        }
        return true
    }

    /**
     * Both the activity and the web view references are dropped, so the plugin holds neither once
     * the page goes away.
     */
    fun onDestroy() {
        activity = null
        setWebView(null)
    }
}
