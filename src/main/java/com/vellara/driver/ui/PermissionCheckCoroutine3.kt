/*
 * Starts recording through the service controller, which checks permissions, and shows a
 * permission-failure toast when it reports that recording did not start.
 */
package com.vellara.driver.ui

import com.vellara.driver.service.ServiceController
import com.vellara.driver.util.VellaraDriverHelper
import permission.ui.PermissionStringIds
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil

suspend fun GrabOrderActivity.checkPermission() {
    // A false result means recording did not start, and no retry is made.
    val started = ServiceController.startRecordWithPermission(this)
    if (!started) {
        try {
            val msg = VellaraDriverHelper.getApplication().getResources()
                .getString(PermissionStringIds.common_permission_fail_hint)
            ToastUtil.show(ToastMessage(6).apply {
                message = msg
                duration = 0
            })
        } catch (e: Exception) {
            // A failed toast is ignored
        }
    }
}
