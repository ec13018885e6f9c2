/*
 * Handles getWxAuth by launching a coroutine on ScopeHolder's scope with the main dispatcher and
 * running the auth step under a 30-second limit. exec returns true at once, without waiting for
 * that coroutine.
 */
package com.vellara.driver.util.webview.plugin

import android.util.Log
import com.vellara.driver.util.ScopeHolder
import com.vellara.driver.webview.JsCallback
import com.vellara.driver.webview.JsMethod
import com.vellara.driver.webview.WebViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class GetWxAuthPlugin(webView: WebViewHolder?) : JsMethod(webView) {

    companion object {
        /**
         * Limit in milliseconds passed to withTimeoutOrNull.
         */
        const val TIMEOUT = 30_000L
        val TAG = "GetWxAuthPlugin"
    }

    class WxAuthBean {
        var openid: String = ""
        var nickname: String = ""
        var unionid: String = ""

        override fun toString(): String {
            return "WxAuthBean(openid='$openid', nickname='$nickname', unionid='$unionid')"
        }
    }

    init {
        method = "getWxAuth"
    }

    override fun exec(param: String?, callbackContext: JsCallback): Boolean {
        Log.d(TAG, "para $param")
        try {
            ScopeHolder.getScope().launch(Dispatchers.Main) {
                val result = withTimeoutOrNull(TIMEOUT) {
                    "Done"// 占位结果，尚未获取微信授权
                }
                // withTimeoutOrNull yields null only when its block outlasts TIMEOUT, and then the
                // page is told "Time out" through fail.
                if (result == null) {
                    Log.d(TAG, " userInfo Time out")
                    callbackContext.fail("Time out")
                }
            }
        } catch (e: Exception) {
            // This catch only sees errors thrown while launching; exceptions inside the coroutine
            // go to the scope, not here.
            callbackContext.fail(e.toString())
        }
        return true
    }

    fun onDestroy() {
        webView = null
    }
}
