/*
 * Handles the reply to the order-push-completed request sent by orderPushCompletedWithLocation,
 * setting the page state to Success or Error. Errors and failures refresh the order detail and
 * show a toast, and every path clears DriverManager.orderDispatched, which the sender sets first.
 */
package com.vellara.driver.viewmodel

import com.vellara.driver.MainApplication
import com.vellara.driver.R
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.network.ResponseCallback
import com.vellara.driver.util.ToastUtil
import com.iflytek.tts.TtsManager
import com.orhanobut.logger.Logger

class OrderPushCompletedCallback(private val model: ProcessOrderViewModel) : ResponseCallback<DriverOrderBean>(model) {
    override fun onSuccess(result: DriverOrderBean) {
        Logger.d("orderPushCompleted success")
        // A delivered response can still be a business failure, so only code 200 counts as
        // success.
        if (result.code == 200) {
            model.pageState.postValue(PageState.Success)
            model.orderDetail.tryEmit(result.data)
            if (DriverManager.isDriverRealTimeBusinessType().value) {
                TtsManager.getInstance().startSpeaking(MainApplication.instances.getString(R.string.main_rest))
            }
        } else {
            model.pageState.postValue(PageState.Error)
            model.refreshOrderDetail()
            Logger.d(result)
            ToastUtil.show(result.message)
        }
        // This runs on both branches so the dispatched flag set before sending never stays true.
        DriverManager.orderDispatched = false
    }

    override fun onFailed(msg: String) {
        model.pageState.postValue(PageState.Error)
        Logger.d("orderPushCompleted fail $msg")
        model.refreshOrderDetail()
        ToastUtil.show(msg)
        DriverManager.orderDispatched = false
    }
}
