/*
 * Handles the order-track reply for an OrderDetailViewModel. On code 200 it publishes the track
 * points to the owner's traceLocations. Any other code logs the request params and toasts the
 * server message, and a transport failure toasts its message too; an empty message gives no toast.
 */
package com.vellara.driver.viewmodel

import app.logging.Logs
import app.network.ErrorHandlingObserver
import com.vellara.driver.bean.TraceLocationBean
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.util.ToastMessage

class OrderTrackCallback(
    private val owner: OrderDetailViewModel,
    private val params: LinkedHashMap<String, Any?>,
) : ErrorHandlingObserver<TraceLocationBean>(owner) {

    override fun onSuccess(result: TraceLocationBean) {
        Logs.logDebug("getOrderTrack success $result")
        // A 200 reply whose data or locationList is null sets traceLocations to null, not to an
        // empty list.
        if (result.code == 200) {
            // 只保留经纬度都不为空的轨迹点
            owner.traceLocations.value = result
                .data
                ?.locationList
                ?.filter { location ->
                    location.latitude.isNotEmpty() && location.longitude.isNotEmpty()
                }
        } else {
            // Params are logged only for a non-200 reply, so the log shows which request got the
            // error.
            Logs.logValue(params)
            val message = result.message.orEmpty()
            if (message.isNotEmpty()) {
                val toast = ToastMessage(6)
                toast.message = message
                toast.duration = 0
                ToastUtil.show(toast)
            }
        }
    }

    override fun onFailed(message: String) {
        if (message.isNotEmpty()) {
            val toast = ToastMessage(6)
            toast.message = message
            toast.duration = 0
            ToastUtil.show(toast)
        }
    }
}
