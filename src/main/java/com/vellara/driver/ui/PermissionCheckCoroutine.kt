/*
 * Asks ServiceController to start recording with a permission check. When that reports failure, it
 * shows a toast with the permission failure text from the application resources.
 */
package com.vellara.driver.ui

import com.vellara.driver.service.ServiceController
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.ToastMessage
import permission.ui.PermissionStringIds
import com.vellara.driver.util.ToastUtil

/**
 * 权限检测协程
 *
 * 权限校验失败时显示 Toast 提示
 */
suspend fun permissionCheckCoroutine(activity: GrabRealTimeOrderActivity) {
    val hasPermission = ServiceController.startRecordWithPermission(activity)
    if (!hasPermission) {
        val resId = PermissionStringIds.common_permission_fail_hint
        // Any exception while reading the text or showing the toast is swallowed, so the coroutine
        // still completes normally.
        try {
            val msg = VellaraDriverHelper.application.resources.getString(resId)
            val toast = ToastMessage(6)
            toast.message = msg
            toast.duration = 0
            ToastUtil.show(toast)
        } catch (e: Exception) {
            // 提示失败时忽略
        }
    }
}
