/*
 * Handles each grab-result poll made by LockCountDownTimer. Clearing pending on every outcome lets
 * the next odd tick poll again.
 */
package com.vellara.driver.viewmodel

import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.enums.PageState
import app.logging.Logs
import com.vellara.driver.util.ToastMessage
import app.network.ErrorHandlingObserver
import com.vellara.driver.util.ToastUtil

class OrderHallDetailCallback2(private val viewModel: DriverOrderViewModel) :
    ErrorHandlingObserver<DriverOrderBean>(viewModel) {
    override fun onSuccess(result: DriverOrderBean) {
        viewModel.pending = false
        Logs.logDebug("getOrderHallDetail success " + result)
        // Code 200 settles the order: cancelling the timer stops further polls and its onFinish,
        // and then the order is stored and a page event is emitted.
        if (result.code == 200) {
            viewModel.grabSuccess.tryEmit(false)
            val data = result.data
            viewModel.orderEvents.tryEmit(data)
            viewModel.countDownTimer?.cancel()
            viewModel.pageState.value = PageState.Success
            viewModel.currentOrder = result.data
            viewModel.pageEvents.tryEmit(true)
        } else {
            // Code 11001 ends the grab as failed and shows the server's message; any other code
            // changes nothing, so polling goes on until the timer ends.
            if (result.code == 11001) {
                viewModel.grabSuccess.tryEmit(false)
                viewModel.countDownTimer?.cancel()
                viewModel.pageState.value = PageState.Finish
                val err = result.message
                if (err?.isNotEmpty() == true) {
                    val toastMessage = ToastMessage(6)
                    toastMessage.text = err
                    toastMessage.duration = 0
                    ToastUtil.show(toastMessage)
                }
                viewModel.grabFailed.tryEmit(true)
            }
        }
    }

    /**
     * A transport error only frees the next tick to retry.
     */
    override fun onFailed(errorMsg: String) {
        viewModel.pending = false
    }
}
