/*
 * Routes the reply to a driver order-cancel request to one of two callbacks. Code 200 passes the
 * data's risk-control status, or null when there is no data, to onSuccessCallback. Other codes and
 * failed requests toast a non-empty message and pass it to onFailureCallback.
 */
package com.vellara.driver.viewmodel

import app.logging.Logs
import com.vellara.driver.util.ToastMessage
import app.network.ErrorHandlingObserver
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.bean.DriverCancelOrderBean

class AbandonOrderCallback(val onSuccessCallback: (String?) -> Unit, val onFailureCallback: (String?) -> Unit) : ErrorHandlingObserver<DriverCancelOrderBean>(null) {
    override fun onSuccess(result: DriverCancelOrderBean) {
        Logs.logDebug("abandonOrder success ${result}")

        if (result.code == 200) {
            if (result.data !== null) {
                onSuccessCallback.invoke(result.data!!.riskControlStatus)
            } else {
                onSuccessCallback.invoke(null)
            }
        } else {
            if (!result.message.isNullOrEmpty()) {
                ToastUtil.show(ToastMessage(6).apply {
                    text = result.message
                    duration = 0
                })
            }
            onFailureCallback.invoke(result.message)
        }
    }

    /**
     * Unlike the non-200 branch of onSuccess, the failure callback runs here before the toast is
     * shown.
     */
    override fun onFailed(message: String) {
        onFailureCallback.invoke(message)
        if ((message != null) && message.isNotEmpty()) {
            ToastUtil.show(ToastMessage(6).apply {
                text = message
                duration = 0
            })
        }
    }
}
