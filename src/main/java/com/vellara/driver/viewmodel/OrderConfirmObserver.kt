/*
 * Turns the reply to an order-confirm-list request into screen state on DriverStatusViewModel. A
 * reply with code 200 is mapped entry by entry into OrderData display rows, which are published to
 * ordersFlow. The view model is then marked online and as having confirmed orders, and a fresh
 * tip-refresh coroutine is started in workJob. Any other code logs the request params and toasts
 * the server message. A transport failure toasts and emits loadFailed. Both outcomes hide the
 * loading indicator first.
 */
package com.vellara.driver.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.logging.Logs
import app.network.ErrorHandlingObserver
import app.res.StringRes
import com.vellara.driver.bean.OrderConfirmListBean
import com.vellara.driver.bean.OrderData
import com.vellara.driver.enums.OrderState
import com.vellara.driver.enums.OrderTimeType
import com.vellara.driver.enums.SubBusinessType
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.DateRsaUtils
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.ToastMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.vellara.driver.util.ToastUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat

/**
 * params is read only when the reply code is not 200, to log the request that produced it.
 */
class OrderConfirmObserver(
    private val viewModel: DriverStatusViewModel,
    private val params: LinkedHashMap<*, *>
    ) : ErrorHandlingObserver<Any>(
        imp = viewModel
    ) {

    override fun onSuccess(data: Any) {
        // The declared type is Any, so a reply of any other bean type throws ClassCastException
        // here.
        val success = data as OrderConfirmListBean
        Logs.logDebug("getOrderConfirmList success $data")
        // Loading is hidden before the code check, so the success and error branches both end the
        // spinner.
        viewModel.showLoading.setValue(false)
        if (success.code == 200) {
            Log.d("MainViewModel", "${success.data}")
            // useTime must match this pattern, and SimpleDateFormat.parse throws ParseException
            // otherwise; the parse uses the device's default time zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
            // Stops the running tip refresh before the list is rebuilt, so it does not keep
            // working on the old rows.
            viewModel.workJob?.cancel()
            val orders = success.data.map {
                OrderData().apply {
                    orderState = OrderState.create(it.orderStatus)
                    driverOrderId = it.driverOrderId
                    useTimeText = DateRsaUtils.formatShortDateWithDayName(it.useTime)
                    val date = sdf.parse(it.useTime)
                    useTimeMillis = date?.time ?: 0L

                    // Two null cityIds also count as the same city; for example, cityIds 3 and 3
                    // give plain addresses, while 3 and 5 give "cityName•address" on both ends.
                    val isSameCity = it.startAddress?.cityId == it.endAddress?.cityId
                    if (isSameCity) {
                        // When the address is null, toString() yields the text "null" rather than
                        // an empty string.
                        startAddress = it.startAddress?.address.toString()
                        endAddress = it.endAddress?.address.toString()
                    } else {
                        startAddress = "${it.startAddress?.cityName}•${it.startAddress?.address}"
                        endAddress = "${it.endAddress?.cityName}•${it.endAddress?.address}"
                    }
                    clearancePortName = CommonHelper.buildPortLabel(
                        it.clearancePortName,
                        it.clearancePortId
                    )
                    vip = it.vip
                    passengerVirtualPhone = it.passengerVirtualPhone
                    businessType = it.businessType
                    vehicleType = it.vehicleType
                    vehicleTypeDesc = it.vehicleTypeDesc
                    subtype = it.subtype
                    timeType = it.timeType
                    flightNumber = it.flightNumber
                    pickupDistance = it.pickupDistance
                    userTimeDayText = "${DateRsaUtils.formatRelativeDate(it.useTime)} ${
                        DateRsaUtils.formatTimeOfDay(it.useTime)
                    }"
                    userTimeText = DateRsaUtils.formatTimeOfDay(it.useTime)

                    val df1 = java.text.DecimalFormat("0.00")
                    val df = DecimalFormat("#.##")
                    df.roundingMode = RoundingMode.HALF_UP
                    estimatedDistance = CommonHelper.formatDistance(it.estimatedDistance ?: 0)

                    // A metered taxi gets the meter-billing label, the seven listed subtypes get
                    // the fixed-price label, and every other subtype, including null, gets the
                    // valuation label.
                    incomeType = when (it.subtype) {
                        SubBusinessType.TAXI_METERED.type -> VellaraDriverHelper.application.getString(
                            StringRes.order_income_type_meter_billing
                        )

                        SubBusinessType.ORDINARY_VEHICL_FIXED_PRICE.type,
                        SubBusinessType.TAXI_ONE_PRICE.type,
                        SubBusinessType.PICK_UP.type,
                        SubBusinessType.DROP_OFF.type,
                        SubBusinessType.STATION.type,
                        SubBusinessType.SEND_STATION.type,
                        SubBusinessType.POINT_TO_POINT.type -> VellaraDriverHelper.application.getString(
                            StringRes.order_income_type_fixed_price
                        )

                        else -> VellaraDriverHelper.application.getString(StringRes.order_income_type_valuation)
                    }
                    // A missing price gives a zero fee and an empty currency; a missing
                    // dispatchedTime also becomes empty.
                    driverTotalFee = it.price?.driverTotalFee ?: BigDecimal(0.00)
                    currency = it.price?.currency ?: ""
                    dispatchedTime = it.dispatchedTime ?: ""
                    // This relies on orderState and timeType having been set earlier in this apply
                    // block; SET_OUT through DELIVERED are in service, while CONFIRM counts only
                    // for realtime orders.
                    inService = when (orderState) {
                        OrderState.SET_OUT,
                        OrderState.ARRIVE,
                        OrderState.DRIVING,
                        OrderState.DELIVERED -> true

                        OrderState.CONFIRM -> timeType == OrderTimeType.REALTIME.type
                        else -> false
                    }
                    channelShortName = it.channelShortName
                    vehicleNumber = it.vehicleNumber
                }
            }

            // The list is read back from this flow below, so it must be published before the
            // refresh job starts.
            viewModel.ordersFlow.tryEmit(orders)

            viewModel.isOnline = true


            // 设置是否有确认状态订单
            viewModel.hasConfirmedOrders.setValue(true)

            // Cancelled again just before the launch, so workJob holds at most the one job started
            // here.
            viewModel.workJob?.cancel()
            // When the emitted list is empty, no refresh job starts and workJob stays cancelled.
            val tips = viewModel.ordersFlow.value
            if (!tips.isNullOrEmpty()) {
                // The job runs on Dispatchers.Default inside viewModelScope, so it is cancelled
                // when the view model is cleared.
                viewModel.workJob = viewModel.viewModelScope.launch(
                    Dispatchers.Default
                ) {
                    OrderTipsRefreshCoroutine(
                        totalList = tips,
                        viewModel = viewModel,
                    )()

                }
            }

        } else {
            // The request params are logged so a rejected call can be traced, and a toast appears
            // only when the server sent a message.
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

    /**
     * Unlike a non-200 reply, a failed call also emits loadFailed so the screen can show its
     * failure state.
     */
    override fun onFailed(message: String) {
        viewModel.showLoading.setValue(false)
        if (!message.isNullOrEmpty()) {
            val toast = ToastMessage(6)
            toast.text = message
            toast.duration = 0
            ToastUtil.show(toast)
        }
        viewModel.loadFailed.tryEmit(true)
    }

}
