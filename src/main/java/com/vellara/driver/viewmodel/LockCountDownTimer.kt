/*
 * Counts down the grab lock on DriverOrderViewModel in one-second ticks, publishing the seconds
 * left and polling the grab result. The pending flag allows one query at a time. It is set here
 * and cleared by OrderHallDetailCallback2 on success or failure, and that callback also cancels
 * this timer once the order is settled.
 */
package com.vellara.driver.viewmodel

import android.os.CountDownTimer
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.BusinessModel
import com.vellara.driver.util.VellaraDriverHelper
import app.logging.Logs
import com.vellara.driver.util.ToastMessage
import app.res.StringRes
import com.vellara.driver.util.ToastUtil

class LockCountDownTimer(
    private val viewModel: DriverOrderViewModel,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division floors the value: 7400 ms left gives 7, an odd number, so this tick may
        // poll.
        val secondsLeft = (millisUntilFinished / 1000).toInt()
        viewModel.remainingSeconds.tryEmit(secondsLeft)
        Logs.logDebug(
            "lockCountDownTimer：secondsLeft-->"
                    + secondsLeft
                    + "  isQueryStatusOfGrabbing-->"
        )
        // Query the order state on every other tick while no query is running
        if ((secondsLeft % 2 == 1) && !viewModel.pending) {
            val userOrderId = viewModel.userOrderIdFlow.value.toString()
            viewModel.pending = true
            BusinessModel.serviceLazy.fetchGrabResult(
                userOrderId,
                OrderHallDetailCallback2(viewModel)
            )
        }
    }

    override fun onFinish() {
        // The timeout toast appears only if grabSuccess is still true when time runs out; either
        // way the page returns to Success.
        if (viewModel.grabSuccess.value == true) {
            val errorMessage = VellaraDriverHelper.getApplication()
                .getString(StringRes.net_error_timeout)
            if (errorMessage.isNotEmpty()) {
                val toastMessage = ToastMessage(6)
                toastMessage.text = errorMessage
                toastMessage.duration = 0
                ToastUtil.show(toastMessage)
            }
        }
        viewModel.pageState.value = PageState.Success
        viewModel.grabSuccess.tryEmit(false)
    }
}
