/*
 * Turns the driver statistics reply into display strings on DriverStatusViewModel, or else shows a
 * toast and signals loadFailed. onSuccess handles a reply the server returned, and code 200 is its
 * only success case. onFailed handles a request that produced no reply to read. Both failure paths
 * end the same way.
 */
package com.vellara.driver.viewmodel

import com.vellara.driver.bean.DriverDataStatisticsBean
import app.logging.Logs
import com.vellara.driver.util.ToastMessage
import app.network.ErrorHandlingObserver
import com.vellara.driver.util.ToastUtil
import java.math.BigDecimal

class DriverStatisticsCallback(private val viewModel: DriverStatusViewModel) :
    ErrorHandlingObserver<Any>(viewModel) {
    override fun onSuccess(result: Any) {
        // The cast throws ClassCastException if the observer is handed any other type.
        result as DriverDataStatisticsBean
        Logs.logDebug("getDriverDataStatistics success $result")
        if (result.code == 200) {
            // Missing data falls back to zero, so the view shows "0" instead of an empty text.
            viewModel.completeOrderCount.value = (result.data?.completeOrderNumber ?: 0).toString()
            viewModel.flowAmountText.value = (result.data?.driverFlowAmount ?: BigDecimal("0")).toString()
            // Counts above 99 are capped as text: 150 becomes "99", while 42 stays "42".
            val order = result.data?.dispatchedNumber ?: 0
            if (order > 99) {
                viewModel.dispatchedCount.value = "99"
            } else {
                viewModel.dispatchedCount.value = order.toString()
            }
        } else {
            val errorMessage = "获取今日营收失败：${result.message}"
            if (errorMessage.isNotEmpty()) {
                val toastMessage = ToastMessage(6)
                toastMessage.text = errorMessage
                toastMessage.duration = 0
                ToastUtil.show(toastMessage)
            }
            viewModel.loadFailed.tryEmit(true)
        }
    }

    override fun onFailed(errorMsg: String) {
        Logs.logDebug("getDriverDataStatistics onFailed $errorMsg")
        val errorMessage = "获取今日营收失败：${errorMsg}"
        if (errorMessage.isNotEmpty()) {
            val toastMessage = ToastMessage(6)
            toastMessage.text = errorMessage
            toastMessage.duration = 0
            ToastUtil.show(toastMessage)
        }
        viewModel.loadFailed.tryEmit(true)
    }
}
