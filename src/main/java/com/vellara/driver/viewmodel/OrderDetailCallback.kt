/*
 * Opens the order screen after an order detail lookup, using the order's status to decide whether
 * to navigate. It is built without a view model, so neither callback touches page state; its only
 * effects are navigation through the given context and toasts. A 200 reply with no data shows the
 * localized JSON error text and stops. A non-200 reply logs the parameters and shows the server
 * message.
 */
package com.vellara.driver.viewmodel

import android.content.Context
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.enums.OrderState
import com.vellara.driver.enums.OrderTimeType
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.VellaraDriverHelper
import java.util.LinkedHashMap
import app.logging.Logs
import app.network.ErrorHandlingObserver
import app.res.StringRes
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil

class OrderDetailCallback(
    private val context: Context,
    private val params: Map<String, Any?>,
) : ErrorHandlingObserver<DriverOrderBean>(null) {

    override fun onSuccess(result: DriverOrderBean) {
        val bean = result as DriverOrderBean
        Logs.logDebug("getOrderDetail success $bean")
        if (bean.code == 200) {
            val data = bean.data
            if (data == null) {
                try {
                    val text = VellaraDriverHelper.application.resources.getString(StringRes.json_exception)
                    val toast = ToastMessage(6)
                    toast.text = text
                    toast.duration = 0
                    ToastUtil.show(toast)
                } catch (e: Exception) {
                    // no message when the text can't be loaded or shown
                }
                return
            }
            // branches follow the ordinal of the order state
            when (OrderState.create(data.orderStatus).ordinal) {
                1 -> {
                    if (data.timeType == OrderTimeType.REALTIME.type) {
                        CommonHelper.navigateToOrder(context, data, "H5", 0)
                    }
                }
                2, 3, 4, 7 -> {
                    CommonHelper.navigateToOrder(context, data, "H5", 0)
                }
                else -> {
                }
            }
        } else {
            Logs.logValue(params)
            val message = bean.message
            if (!message.isNullOrEmpty()) {
                val toast = ToastMessage(6)
                toast.text = message
                toast.duration = 0
                ToastUtil.show(toast)
            }
        }
    }

    /**
     * A failed request only shows its message, and an empty message shows nothing.
     */
    override fun onFailed(message: String) {
        if (message.isNotEmpty()) {
            val toast = ToastMessage(6)
            toast.text = message
            toast.duration = 0
            ToastUtil.show(toast)
        }
    }
}
