package com.vellara.driver.viewmodel

import app.error.ErrorEvent
import app.logging.Logs
import app.network.ErrorHandlingObserver
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.bean.CancelPolicyBean
import com.vellara.driver.enums.PageState

/**
 * Handles the cancel-policy query and forwards the policy result and supplier phone to the view
 * model's flows.
 */
class CancelPolicyCallback(private val viewModel: DriverOrderViewModel) : ErrorHandlingObserver(viewModel) {

    override fun onSuccess(result: Any) {
        result as CancelPolicyBean
        Logs.logDebug("cancelPolicy success $result")
        if (result.code == 200) {
            viewModel.pageState.g(PageState.Success)
            // A missing code becomes 0 and a missing message becomes "", so every 200 reply emits
            // an event.
            val errorEvent = ErrorEvent(result.data?.code ?: 0, result.data?.msg ?: "")
            viewModel.cancelPolicyEvents.tryEmit(errorEvent)
            // Emits "" when no supplier phone is given.
            viewModel.supplierPhones.tryEmit(result.data?.supplierHeadPhone ?: "")
        } else {
            viewModel.pageState.g(PageState.Error)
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
        viewModel.pageState.g(PageState.Error)
        if (reason.isNotEmpty()) {
            val toast = ToastMessage(6)
            toast.message = reason
            toast.duration = 0
            ToastUtil.show(toast)
        }
    }
}
