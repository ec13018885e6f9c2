/*
 * Handles the payment state response. A code of 200 passes the data's status, which may be null,
 * to the callback. Any other code, or a failed request, only shows a toast with the message.
 */
package com.vellara.driver.viewmodel

import com.vellara.driver.bean.OrderPayStateBean
import com.vellara.driver.network.ResponseCallback
import com.vellara.driver.util.ToastUtil
import com.orhanobut.logger.Logger

class PaymentResultCallback(viewModel: BaseViewModel, private val callBack: (status: String?)-> Unit) : ResponseCallback<OrderPayStateBean>(viewModel) {
    override fun onSuccess(result: OrderPayStateBean) {
        Logger.d("getPaymentResult：$result")
        if(result.code == 200) {
            callBack.invoke(result.data?.status)
        } else {
            ToastUtil.show(result.message)
        }
    }

    override fun onFailed(msg: String) {
        ToastUtil.show(msg)
    }
}
