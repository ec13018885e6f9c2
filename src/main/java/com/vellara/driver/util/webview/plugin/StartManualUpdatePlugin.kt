/*
 * Lets the page trigger a manual app-version check. exec debounces rapid repeated calls, then
 * launches checkAppVersion on the main dispatcher within the activity's lifecycle scope. The page
 * gets an empty success at once, before the check runs, and only a synchronous exception is
 * reported as a failure. onDestroy drops the activity and web view, after which exec returns true
 * without doing anything.
 */
package com.vellara.driver.util.webview.plugin

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.vellara.driver.base.BaseDriverActivity as BaseActivity
import com.vellara.driver.util.ClickDebounce
import com.vellara.driver.util.ScopeHolder
import com.vellara.driver.webview.JsCallback
import com.vellara.driver.webview.JsMethod
import com.vellara.driver.webview.WebViewHolder
import kotlinx.coroutines.Dispatchers

class StartManualUpdatePlugin(var activity: FragmentActivity?, webView: WebViewHolder) :
    JsMethod(webView) {
    init {
        method = "startManualUpdate"
    }

    override fun exec(param: String?, callbackContext: JsCallback): Boolean {
        Log.d(TAG, "para $param")
        // With no activity there is no scope to launch in, so the call returns without answering
        // the callback.
        val activity = activity ?: return true
        try {
            if (!ClickDebounce.isRapidClick()) {
                ScopeHolder.launchInScope(activity.lifecycleScope, Dispatchers.Main) {
                    // reads the current property, which may have been cleared by onDestroy
                    (this@StartManualUpdatePlugin.activity as BaseActivity).checkAppVersion(true, skipAllowed = false)
                }
            }
            callbackContext.succeed("")
        } catch (e: Exception) {
            callbackContext.fail(e.toString())
        }

        return true
    }
    companion object {
        val TAG: String = StartManualUpdatePlugin::class.java.simpleName
    }
    fun onDestroy() {
        this.activity = null
        this.setWebView(null)
    }
}
