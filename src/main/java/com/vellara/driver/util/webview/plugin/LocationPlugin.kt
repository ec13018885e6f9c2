/*
 * Answers the web page's getLocation call with the driver's status as JSON. exec launches a
 * coroutine on the main dispatcher in the activity's lifecycle scope. It first needs
 * ServiceController to start recording with permission. It then waits up to TIMEOUT for the first
 * DriverManager.driverState value and passes it to the callback, or fails on refusal or timeout.
 * onDestroy drops the activity and web view references.
 */
package com.vellara.driver.util.webview.plugin

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.callbacks.LogFormatter
import com.google.gson.Gson
import com.vellara.driver.model.DriverManager
import com.vellara.driver.service.ServiceController
import com.vellara.driver.util.ScopeHolder
import com.vellara.driver.webview.JsCallback
import com.vellara.driver.webview.JsMethod
import com.vellara.driver.webview.WebViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

class LocationPlugin(var activity: FragmentActivity?, webView: WebViewHolder) :
    JsMethod(webView) {

    companion object {
        val TAG =
            LocationPlugin::class.java.simpleName

        //10s
        const val TIMEOUT = 10_000L
    }

    init {
        super.setMethod("getLocation")
    }

    override fun exec(
        action: String?,
        callbackContext: JsCallback,
    ): Boolean {

        Log.d(TAG, LogFormatter.concat(action, "para "))

        // With a null activity nothing is launched and no callback is sent, yet exec still returns
        // true.
        activity?.let {
            try {

                ScopeHolder.launchInScope(
                    it.lifecycleScope,
                    Dispatchers.Main
                ) {

                    // give permission
                    // if start record success, get status
                    if (!ServiceController.startRecordWithPermission(it)) {
                        callbackContext.fail("Permission failed")
                        // Returning here keeps the status read from running when recording could
                        // not be started.
                        return@launchInScope
                    }

                    // The block ends with the non-null "Done", so a null result means 10_000 ms
                    // (10 s) passed before driverState gave a value.
                    withTimeoutOrNull(TIMEOUT) {

                        // first() suspends until the flow yields a value, then stops collecting.
                        val driverStatus = DriverManager.driverState.first()

                        val value = Gson().toJson(
                            driverStatus
                        )

                        Log.d(GetTokenPlugin.TAG, value)

                        callbackContext.succeed(
                            value
                        )

                        "Done"
                    } ?: run {

                        callbackContext.fail("Time out")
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
