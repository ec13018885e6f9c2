/*
 * Web-page bridge method "notifyCancelSuccess": when the page reports a cancelled order, it shows
 * a success toast, stops the audio recording countdown and its service, then closes the activities
 * other than the main one as well as its own. The page is answered "success" only after all of
 * that runs. Each of the first two steps has its own try, so a failure in the toast or the service
 * stop doesn't keep the activities from closing.
 */
package com.vellara.driver.util.webview.plugin

import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.vellara.driver.service.AudioRecordManager
import com.vellara.driver.service.AudioRecordService
import com.vellara.driver.util.AppManager
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.webview.JsCallback
import com.vellara.driver.webview.JsMethod
import com.vellara.driver.webview.WebViewHolder
import com.vellara.driver.util.ToastMessage
import app.res.StringRes
import com.vellara.driver.util.ToastUtil

class CancelOrderPlugin(
    var activity: FragmentActivity?,
    webView: WebViewHolder
) : JsMethod(webView) {

    companion object {
        val TAG = "CancelOrderPlugin"
    }

    init {
        method = "notifyCancelSuccess"
    }

    override fun exec(para: String?, callbackContext: JsCallback): Boolean {
        Log.d(TAG,"para $para")
        try {
            // show toast
            val success = StringRes.success
            try {
                val string = VellaraDriverHelper.getApplication().getResources().getString(success)
                // The toast text comes from the success string resource; any failure while
                // building or showing the toast is swallowed.
                val toastMessage = ToastMessage(6)
                toastMessage.text = string
                toastMessage.duration = 0
                ToastUtil.show(toastMessage)
            } catch (e: Exception) {

            }
            // stop countdown
            AudioRecordManager.getInstance()
            try {
                // The shared timer field is cleared after the cancel, so later reads find no
                // countdown at all rather than a stopped one.
                AudioRecordManager.countDownTimer?.cancel()
                AudioRecordManager.countDownTimer = null
                VellaraDriverHelper.getApplication()
                    .stopService(Intent(VellaraDriverHelper.getApplication(), AudioRecordService::class.java))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // finish activities
            AppManager.lazyInstance.value.finishActivitiesExceptMain()
            // The hosting activity is finished explicitly, and the page is answered only after
            // both finishing calls return.
            activity?.finish()
            callbackContext.succeed("success")
        } catch (e: Exception) {
            // Only failures in the finishing steps or in the success callback reach this catch,
            // because the earlier steps catch their own errors.
            callbackContext.fail(e.toString())
        }
        return true
    }

    fun onDestroy() {
        setWebView(null)
    }
}
