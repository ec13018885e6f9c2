/*
 * Answers the page's requestLocationPermissions call. exec launches a main-dispatcher coroutine in
 * the host activity's lifecycle scope, waits for PermissionHelper's location permission result and
 * replies with succeed or fail. onDestroy drops the activity and web view references.
 */
package com.vellara.driver.util.webview.plugin

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import android.util.Log
import app.callbacks.LogFormatter
import com.vellara.driver.util.PermissionHelper
import com.vellara.driver.util.ScopeHolder
import com.vellara.driver.webview.JsCallback
import com.vellara.driver.webview.JsMethod
import com.vellara.driver.webview.WebViewHolder
import kotlinx.coroutines.Dispatchers

class RequestLocationPermissionsPlugin(var activity: FragmentActivity?, webView: WebViewHolder) :
    JsMethod(webView) {

    companion object {
        val TAG = RequestLocationPermissionsPlugin::class.java.simpleName

        //10s
        const val TIMEOUT = 10_000L
    }

    init {
        super.setMethod("requestLocationPermissions")
    }

    override fun exec(
        action: String?,
        callbackContext: JsCallback,
    ): Boolean {

        Log.d(TAG, LogFormatter.concat(action, "para "))

        // No activity means no request and no reply, though exec still returns true.
        activity?.let {
            try {

                ScopeHolder.launchInScope(
                    it.lifecycleScope,
                    Dispatchers.Main
                ) {

                    // give permission
                    if (PermissionHelper.requestLocationPermission(it)) {
                        // The reply is sent only after the permission request finishes, so the
                        // page's callback may fire well after exec has returned.
                        callbackContext.succeed("Permission success")
                    } else {
                        callbackContext.fail("Permission failed")
                    }
                }

            } catch (e: Exception) {
                callbackContext.fail(e.toString())
            }
        }

        return true
    }

    fun onDestroy() {
        this.activity = null
        this.setWebView(null)
    }
}
