/*
 * Takes each driver order detail emitted by a flow and pushes it into ProcessOrderViewModel's
 * state. Null values are ignored. Otherwise the order status and driver order id go to their
 * shared flows. Then fields such as the type label, distance, use time, price, addresses, port,
 * phone data and countdown are set in turn. The UI state is derived from the order state and
 * applied, and finally the price list and flight number are set up.
 */
package com.vellara.driver.viewmodel

import android.util.Log

import com.vellara.driver.MainApplication
import com.vellara.driver.R
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.bean.OrderPriceDetailBean
import com.vellara.driver.enums.OrderState
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.CommonHelper

import java.math.RoundingMode
import java.text.DecimalFormat

import kotlinx.coroutines.flow.FlowCollector

class OrderHallDetailCollector(private val viewModel: ProcessOrderViewModel) :
    FlowCollector<DriverOrderBean.Data?> {
    override suspend fun emit(value: DriverOrderBean.Data?) {
        Log.d(ProcessOrderViewModel.TAG, "getOrderHallDetailCollect----: $value")
        value?:return

        //订单状态
        DriverManager.currentOrderState.tryEmit(value.orderStatus)
        //司机订单id
        viewModel.driverOrderId.tryEmit(value.driverOrderId)
        viewModel.currDriverOrderBean = value

        viewModel.timeType.value = value.timeType
        //订单类型
        viewModel.orderTypeLabel.value = CommonHelper.instance.getOrderTitleSub(value.subtype, value.timeType)
        //用车距离
        val format = DecimalFormat("#.#")
        format.roundingMode = RoundingMode.HALF_UP
        val estimatedDistance = value.estimatedDistance ?: 0
        // Distances above 1000 m are shown in km with one decimal, rounded half up, so 1250 gives
        // "1.3 km". Exactly 1000 stays "1000 m", and a null distance shows "0 m".
        val distance = when {
            estimatedDistance > 1000 -> {
                "${format.format(estimatedDistance / 1000f)} km"
            }
            else -> {
                "$estimatedDistance m"
            }
        }
        viewModel.estimatedDistance.value = distance

        //用车时间
        viewModel.useTimeOriginal.value = value.useTime
        viewModel.useTime.value = CommonHelper.instance.descDateStr2(value.useTime)
        viewModel.setFixPrice(value)
        //判断当前时间是否超过订单时间
        viewModel.judgmentOrderTimeout()
        //地址信息
        viewModel.setAddressInfo(value)
        //机场口岸
        viewModel.setClearanceOrderPort(value)
        //快速接单权益
        viewModel.vip.value = value.vip
        //乘客电话
        viewModel.passengerVirtualPhone = value.passengerVirtualPhone?:""
        //乘客手机号末四位
        viewModel.lastFourDigits.value = value.lastFourDigits
        //计时器
        val orderState = OrderState.create(value.orderStatus)
        viewModel.initWaitCountdown(orderState, value)

        //页面状态
        val orderUiState = viewModel.orderState2UIState(orderState)
        viewModel.orderUiState.value = orderUiState
        viewModel.setUpUIByOrderUiState()

        //订单费用
        val orderPrice: MutableList<OrderPriceDetailBean?> = ArrayList()
        // When isPayoutMethods is false, a total row built from realTotalFee and its currency goes
        // first, ahead of the server's detail rows.
        if (!viewModel.isPayoutMethods) {
            //总费用
            val totalFeeDetailBean = OrderPriceDetailBean()
            totalFeeDetailBean.message = MainApplication.instances.getString(R.string.order_bill_total)
            totalFeeDetailBean.currency = value.price?.currency.toString()
            totalFeeDetailBean.driverFee = value.price?.realTotalFee.toString()
            totalFeeDetailBean.formattedValue = "${value.price?.currency} ${value.price?.realTotalFee}"
            orderPrice.add(totalFeeDetailBean)
        }

        // A missing price or detail list adds nothing here. The list then holds only the total
        // row, or is empty in payout mode.
        orderPrice.addAll(value.price?.priceDetail.orEmpty())

        viewModel.initOrderPrice(orderPrice, value)
        //初始化航班
        viewModel.initFlightNumber(value)
    }
}
