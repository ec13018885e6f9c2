/*
 * Handles the reply to a verification-code request on the verification screen. Code 200 sets the
 * success page state and shows the server's message as a toast when it is present. Any other code
 * sets the error state with no toast, and a failure reason is logged and shown as a toast if it is
 * not empty.
 */
package com.vellara.driver.viewmodel

import app.logging.Logs
import app.network.ErrorHandlingObserver
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.bean.ResponseBean
import com.vellara.driver.enums.PageState

class GetVerifyCallback(private val viewModel: VerificationViewModel) : ErrorHandlingObserver<ResponseBean>(viewModel) {

    override fun onSuccess(result: ResponseBean) {
        result as ResponseBean
        Logs.logDebug("getVerify success")
        if (result.code == 200) {
            viewModel.pageState.setValue(PageState.Success)
            // On success the toast text comes from the server; if the message is empty, nothing is
            // shown.
            val msg = result.message
            if (!msg.isNullOrEmpty()) {
                val toast = ToastMessage(6)
                toast.message = msg
                toast.duration = 0
                ToastUtil.show(toast)
            }
        } else {
            viewModel.pageState.setValue(PageState.Error)
        }
    }

    override fun onFailed(reason: String) {
        viewModel.pageState.setValue(PageState.Error)
        Logs.logDebug("getVerify fail $reason")
        if (reason.isNotEmpty()) {
            val toast = ToastMessage(6)
            toast.message = reason
            toast.duration = 0
            ToastUtil.show(toast)
        }
    }
}
