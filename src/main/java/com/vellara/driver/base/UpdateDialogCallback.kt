/*
 * Function object that serves as the callback for two stages of the app update flow, chosen by
 * kind. Kind 0 receives the update dialog's button result as a string. Any other kind receives the
 * download outcome as a boolean. The host activity holds the dialogs and the download and install
 * methods. forceUpdate decides whether the user may back out and whether
 * DriverManager.orderSyncing is set.
 */
package com.vellara.driver.base

import android.Manifest
import android.content.Context
import android.view.View
import app.dialog.ToastDialog
import app.logging.Logs
import app.res.StringRes
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.ClickDebounce
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.VellaraUtils
import com.hjq.permissions.XXPermissions

class UpdateDialogCallback(
    val host: BaseDriverActivity,
    val forceUpdate: Boolean,
    val apkUrl: String,
    val apkName: String,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A value that is not a String throws here.
                val type = value as String
                // Declining closes the update dialog. For an optional update it also sets
                // orderSyncing. Any string other than negative or positive is ignored.
                if (type == "negative") {
                    host.messageDialog?.dismiss2()
                    if (!forceUpdate) {
                        DriverManager.orderSyncing = true
                    }
                } else if (type == "positive" && !ClickDebounce.isRapidClick()) {
                    // 点击确定按钮后触发
                    try {
                        // Notification permission is requested with no callback, so the download
                        // starts without waiting for the user's answer.
                        val request = XXPermissions.with(host)
                        request.permission(Manifest.permission.POST_NOTIFICATIONS)
                        request.request(null)
                        // 开始下载apk
                        host.downloadApk(apkUrl, apkName, forceUpdate)
                    } catch (e: Exception) {
                        Logs.logDebug("update apk error:$e")
                        VellaraUtils.reportError(e)
                    }
                }
            }
            else -> {
                // A value that is not a Boolean throws here.
                val finished = value as Boolean
                Logs.withTag("VersionUpdateDialog").log(3, "onFinished $finished")
                // On failure, the pending dialog is replaced by a retry dialog. Retry calls
                // downloadApk with the same URL, name and force flag.
                if (!finished) {
                    host.pendingDialog?.dismiss2()
                    val application: Context = VellaraDriverHelper.application
                    val appLabel = application.packageManager
                        .getApplicationLabel(application.applicationInfo).toString()
                    val version = host.getString(StringRes.download_fail, appLabel, "")
                    val retry = host.getString(StringRes.retry)
                    val dialog = ToastDialog(host, version, retry)
                    host.pendingDialog = dialog
                    dialog.titleVisibility = View.GONE
                    dialog.clickListener = View.OnClickListener { host.downloadApk(apkUrl, apkName, forceUpdate) }
                    dialog.canceledOnTouchOutside = false
                    dialog.show2()
                    val pending = host.pendingDialog
                    if (pending != null) {
                        // Cancelable only for optional updates; this is applied after the dialog
                        // is shown, and only when it holds an underlying dialog.
                        val cancelable = !forceUpdate
                        if (pending.dialog != null) {
                            pending.dialog.setCancelable(cancelable)
                        }
                    }
                } else {
                    // On success, the update dialog is closed and an install prompt is shown.
                    host.messageDialog?.dismiss2()
                    val tips = host.getString(StringRes.install_tips)
                    host.showInstallDialog(tips, forceUpdate, apkName) {
                        // "Later" declines an optional update, as the update dialog's cancel does.
                        if (!forceUpdate) DriverManager.orderSyncing = true
                    }
                }
            }
        }
    }
}
