/*
 * Handles the reply to setting the driver's service time on DriverStatusViewModel. A 200 code
 * marks the page Success and refreshes orders. Any other code, like a failed request, marks the
 * page Error, toasts a non-empty message and resets startDate and endDate to DriverManager's
 * current service times.
 */
package com.vellara.driver.viewmodel

import app.logging.Logs
import com.vellara.driver.util.ToastMessage
import app.network.ErrorHandlingObserver
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.bean.ResponseBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager

class ServiceTimeCallback(val viewModel: DriverStatusViewModel) : ErrorHandlingObserver<ResponseBean>(viewModel) {
    override fun onSuccess(result: ResponseBean) {
        Logs.logDebug("setDriverServiceTime success $result")
        if (result.code == 200) {
            viewModel.pageState.value = PageState.Success
            viewModel.refreshOrders(false)
        } else {
            viewModel.pageState.value = PageState.Error
            if (!result.message.isNullOrEmpty()) {
                ToastUtil.show(ToastMessage(6).apply {
                    text = result.message
                    duration = 0
                })
            }

            // 重置为原始值
            viewModel.startDate.value = DriverManager.serviceStartTime.value
            viewModel.endDate.value = DriverManager.serviceEndTime.value
        }
    }

    override fun onFailed(message: String) {
        viewModel.pageState.value = PageState.Error
        if (message != null && message.isNotEmpty()) {
            ToastUtil.show(ToastMessage(6).apply {
                text = message
                duration = 0
            })
        }
        // This is the same rollback as the non-200 branch, so the view shows the stored times
        // again.
        viewModel.startDate.value = DriverManager.serviceStartTime.value
        viewModel.endDate.value = DriverManager.serviceEndTime.value
    }
}
