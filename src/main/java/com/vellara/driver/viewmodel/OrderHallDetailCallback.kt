/*
 * Receives the order hall detail for one driver order and publishes it on the view model's
 * orderStatusEvents. On code 200 the returned data is emitted. On any other code or on failure,
 * the last replayed value is emitted again so collectors get the previous state back, and a
 * non-empty message is toasted. Page state is changed only when showLoading is true.
 */
package com.vellara.driver.viewmodel

import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.util.VellaraUtils
import app.logging.Logs
import com.vellara.driver.util.ToastMessage
import app.network.ErrorHandlingObserver
import com.vellara.driver.util.ToastUtil

class OrderHallDetailCallback(
    val viewModel: DriverOrderViewModel,
    val showLoading: Boolean,
    val driverOrderId: Long,
    val params: LinkedHashMap<*, *>,
) : ErrorHandlingObserver<DriverOrderBean>(viewModel) {

    override fun onFailed(errorMessage: String) {
        if (showLoading) {
            viewModel.pageState.value = PageState.Error
        }
        VellaraUtils.logInfo(
            "orderProcess",
            "K0",
            "driverOrderId：$driverOrderId==>getOrderHallDetail--onFailed：$errorMessage"
        )
        // replayCache.lastOrNull() is null when nothing has been emitted yet, so in that case null
        // is what gets emitted.
        viewModel.orderStatusEvents.tryEmit(
            viewModel.orderStatusEvents.replayCache.lastOrNull())
        if (errorMessage.isNotEmpty()) {
            showToast(errorMessage)
        }
    }

    override fun onSuccess(result: DriverOrderBean) {
        Logs.logDebug("getOrderHallDetail success $result")
        if (showLoading) {
            // Success is set before the code is checked, so a non-200 code still leaves the page
            // in Success.
            viewModel.pageState.value = PageState.Success
        }

        VellaraUtils.logInfo(
            "orderProcess",
            "K0",
            "driverOrderId：$driverOrderId==>getOrderHallDetail：$result"
        )
        when (result.code) {
            200 -> {
                viewModel.orderStatusEvents.tryEmit(result.data)
            }
            else -> {
                viewModel.orderStatusEvents.tryEmit(
                    viewModel.orderStatusEvents.replayCache.lastOrNull()
                )
                // Request params are logged only for non-200 codes, to trace which request was
                // rejected.
                Logs.logValue(params)
                var msg = result.message
                if (!msg.isNullOrEmpty()) {
                    showToast(msg)
                }
            }
        }
    }

    private fun showToast(text: String) {
        val toast = ToastMessage(6)
        toast.text = text
        toast.duration = 0
        ToastUtil.show(toast)
    }
}
