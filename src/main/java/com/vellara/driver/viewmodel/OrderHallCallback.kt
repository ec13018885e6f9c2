/*
 * Receives order-hall detail replies for two view models, chosen by kind. With kind 0, a code-200
 * reply goes to OrderHallViewModel.orderDetailFlow. Any other kind sends it to
 * OrderHallViewModel2.orderEventFlow. A non-200 reply logs the request params and toasts the
 * server message, and a failure only toasts.
 */
package com.vellara.driver.viewmodel

import app.logging.Logs
import app.network.ErrorHandlingObserver
import com.vellara.driver.bean.OrderHallBean
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil

/**
 * target must be the view model type that matches kind, or the cast on success throws
 * ClassCastException.
 */
class OrderHallCallback(
    private val target: BaseViewModel,
    private val params: LinkedHashMap<*, *>,
    private val kind: Int,
) : ErrorHandlingObserver<OrderHallBean>(
    target,
) {

    override fun onSuccess(data: OrderHallBean) {
        when (kind) {
            0 -> {
                val success = data as OrderHallBean
                Logs.logDebug("getOrderHallDetail success $data")
                // Only a code-200 reply reaches the flow; the cast to OrderHallViewModel fails if
                // kind 0 was paired with another target.
                if (success.code == 200) {
                    (target as OrderHallViewModel).orderDetailFlow.tryEmit(success)
                } else {
                    Logs.logValue(params)
                    val message = success.message
                    if (!message.isNullOrEmpty()) {
                        val toast = ToastMessage(6)
                        toast.text = message
                        toast.duration = 0
                        ToastUtil.show(toast)
                    }
                }

            }

            else -> {
                val success = data as OrderHallBean
                Logs.logDebug("getOrderHallDetail success $data")
                // Same handling as kind 0, but it emits into OrderHallViewModel2's orderEventFlow.
                if (success.code == 200) {
                    (target as OrderHallViewModel2).orderEventFlow.tryEmit(success)
                } else {
                    Logs.logValue(params)
                    val message = success.message
                    if (!message.isNullOrEmpty()) {
                        val toast = ToastMessage(6)
                        toast.text = message
                        toast.duration = 0
                        ToastUtil.show(toast)
                    }
                }
            }
        }

    }

    /**
     * Both kinds handle failure identically, with no flow emission or state reset, so the screen
     * keeps its last data.
     */
    override fun onFailed(message: String) {
        when (kind) {
            0 -> {
                if (!message.isNullOrEmpty()) {
                    val toast = ToastMessage(6)
                    toast.text = message
                    toast.duration = 0
                    ToastUtil.show(toast)
                }
            }
            else -> {
                if (!message.isNullOrEmpty()) {
                    val toast = ToastMessage(6)
                    toast.text = message
                    toast.duration = 0
                    ToastUtil.show(toast)
                }
            }
        }

    }

}
