/*
 * Passes a page request on to sendMerchantTransfer. A non-empty param is parsed as JSON with a
 * query field, that string is handed over, and the boolean result is mapped to succeed or fail. An
 * empty or null param instead shows a parameter-error toast while the activity is still present,
 * and fails the callback with that text. Any exception is also reported through fail, and exec
 * returns true on every path.
 */
package com.vellara.driver.util.webview.plugin

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.res.StringRes
import com.google.gson.Gson
import com.vellara.driver.util.WeChatApi
import com.vellara.driver.webview.JsCallback
import com.vellara.driver.webview.JsMethod
import com.vellara.driver.webview.WebViewHolder
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil

class WithdrawalPendingConfirm(var activity: AppCompatActivity?, webView: WebViewHolder) :
    JsMethod(webView) {
    init {
        method = "withdrawalPendingConfirm"
    }

    override fun exec(param: String?, callbackContext: JsCallback): Boolean {
        try {
            Log.d(TAG, "para $param")
            if (param?.isNotEmpty() == true) {
                val toSpeakParams = Gson().fromJson(
                    param,
                    Request::class.java
                )
                if (WeChatApi.sendMerchantTransfer(toSpeakParams.query)) {
                    callbackContext.succeed("success")
                } else {
                    callbackContext.fail("fail")
                }
            } else {
                // After onDestroy the activity is null, so toastStr is null, no toast appears and
                // fail receives null.
                val toastStr: String? = activity?.getString(StringRes.parameter_error)
                if (!toastStr.isNullOrEmpty()) {
                    ToastMessage(6).run {
                        message = toastStr
                        duration = 0
                        ToastUtil.show(this)
                    }
                }
                callbackContext.fail(toastStr)
            }
        } catch (e: Exception) {
            callbackContext.fail(e.toString())
        }

        return true
    }
    companion object {
        val TAG: String = WithdrawalPendingConfirm::class.java.simpleName
    }
    fun onDestroy() {
        this.setWebView(null)
        activity = null
    }
    class Request {
        val query: String = ""
    }
}
