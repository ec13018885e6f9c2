/*
 * Returns the app's version name to the page. exec reads it from PackageManager for the
 * application's own package, wraps it in a VersionBean, and sends the Gson JSON through succeed.
 */
package com.vellara.driver.util.webview.plugin

import android.content.pm.PackageManager
import android.util.Log
import com.google.gson.Gson
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.webview.JsCallback
import com.vellara.driver.webview.JsMethod
import com.vellara.driver.webview.WebViewHolder

class GetVersionNamePlugin(webView: WebViewHolder?) : JsMethod(webView) {

    companion object {
        val TAG = "GetVersionNamePlugin"
    }
    class VersionBean {
        var versionName: String? = ""

        override fun toString(): String {
            return "TokenBean(token=$versionName)"
        }
    }

    init {
        method = "getVersionName"
    }

    override fun exec(param: String?, callbackContext: JsCallback): Boolean {
        Log.d(TAG, "para $param")
        try {
            val bean = VersionBean()
            val context = VellaraDriverHelper.getApplication()
            var versionName = ""
            try {
                // A null versionName or a NameNotFoundException leaves the empty string, so the
                // page gets {"versionName":""} instead of a failure.
                versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            bean.versionName = versionName
            Log.d(TAG, "version $bean")
            val data = Gson().toJson(bean)
            Log.d(TAG, data)
            callbackContext.succeed(data)
        } catch (e: Exception) {
            // Only exceptions other than the package lookup, such as an error from Gson, reach
            // fail.
            callbackContext.fail(e.toString())
        }
        return true
    }

    fun onDestroy() {
        webView = null
    }
}
