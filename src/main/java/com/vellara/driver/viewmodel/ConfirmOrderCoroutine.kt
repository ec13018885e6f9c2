/*
 * Confirms the current order as a suspending call, and only once recording has started with
 * permission. If that start fails, a short toast shows the permission failure hint and nothing is
 * sent. Otherwise it waits for the driver state and the order id from their flows. It then builds
 * a map with the driver id, order id, CONFIRM status and coordinates, and launches an ApiCallTask2
 * whose answer goes to ApiResultCallback.
 */
package com.vellara.driver.viewmodel

import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.vellara.driver.enums.OrderState
import com.vellara.driver.model.ApiCallTask2
import com.vellara.driver.model.BusinessModel
import com.vellara.driver.model.DriverManager
import com.vellara.driver.service.ServiceController
import com.vellara.driver.util.VellaraDriverHelper
import app.util.AppUtils
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil
import permission.ui.PermissionStringIds
import kotlinx.coroutines.flow.first

// 协程实现
class ConfirmOrderCoroutine(
    private val activity: FragmentActivity,
    private val viewModel: OrderHallViewModel
) {
    suspend operator fun invoke() {
        if (!ServiceController.startRecordWithPermission(activity)) {
            // Any exception while building or showing the toast is swallowed, so the early return
            // still happens.
            try {
                val errorText = VellaraDriverHelper.getApplication().resources.getString(
                    PermissionStringIds.common_permission_fail_hint
                )
                val toastBean = ToastMessage(6).apply {
                    message = errorText
                    duration = Toast.LENGTH_SHORT
                }
                ToastUtil.show(toastBean)
            } catch (e: Exception) {
            }
            return
        }
        // first() suspends until the flow has a value, so the confirm waits for a known driver
        // state.
        val locationBeanX = DriverManager.driverState.first()
        Log.d("o", locationBeanX.toString())
        val orderId = viewModel.orderIdFlow.first()
        Log.d("o", orderId.toString())
        // The flow is read a second time, and this value, not orderId, is the one sent in the
        // request.
        val orderIdX = viewModel.orderIdFlow.first()
        val targeStatus = OrderState.CONFIRM.toString()
        // With no location, both coordinates are sent as empty strings.
        val longitude = locationBeanX?.longitude ?: ""
        val latitude = locationBeanX?.latitude ?: ""
        val map = mutableMapOf<String, Any?>().apply {
            // If driverInfo, driver or driverId is null, toString() sends the text "null" as the
            // id.
            put("driverId", DriverManager.driverInfo.value?.driver?.driverId.toString())
            put("userOrderId", orderIdX)
            put("orderStatus", targeStatus)
            put("longitude", longitude)
            put("latitude", latitude)
        }
        AppUtils.launchInScope(
            ApiCallTask2(BusinessModel.serviceLazy, map, ApiResultCallback(viewModel, 0), 1)
        )
    }
}
