/*
 * Spreads one order-detail payload across the driver order view model. Each non-null value emitted
 * into this collector updates the model's text fields, state holders and flows, and a null value
 * is ignored. The steps run in a fixed order. The uiState set from the order status is read back
 * for the fixed-price choice. updateUiForState is called before hideTotalBill and the fee lists
 * are handled. The cost items are normalized in place before being split into base and non-base
 * views. All state lives on the view model and on DriverManager.
 */
package com.vellara.driver.viewmodel

import android.util.Log

import app.res.StringRes

import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.bean.VellaraLatLng
import com.vellara.driver.bean.OrderCostDetailBean
import com.vellara.driver.bean.OrderPriceDetailBean
import com.vellara.driver.enums.BusinessType
import com.vellara.driver.enums.CostType
import com.vellara.driver.enums.OrderState
import com.vellara.driver.enums.OrderTimeType
import com.vellara.driver.enums.SubBusinessType
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.DateRsaUtils
import com.vellara.driver.util.VellaraDriverHelper

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps no state besides the target view model, so each emission overwrites the same fields and
 * the last emitted detail wins.
 */
class OrderDetailCollector2(
    private val viewModel: DriverOrderViewModel,
) : FlowCollector<DriverOrderBean.Data?> {

    /**
     * Every flow here is fed with tryEmit and its result is ignored; on a shared flow with no free
     * buffer slot the value is simply not delivered.
     */
    override suspend fun emit(value: DriverOrderBean.Data?) {

        Log.d("K0", "getOrderHallDetailCollect----: ${value}")

        // A null payload leaves every view-model field as the previous emission set it.
        val data = value ?: return

        viewModel.apply {
            // countdown is taken as seconds and turned into milliseconds; countdown 30 gives 30000
            // ms, and a missing countdown gives 180000 ms.
            waitTimeoutMillis = (data.countdown?.toLong() ?: 180L) * 1000L

            // late is nullable, so only an explicit true marks the customer late.
            isCustomerLate.tryEmit(data.late == true)
            supportImFlow.tryEmit(data.supportIm)
            DriverManager.lastError.tryEmit(data.orderStatus)
            orderIdFlow.tryEmit(data.driverOrderId)

            orderDetailText.value = VellaraDriverHelper.application.getString(
                StringRes.driver_order_id, data.driverOrderId
            )
            // The payload object is stored as is, so the cost items changed further down are the
            // same objects reachable through order.
            order = data

            // 预约单
            timeType.value = data.timeType
            isRealtimeFlow.tryEmit(data.timeType == OrderTimeType.REALTIME.type)
            // 副业务类型
            val subType = data.subtype

            // 出车时间
            serviceTypeText.value = CommonHelper.buildOrderTimeLabel(
                data.timeType, data.vehicleTypeDesc ?: ""
            )

            // 顶部距离：
            val decimalFormat = DecimalFormat("#.#")
            decimalFormat.roundingMode = RoundingMode.HALF_UP
            // A missing distance is formatted as 0.
            estimatedDistanceText.value = CommonHelper.formatDistance(data.estimatedDistance ?: 0)

            // 顶部预约时间
            titleText.value = data.useTime
            // 顶部短格式时间：
            subtitleText.value = DateRsaUtils.formatDayNameWithTime(data.useTime)

            timeOfDayFlow.tryEmit(DateRsaUtils.formatTimeOfDay(data.useTime))

            // Only booked orders get a day-and-time text; any other time type emits null to
            // pickupCityName.
            val bookTime = if (data.timeType == OrderTimeType.BOOKED.type) {
                buildString {
                    append(
                        try {
                            data.useTime?.let { bookingDateStr ->
                                if (bookingDateStr.isNotEmpty()) {
                                    // The yyyy-MM-dd key compares whole calendar days, so the
                                    // booking hour never affects the today or tomorrow decision.
                                    val inputFormat =
                                        SimpleDateFormat(
                                            "yyyy-MM-dd HH:mm",
                                            Locale.getDefault(Locale.Category.FORMAT)
                                        )
                                    val dateKeyFormat =
                                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault(Locale.Category.FORMAT))
                                    val monthDayFormat =
                                        SimpleDateFormat("MM-dd", Locale.getDefault(Locale.Category.FORMAT))

                                    // Text that does not match yyyy-MM-dd HH:mm makes parse throw,
                                    // and the catch below turns that into an empty day label.
                                    val bookingDate = inputFormat.parse(bookingDateStr)
                                    if (bookingDate != null) {
                                        val bookingDayKey = dateKeyFormat.format(bookingDate)

                                        val todayCal = Calendar.getInstance()
                                        val todayKey = dateKeyFormat.format(todayCal.time)

                                        // Adding one day through Calendar rolls over month and
                                        // year, so on the last day of a month tomorrowKey is the
                                        // first of the next month.
                                        val tomorrowCal = Calendar.getInstance().apply {
                                            add(Calendar.DAY_OF_MONTH, 1)
                                        }
                                        val tomorrowKey = dateKeyFormat.format(tomorrowCal.time)

                                        // A booking on today's date gives the today string, one on
                                        // the next day gives the tomorrow string, and any other
                                        // day falls back to monthDayFormat.
                                        when (bookingDayKey) {
                                            todayKey -> VellaraDriverHelper.application.getString(StringRes.today) // "Today"
                                            tomorrowKey -> VellaraDriverHelper.application.getString(StringRes.tomorrow) // "Tomorrow"
                                            else -> monthDayFormat.format(bookingDate) // 其他日期显示 "01-02" 这种格式
                                        }
                                    } else ""
                                } else ""
                            } ?: ""
                        } catch (e: Exception) {
                            ""
                        }
                    )
                    // The space is appended even when the day label is empty, so a failed parse
                    // yields a leading space before the time.
                    append(" ")
                    append(DateRsaUtils.formatTimeOfDay(data.useTime))

                }

            } else {
                null
            }
            pickupCityName.tryEmit(bookTime)

            // 待上车的倒计时
            val dvTime = DateRsaUtils.formatRemainingTime(titleText.value ?: "")

            // formatRemainingTime reports an elapsed start with the string "-1", which switches to
            // the over-time message; any other value is shown followed by the order-start text.
            val isTimeout = dvTime == "-1"
            tipText.value = if (isTimeout) {
                VellaraDriverHelper.application.getString(StringRes.main_order_tips_over_time)
            } else {
                buildString {
                    append(dvTime)
                    append(VellaraDriverHelper.application.getString(StringRes.order_start))
                }
            }

            // 起点位置, 终点位置
            if (data.startAddress?.cityId == data.endAddress?.cityId) {
                // Equal city ids, including both missing since null equals null, show bare
                // addresses; otherwise each side is prefixed with its city name and a bullet.
                startAddressText.value = data.startAddress?.address.toString()
                endAddressText.value = data.endAddress?.address.toString()
            } else {
                startAddressText.value = buildString {
                    append(data.startAddress?.cityName)
                    append("•")
                    append(data.startAddress?.address)
                }
                endAddressText.value = buildString {
                    append(data.endAddress?.cityName)
                    append("•")
                    append(data.endAddress?.address)
                }
            }
            // Pickup and drop-off texts never carry the city prefix, whichever branch ran above.
            pickupAddress.value = data.startAddress?.address.toString()
            dropOffAddress.value = data.endAddress?.address.toString()

            // 起点位置，终点位置
            startLocation = VellaraLatLng(
                latitude = data.startAddress?.latitude?.toDouble() ?: 0.0,
                longitude = data.startAddress?.longitude?.toDouble() ?: 0.0
            )

            // Each missing coordinate falls back to 0.0.
            endLocation = VellaraLatLng(
                latitude = data.endAddress?.latitude?.toDouble() ?: 0.0,
                longitude = data.endAddress?.longitude?.toDouble() ?: 0.0
            )

            // 通关口岸
            selectedPortId.value = data.clearancePortId

            //有出关
            if (selectedPortId.value != null && selectedPortId.value == 0
                && DriverManager.selectedPort != null
            ) {
                // Port id 0 together with a port selected in DriverManager takes the name, id and
                // departure coordinates from that selection rather than from the payload; the !!
                // calls rest on the null check just made.
                clearancePortName.value = DriverManager.selectedPort!!.portName
                clearancePortId.value = DriverManager.selectedPort!!.portId
                // 位置
                lastLocation = VellaraLatLng(
                    DriverManager.selectedPort!!.departLat.toDouble(),
                    DriverManager.selectedPort!!.departLng.toDouble()
                )
            } else {
                // Otherwise the payload decides: id 0 shows the arbitrary-port text, null shows
                // nothing, and any other id shows the port name plus the pass-port suffix, or null
                // when the name is missing.
                clearancePortId.value = data.clearancePortId
                clearancePortName.value = when (data.clearancePortId) {
                    0 -> VellaraDriverHelper.application.getString(StringRes.order_portname_arbitrary)
                    null -> null
                    else -> data.clearancePortName?.let {
                        buildString {
                            append(it)
                            append(VellaraDriverHelper.application.getString(StringRes.order_state_pass_port))
                        }
                    }
                }


                // 位置
                if (data.clearancePortId != null && data.clearancePortId != 0) if (data.clearancePortLatitude.isNotEmpty() && data.clearancePortLongitude.isNotEmpty()) {
                    // lastLocation is replaced only for a concrete port id with both coordinate
                    // strings non-empty; otherwise it keeps its earlier value.
                    lastLocation = (VellaraLatLng(
                        data.clearancePortLatitude.toDouble(),
                        data.clearancePortLongitude.toDouble()
                    ))
                }
            }

            // vip
            passengerLevel.value = data.vip
            // Missing phone and last-four-digit values become empty strings.
            passengerVirtualPhone = data.passengerVirtualPhone ?: ""
            lastFourDigitsText.value = data.lastFourDigits ?: ""

            // 状态映射
            val orderState = OrderState.create(data.orderStatus)
            // The mapped step is written to uiState before the price branch below reads it back.
            val mappedStep = orderStateToUiState(orderState)
            uiState.value = mappedStep

            // 详情中的订单价格详情，区分固定价
            if (subType == SubBusinessType.ORDINARY_VEHICL_FIXED_PRICE.type && uiState.value != OrderFlowStep.INIT) {
                // The fixed-price display is used only for the fixed-price subtype once the state
                // has left INIT; in INIT such an order shows the standard price. A missing
                // driverTotalFee shows as 0 in this branch.
                showStandardPrice.value = false
                showFixedPrice.value = true
                fixedPriceText.value =
                    VellaraDriverHelper.application.getString(StringRes.order_fixed_price_tips) + " " + data.price?.currency + (data.price?.driverTotalFee
                        ?: 0)
                priceText.value = data.price?.currency + (data.price?.driverTotalFee ?: 0)
            } else {
                showFixedPrice.value = false
                showStandardPrice.value = true
                priceText.value = data.price?.currency + "" + data.price?.driverTotalFee
            }

            //处理中转单号
            DriverManager.orderDetail.tryEmit(data.relayOrderModel?.relayPassengerVirtualPhone)
            // A missing relay id is sent as 0, and hasRelayOrderFlow is true only for an id above
            // 0.
            DriverManager.loginFailureEvents.tryEmit(data.relayOrderModel?.relayOrderId ?: 0L)
            hasRelayOrderFlow.tryEmit((data.relayOrderModel?.relayOrderId ?: 0L) > 0)

            // Runs after uiState and the price flags are set and before hideTotalBill is read for
            // the fee breakdown.
            updateUiForState()

            // 构建订单详情- Fee Breakdown
            // 1. 订单价格详情：合并总计与明细
            val mergedPriceList = ArrayList<OrderPriceDetailBean>()
            // When shown, the total row comes first, ahead of the payload's own price items; with
            // no priceDetail the list holds only the total or nothing.
            if (!hideTotalBill) {
                val totalFeeItem = OrderPriceDetailBean().apply {
                    message = VellaraDriverHelper.application.getString(StringRes.order_bill_total)
                    currency = data.price?.currency.toString()
                    driverFee = data.price?.realTotalFee.toString()
                    // Unlike the texts above, this value puts a space between currency and amount.
                    formattedValue = "${data.price?.currency} ${data.price?.realTotalFee}"
                }
                mergedPriceList.add(totalFeeItem)
            }
            data.price?.priceDetail?.let { originPriceList ->
                mergedPriceList.addAll(originPriceList)
            }
            priceDetailList.value = mergedPriceList
            // 费用明细：初始化数量与司机费用
            val costDetailList = data.costs?.let { originCostList ->
                ArrayList<OrderCostDetailBean>(originCostList.size).apply {
                    // Each cost bean is modified in place and the same objects go into every list
                    // built below.
                    val iterator = originCostList.iterator()

                    while (iterator.hasNext()) {
                        // This data shadows the outer payload inside the loop and is a single cost
                        // item.
                        val data = iterator.next()
                        // The count is reset to defaultCount, or 0 when that is missing.
                        data.count = data.defaultCount ?: 0

                        if (data.addSubtract) {
                            // Adjustable items get unit price times count, rounded half-up to
                            // priceScale places; unit "12.5", count 3 and scale 2 give "37.50". A
                            // non-numeric price throws here.
                            val per = BigDecimal(data.perItemPrice ?: "0")
                            val multiplier = BigDecimal(data.count ?: 0)
                            val total = per.multiply(multiplier)
                                .setScale(priceScale, RoundingMode.HALF_UP)
                            data.driverFee = total.toString()
                        } else {
                            // For fixed items a null, empty or "0" fee becomes an empty string; a
                            // value such as "0.00" is kept as it is.
                            data.driverFee =
                                if (data.driverFee.isNullOrEmpty() || data.driverFee == "0")
                                    "" else data.driverFee
                        }

                        // Records the fee as normalized above, with null stored as an empty
                        // string.
                        data.oldDriverFee = data.driverFee ?: ""

                        add(data)
                    }
                }
            }
            // The three views share the same beans. driverFeeDetails gets the base items not
            // hidden, priceDetails all base items, and costDetails every non-base item. A null
            // costs list sets all three to null.
            driverFeeDetails.value = costDetailList?.run {
                ArrayList<OrderCostDetailBean>().apply {
                    for (item in costDetailList) {
                        if (item.type == CostType.BASE.type && !item.hideStatus) {
                            add(item)
                        }
                    }
                }
            }
            priceDetails.value = costDetailList?.run {
                ArrayList<OrderCostDetailBean>().apply {
                    for (item in costDetailList) {
                        if (item.type == CostType.BASE.type) {
                            add(item)
                        }
                    }
                }
            }
            costDetails.value = costDetailList?.run {
                ArrayList<OrderCostDetailBean>().apply {
                    for (item in costDetailList) {
                        if (item.type != CostType.BASE.type) {
                            add(item)
                        }
                    }
                }
            }

            // 司机收益
            driverTotalText.value = data.price?.currency + "" + data.price?.driverTotalFee
            realTotalFeeText.value = data.price?.currency + "" + data.price?.realTotalFee
            // A missing after-commission cost counts as zero.
            okMoney = data.afterCommissionCost ?: BigDecimal(0)
            // Called only after okMoney and the cost lists have been set.
            updateTotalFee()

            flightNumber.value = CommonHelper.emptyToNull(data.flightNumber)

            // The flight suffix is added only for a non-empty flight number, but a non-empty
            // subtype label alone also makes flightLabel non-empty and hasFlight true.
            flightLabel.value = CommonHelper.getSubBusinessTypeLabel(data.subtype) +
                    if (flightNumber.value.isNullOrEmpty().not()) {
                        "${VellaraDriverHelper.application.getString(StringRes.flight_label)} "
                    } else ""

            hasFlight.tryEmit(flightLabel.value.isNullOrEmpty().not())

            subtypeText.tryEmit(CommonHelper.getIncomeTypeLabel(data.subtype))

            paymentResultLive.value = data.paymentResult
            // paymentResult must be explicitly true to count as paid; null counts as unpaid.
            isUnpaidFlow.tryEmit(paymentResultLive.value != true)
            additionalFee.tryEmit(
                data.price?.additionalDispatchFee
            )
            isNotShuttleFlow.tryEmit(data.businessType != BusinessType.SHUTTLE.type)
            // An empty channel short name is emitted as null.
            channelName.tryEmit(data.channelShortName?.takeIf { it.isNotEmpty() })
            // A missing includeAdditionalFee flag is emitted as false.
            includeAdditionalFee.tryEmit(data.includeAdditionalFee ?: false)
        }
    }
}
