/*
 * Passes the invitation activity detail to DriverStatusViewModel on a 200 reply and reports errors
 * by toast.
 */
package com.vellara.driver.viewmodel

import com.vellara.driver.bean.InvitationActivityDetailBean
import app.logging.Logs
import com.vellara.driver.util.ToastMessage
import app.network.ErrorHandlingObserver
import com.vellara.driver.util.ToastUtil

class InvitationDetailCallback(
    private val viewModel: DriverStatusViewModel
) : ErrorHandlingObserver<Any>(viewModel) {

    override fun onSuccess(result: Any) {
        val response = result as InvitationActivityDetailBean
        Logs.logDebug("getInvitationActivityDetail success $response")
        if (response.code == 200) {
            // data may be null here; it is emitted as is.
            viewModel.invitationDetail.tryEmit(response.data)
        } else {
            // A non-200 reply only toasts its message, when there is one, and does not emit
            // loadFailed, unlike onFailed.
            val errorMessage = response.message
            if (errorMessage?.isNotEmpty() == true) {
                val toastMessage = ToastMessage(6)
                toastMessage.text = errorMessage
                toastMessage.duration = 0
                ToastUtil.show(toastMessage)
            }
        }
    }

    override fun onFailed(errorMsg: String) {
        // An empty error text skips the toast, but loadFailed is still emitted.
        if (errorMsg.isNotEmpty()) {
            val toastMessage = ToastMessage(6)
            toastMessage.text = errorMsg
            toastMessage.duration = 0
            ToastUtil.show(toastMessage)
        }
        viewModel.loadFailed.tryEmit(true)
    }
}
