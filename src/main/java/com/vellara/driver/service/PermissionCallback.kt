/*
 * Adapts XXPermissions callbacks to a CompletableDeferred<Boolean>. A full grant completes it with
 * true and then starts the location service. A partial grant or a denial completes it with false.
 * The mode value only changes how a denial is handled: mode 0 completes false silently, and any
 * other mode also shows the failure toast.
 */
package com.vellara.driver.service

import com.vellara.driver.util.VellaraDriverHelper
import kotlinx.coroutines.CompletableDeferred
import com.hjq.permissions.OnPermissionCallback
import permission.ui.PermissionStringIds
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil

class PermissionCallback(
    val deferred: CompletableDeferred<Boolean>,
    val mode: Int,
) : OnPermissionCallback {

    /**
     * granted is true only when every requested permission was granted. The deferred is completed
     * before the location service is started, and on failure the toast comes first.
     */
    override fun onGranted(permissions: List<String>, granted: Boolean) {
        when (mode) {
            0 -> {
                if (!granted) {
                    toast(PermissionStringIds.common_permission_fail_hint)
                    deferred.complete(false)
                } else {
                    deferred.complete(true)
                    ServiceController.startLocationService()
                }
            }

            else -> {
                if (!granted) {
                    toast(PermissionStringIds.common_permission_fail_hint)
                    deferred.complete(false)
                } else {
                    deferred.complete(true)
                    ServiceController.startLocationService()
                }
            }
        }
    }

    /**
     * Every denial completes false whatever permanentlyDenied says; mode only decides whether the
     * toast appears.
     */
    override fun onDenied(permissions: List<String>, permanentlyDenied: Boolean) {
        when (mode) {
            0 -> {
                deferred.complete(false)
            }

            else -> {
                toast(PermissionStringIds.common_permission_fail_hint)
                deferred.complete(false)
            }
        }
    }

    /**
     * Resolves resId against the application resources and hands the text to ToastUtil inside a
     * ToastMessage.
     */
    private fun toast(resId: Int) {
        try {
            val string = VellaraDriverHelper.application.resources.getString(resId)
            val message = ToastMessage(6)
            message.text = string
            message.duration = 0
            ToastUtil.show(message)
        } catch (e: Exception) {
            // a failing toast must not block the permission result
        }
    }
}
