/*
 * Handles the server's reply to a cancel-policy query. With code 200 it publishes the policy's
 * code and message as one pair on cancelPolicyEvent and the supplier phone on phoneNumber. Any
 * other code, or a failure, sets the error page state and shows a non-empty message as a toast.
 */
package com.vellara.driver.viewmodel

import app.logging.Logs
import app.network.ErrorHandlingObserver
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.bean.CancelPolicyBean
import com.vellara.driver.enums.PageState

class CancelPolicyCallback(private val viewModel: DriverOrderViewModel) : ErrorHandlingObserver<CancelPolicyBean>(viewModel) {

    override fun onSuccess(result: CancelPolicyBean) {
        result as CancelPolicyBean
        Logs.logDebug("cancelPolicy success $result")
        if (result.code == 200) {
            viewModel.pageState.setValue(PageState.Success)
            // A null data still emits the pair (0, "") and an empty phone, so collectors get both
            // events on every 200 reply.
            val errorEvent = Pair(result.data?.code ?: 0, result.data?.msg ?: "")
            viewModel.cancelPolicyEvent.tryEmit(errorEvent)
            viewModel.phoneNumber.tryEmit(result.data?.supplierHeadPhone ?: "")
        } else {
            viewModel.pageState.setValue(PageState.Error)
            val msg = result.message
            if (!msg.isNullOrEmpty()) {
                val toast = ToastMessage(6)
                toast.message = msg
                toast.duration = 0
                ToastUtil.show(toast)
            }
        }
    }

    override fun onFailed(reason: String) {
        viewModel.pageState.setValue(PageState.Error)
        if (reason.isNotEmpty()) {
            val toast = ToastMessage(6)
            toast.message = reason
            toast.duration = 0
            ToastUtil.show(toast)
        }
    }
}
