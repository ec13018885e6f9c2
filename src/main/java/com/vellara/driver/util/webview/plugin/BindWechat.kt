/*
 * Web-page bridge method "bindWechat": a call sends a WeChat auth request, then collects the auth
 * code flow within the activity's lifecycle. Each non-empty code is reported to the page as JSON.
 * The collecting job is stored, so a later call replaces the earlier one.
 */
package com.vellara.driver.util.webview.plugin

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.Gson
import com.vellara.driver.util.WeChatApi
import com.vellara.driver.webview.JsCallback
import com.vellara.driver.webview.JsMethod
import com.vellara.driver.webview.WebViewHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import app.logging.Logs

class BindWechat(
    var activity: AppCompatActivity?,
    webView: WebViewHolder
) : JsMethod(webView) {

    companion object {
        val TAG = "BindWechat"
    }

    private var authJob: Job? = null

    init {
        method = "bindWechat"
    }

    override fun exec(para: String?, callbackContext: JsCallback): Boolean {
        try {
            Log.d(TAG, "para $para")
            // With no activity attached, nothing is sent and no callback fires, yet exec still
            // returns true.
            activity?.also { activity ->
                // send oauth request
                WeChatApi.sendAuthRequest()
                // Cancelling the previous job stops repeated calls from leaving several collectors
                // running, each of which would answer the page.
                authJob?.cancel()
                authJob = activity.lifecycleScope.launch {
                    // Collects until the page is destroyed: the code comes while WeChat covers the
                    // page, and a collection restarted on return would drop it (drop(1)).
                    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        WeChatApi.authCodeState.drop(1).collect {
                            Logs.withTag(TAG).log(3, "wechat code：" + it)
                            // Null and empty codes are ignored; a code "abc" reaches the page as
                            // {"code":"abc"}.
                            if (it != null) {
                                if (it.isNotEmpty()) {
                                    val map = mapOf("code" to it)
                                    val result = Gson().toJson(map)
                                    callbackContext.succeed(result.toString())
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            callbackContext.fail(e.toString())
        }
        return true
    }

    /**
     * Only the web view is detached; the activity reference stays set.
     */
    fun onDestroy() {
        setWebView(null)
    }
}
