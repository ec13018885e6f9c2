/*
 * Opens the order screen when an order-detail response shows an order in a state that calls for
 * it. A successful response with data is mapped through OrderState.create, and the enum ordinal
 * decides whether to navigate. DriverManager.isLocationReporting is checked and then set true
 * before each navigation, so once it is set, later responses do not navigate again. Error codes
 * and failures are shown as toasts.
 */
package com.vellara.driver.viewmodel

import android.content.Context
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.enums.OrderState
import com.vellara.driver.enums.OrderTimeType
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.CommonHelper
import app.logging.Logs
import app.network.ErrorHandlingObserver
import app.res.StringRes
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.util.ToastMessage

/**
 * Callback handler for order detail API.
 * Based on order status, navigates the driver to the order page.
 */
class OrderDetailCallback2(
    viewModel: DriverStatusViewModel,
    private val requestParams: LinkedHashMap<*, *>,
    private val context: Context?
) : ErrorHandlingObserver<DriverOrderBean>(viewModel) {

    override fun onSuccess(t: DriverOrderBean) {
        Logs.logDebug("getOrderDetail success $t")
        if (t.code == 200) {
            // A 200 response without data is reported with the json_exception string; any
            // exception while loading that string is swallowed, and then nothing is shown.
            if (t.data == null) {
                val srcId = StringRes.json_exception
                try {
                    val msg = VellaraDriverHelper.getApplication().getResources().getString(srcId)
                    val toast = ToastMessage(6)
                    toast.text = msg
                    toast.duration = 0
                    ToastUtil.show(toast)
                } catch (certain: Exception) {
                }
            } else {
                val orderState = t.data!!.orderStatus
                val state = OrderState.create(orderState)

                // Branches on the enum's position, not its name, so reordering OrderState changes
                // which states navigate. Ordinals other than 1, 2, 3, 4 and 7 do nothing.
                when (state.ordinal) {
                    1 -> {
                        // Realtime orders only
                        if (t.data!!.timeType == OrderTimeType.REALTIME.type && context != null && !DriverManager.isLocationReporting) {
                            DriverManager.isLocationReporting = true
                            CommonHelper.navigateToOrder(context, t.data!!, "native", 0)
                        }
                    }
                    2, 3, 4, 7 -> {
                        if (context != null && !DriverManager.isLocationReporting) {
                            DriverManager.isLocationReporting = true
                            CommonHelper.navigateToOrder(context, t.data!!, "native", 0)
                        }
                    }
                }
            }
        } else {
            // requestParams is used only here, to log the request that produced a non-200 code.
            Logs.logValue(requestParams)
            val msg = t.message
            if (!msg.isNullOrEmpty()) {
                val toast = ToastMessage(6)
                toast.text = msg
                toast.duration = 0
                ToastUtil.show(toast)
            }
        }
    }

    override fun onFailed(msg: String) {
        if (msg.isNotEmpty()) {
            val toast = ToastMessage(6)
            toast.text = msg
            toast.duration = 0
            ToastUtil.show(toast)
        }
    }
}
