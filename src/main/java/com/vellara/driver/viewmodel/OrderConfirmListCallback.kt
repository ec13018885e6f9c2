/*
 * Converts the confirmed-order list response into OrderData rows and publishes them on
 * MainViewModel. Each server item is mapped field by field, and the time text, distance, income
 * label and in-service flag are derived along the way. The order tips job is cancelled before
 * mapping and restarted only after the new list is assigned. A non-200 code or a failure only
 * shows a toast and leaves the existing list unchanged.
 */
package com.vellara.driver.viewmodel

import android.util.Log
import com.vellara.driver.MainApplication
import com.vellara.driver.R
import com.vellara.driver.bean.OrderConfirmListBean
import com.vellara.driver.bean.OrderData
import com.vellara.driver.enums.IncomeType
import com.vellara.driver.enums.OrderState
import com.vellara.driver.enums.OrderTimeType
import com.vellara.driver.network.ResponseCallback
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.ToastUtil
import com.orhanobut.logger.Logger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat

class OrderConfirmListCallback(
    private val viewModel: MainViewModel,
    private val params: Map<String, String>
) : ResponseCallback<OrderConfirmListBean>(viewModel) {
    override fun onSuccess(result: OrderConfirmListBean) {
        Logger.d("getOrderConfirmList success $result")
        // This is cleared before the code check, so refreshing ends on both the accepted path and
        // the error-code path.
        viewModel.isRefreshing.value = false
        if (result.code == 200) {
            Log.d("MainViewModel","${result.data}")
            // One formatter serves every item, and useTime has to match this minute-precision
            // pattern or parse throws.
            val simpleDateFormat =  SimpleDateFormat("yyyy-MM-dd HH:mm")
            viewModel.updateOrderTipsJob?.cancel()
            var orderList:MutableList<OrderData> = mutableListOf()
            result.data.forEach {
                val orderData = OrderData()
                orderData.orderState = OrderState.create(it.orderStatus)
                orderData.driverOrderId = it.driverOrderId
                orderData.useTimeText = CommonHelper.instance.descDate(it.useTime)
                // Epoch milliseconds of the use time, falling back to 0 when parse yields null.
                orderData.useTimeMillis = simpleDateFormat.parse(it.useTime)?.time?:0
                orderData.startAddress =
                    it.startAddress?.cityName + "•" + it.startAddress?.address
                orderData.endAddress =
                    it.endAddress?.cityName + "•" + it.endAddress?.address
                orderData.clearancePortName = CommonHelper.instance.getPortName(
                    it.clearancePortId,
                    it.clearancePortName
                )
                orderData.vip = it.vip
                orderData.passengerVirtualPhone = it.passengerVirtualPhone
                orderData.businessType = it.businessType
                orderData.vehicleType = it.vehicleType
                orderData.vehicleTypeDesc = it.vehicleTypeDesc
                orderData.subtype = it.subtype
                orderData.timeType = it.timeType
                orderData.userTimeDayText = CommonHelper.instance.getDescDayStr(it.useTime)
                orderData.userTimeText = CommonHelper.instance.getDescTimeStr(it.useTime)
                val df = DecimalFormat("0.00")
                val format = DecimalFormat("#.##")
                format.roundingMode = RoundingMode.HALF_UP
                // distances above 1000 m are shown in km
                orderData.estimatedDistance =
                    "${if (((it.estimatedDistance
                            ?: 0) > 1000)
                    ) format.format((it.estimatedDistance ?: 0) / 1000f) + " km" else ((it.estimatedDistance
                        ?: 0)).toString() + " m"}"
                // Maps the numeric income type to a localized label through the application
                // context, and any value outside the three known types shows "-".
                orderData.incomeType =
                    if (it.incomeType == IncomeType.VALUATION.type) {
                        MainApplication.instances.getString(R.string.order_income_type_valuation)
                    } else if (it.incomeType == IncomeType.FIXED_PRICE.type) {
                        MainApplication.instances.getString(R.string.order_income_type_fixed_price)
                    } else if (it.incomeType == IncomeType.TAXIMETER.type) {
                        MainApplication.instances.getString(R.string.order_income_type_taximeter)
                    } else {
                        "-"
                    }
                // A missing fee, currency or dispatch time becomes 0.0 or an empty string instead
                // of null.
                orderData.driverTotalFee = it.driverTotalFee ?: 0.0
                orderData.currency = it.currency ?: ""
                orderData.dispatchedTime = it.dispatchedTime ?: ""

                // A confirmed order counts as in service only when it is a real-time order. Set
                // out, arrive, driving and delivered always count, and every other state does not.
                orderData.inService = when (orderData.orderState) {
                    OrderState.CONFIRM -> {
                        orderData.timeType == OrderTimeType.REALTIME.type
                    }
                    OrderState.SET_OUT,
                    OrderState.ARRIVE,
                    OrderState.DRIVING,
                    OrderState.DELIVERED
                    -> true
                    else -> {
                        false
                    }
                }
                orderList.add(orderData)
            }
            // The new list replaces the old value in one assignment. After that the loaded flag is
            // set, a version check is requested and the tips job is restarted over the fresh list.
            viewModel.orderList.value = orderList
            viewModel.getOrderConfirmList = true
            viewModel.postCheckUpdateVersion.value = true
            viewModel.startOrderTipsUpdateJob()
        } else {
            Logger.d(params)
            ToastUtil.show(result.message)
        }
    }

    override fun onFailed(msg: String) {
        viewModel.isRefreshing.value = false
        ToastUtil.show(msg)
    }
}
