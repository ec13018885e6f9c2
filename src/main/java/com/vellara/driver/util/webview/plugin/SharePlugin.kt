/*
 * Exposes a page-callable method that parses a JSON share request and, when it carries a URL,
 * opens the system share chooser with the title and URL as plain text. exec receives the raw param
 * string. The activity held here is its only context, so once onDestroy nulls it, calls still
 * parse the JSON but show nothing. Parse errors go back to the page through callbackContext.fail.
 */
package com.vellara.driver.util.webview.plugin

import android.app.Activity
import android.content.Intent
import android.util.Log
import app.res.StringRes
import com.google.gson.Gson
import com.vellara.driver.bean.ShareDataBean
import com.vellara.driver.webview.JsCallback
import com.vellara.driver.webview.JsMethod
import com.vellara.driver.webview.WebViewHolder
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil

class SharePlugin(var activity: Activity?, webView: WebViewHolder) : JsMethod(webView) {
    init {
        method = "shareWithNative"
    }

    override fun exec(param: String?, callbackContext: JsCallback): Boolean {
        Log.d(TAG, "para $param")
        try {
            // Gson returns null for a null or empty param, so the first field read on dataBean
            // then throws and ends in the catch as a failure.
            val dataBean = Gson().fromJson(param, ShareDataBean::class.java)
            val title = dataBean.shareTitle
            val content = dataBean.shareContent
            val shareImg = dataBean.shareImg
            val url = dataBean.url

            val activity = this.activity
            if (activity != null) {
                if (!url.isNullOrEmpty()) {
                    val it = Intent()
                    it.action = Intent.ACTION_SEND
                    // The shared text is the title and URL on separate lines, e.g. title "Trip"
                    // and url "x" give "Trip\nx".
                    it.putExtra(Intent.EXTRA_TEXT, "$title\n$url")
                    it.type = "text/plain"
                    activity.startActivity(Intent.createChooser(it, null))
                } else {
                    val toastStr = activity.getString(StringRes.share_url_is_empty)
                    if (toastStr.isNotEmpty()) {
                        ToastMessage(6).run {
                            message = toastStr
                            duration = 0
                            ToastUtil.show(this)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            callbackContext.fail(e.toString())
        }
        // Returns true on every path, including after a failure.
        return true
    }

    companion object {
        val TAG: String = SharePlugin::class.java.simpleName
    }

    fun onDestroy() {
        this.activity = null
        this.setWebView(null)
    }
}
