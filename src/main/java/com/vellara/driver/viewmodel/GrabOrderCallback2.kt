/*
 * Handles the grab-order response for DriverOrderViewModel. A 200 code emits the countdown and
 * grabSuccess, then restarts the lock timer for that many seconds. A rejection sets Error, toasts
 * the message and emits grabFailed.
 */
package com.vellara.driver.viewmodel

import com.vellara.driver.bean.GrabOrderResponse
import com.vellara.driver.enums.PageState
import app.logging.Logs
import app.network.ErrorHandlingObserver
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.util.ToastMessage

class GrabOrderCallback2(
    private val viewModel: DriverOrderViewModel
) : ErrorHandlingObserver<GrabOrderResponse>(viewModel) {
    /**
     * A failed request sets Error and toasts but, unlike a rejection, does not emit grabFailed.
     */
    override fun onFailed(errorMessage: String) {
        viewModel.pageState.setValue(PageState.Error)
        if (errorMessage.isNotEmpty()) {
            ToastUtil.show(ToastMessage(6).apply {
                message = errorMessage
                duration = 0
            })
        }
    }

    override fun onSuccess(result: GrabOrderResponse) {
        Logs.logDebug("grabOrder success $result")
        if (result.code == 200) {
            viewModel.countdownSeconds.tryEmit(result.data?.countdownSeconds ?: 0)
            viewModel.grabSuccess.tryEmit(true)
            // The previous timer is cancelled first so that only one LockCountDownTimer runs.
            viewModel.countDownTimer?.cancel()
            viewModel.countDownTimer = null
            // The length is read back from countdownSeconds.value and turned into milliseconds, so
            // 45 seconds gives 45000L; missing data gives 0.
            viewModel.countDownTimer = LockCountDownTimer(
                viewModel,
                viewModel.countdownSeconds.value.toLong() * 1000L
            )
            viewModel.countDownTimer?.start()
        } else {
            viewModel.pageState.setValue(PageState.Error)
            val errMsg = result.message
            if (!errMsg.isNullOrEmpty()) {
                ToastUtil.show(ToastMessage(6).apply {
                    message = errMsg
                    duration = 0
                })
            }
            viewModel.grabFailed.tryEmit(true)
        }
    }
}
