/*
 * Handles the result of the order detail request started by orderDetailRequestCoroutine. Both
 * outcomes first close the loading dialog that call opened, then either toast a message or
 * navigate to the order. A code 200 response with data publishes the order id, status and
 * destination change count to DriverManager for four order states before navigating; a 200 without
 * data, or any other code, only shows a message. params is kept so the request can be logged when
 * the server answers with a code other than 200.
 */
package com.vellara.driver.ui.adapter

import android.content.Context
import app.network.ErrorHandlingObserver
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.enums.OrderState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.VellaraDriverHelper
import app.logging.Logs
import app.res.StringRes
import com.vellara.driver.util.ToastUtil
import com.vellara.driver.util.ToastMessage

class OrderDetailCallback(
    val context: Context,
    val params: LinkedHashMap<String, String>
) : ErrorHandlingObserver<DriverOrderBean>(null) {

    override fun onFailed(message: String) {
        // Dismissed only for BaseDriverActivity, matching the one case where
        // orderDetailRequestCoroutine showed the dialog.
        if (context is BaseDriverActivity) {
            context.dismissLoadingDialog()
        }
        // An empty message shows no toast.
        if (message.isNotEmpty()) {
            ToastUtil.show(
                ToastMessage(6).apply {
                    text = message
                    duration = 0
                }
            )
        }
    }

    override fun onSuccess(data: DriverOrderBean) {
        val resp = data as DriverOrderBean
        Logs.logDebug("getOrderDetail success $resp")
        if (context is BaseDriverActivity) {
            context.dismissLoadingDialog()
        }
        if (resp.code == 200) {
            if (resp.data == null) {
                // Any exception from loading the string or showing the toast is swallowed, and the
                // method returns without navigating.
                try {
                    val msg = VellaraDriverHelper.application.resources.getString(StringRes.json_exception)
                    ToastUtil.show(ToastMessage(6).apply {
                        text = msg
                        duration = 0
                    })
                } catch (ex: Exception) {
                }
                return
            }

            val state = OrderState.create(resp.data!!.orderStatus)
            // Only these four states push values into DriverManager; every other state goes
            // straight to navigation. destinationChangeCount falls back to 0 when
            // modifyDestinationModel is null.
            when (state) {
                OrderState.SET_OUT,
                OrderState.ARRIVE,
                OrderState.DRIVING,
                OrderState.DELIVERED -> {
                    DriverManager.lastOnlineTime.tryEmit(resp.data!!.driverOrderId)
                    DriverManager.lastError.tryEmit(resp.data!!.orderStatus)
                    DriverManager.orderCount.tryEmit(resp.data!!.modifyDestinationModel?.destinationChangeCount ?: 0)
                }
                else -> {
                }
            }
            CommonHelper.navigateToOrder(context, resp.data!!, "native", 0)
        } else {
            // The params are logged, and the server message is toasted only when it is not null or
            // empty.
            Logs.logValue(params)
            if (resp.message.isNullOrEmpty().not()) {
                ToastUtil.show(ToastMessage(6).apply {
                    text = resp.message ?: ""
                    duration = 0
                })
            }
        }
    }
}
