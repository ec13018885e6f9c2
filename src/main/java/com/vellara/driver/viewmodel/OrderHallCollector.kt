/*
 * Receives order-hall emissions and copies the order in each one onto the observable fields of
 * OrderHallViewModel2. Every value is cast to OrderHallBean, and a bean with null data changes
 * nothing. For an order it sets the countdown and a price or meter title. It also sets the address
 * lines, which carry city names only when the two ends lie in different cities. Finally it fills
 * the start and end coordinates, the port label, the passenger phone, the VIP flag, the flight
 * number and the sub-business-type label.
 */
package com.vellara.driver.viewmodel

import com.amap.api.services.core.LatLonPoint
import app.res.StringRes
import com.vellara.driver.bean.OrderHallBean
import com.vellara.driver.enums.BusinessType
import com.vellara.driver.enums.IncomeType
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.VellaraDriverHelper
import app.logging.Logs
import kotlinx.coroutines.flow.FlowCollector

class OrderHallCollector(val viewModel: OrderHallViewModel2) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value of any other type makes this cast throw.
        val orderHallBean = value as OrderHallBean
        if (orderHallBean.data != null) {
            viewModel.orderData = orderHallBean.data
            // The countdown is overwritten with 10 before it is read, so elapsedTime always starts
            // at 10 whatever the server sent.
            orderHallBean.data!!.orderCountdown = 10L
            val countdown = orderHallBean.data!!.orderCountdown
            viewModel.elapsedTime.value = countdown
            // Fixed-price orders show the base-price tip plus currency and fee, so currency "¥"
            // and fee 35 give "<tip> ¥35". Other income types show the meter text.
            val string: String = if (orderHallBean.data!!.incomeType == IncomeType.FIXED_PRICE.type) {
                VellaraDriverHelper.application.getString(StringRes.order_price_base_tips) + " " + orderHallBean.data!!.currency + orderHallBean.data!!.totalFee
            } else {
                VellaraDriverHelper.application.getString(StringRes.throw_the_meter_on)
            }
            viewModel.title.value = string
            val equal = orderHallBean.data!!.businessType == BusinessType.TAXI.type
            viewModel.isEnabled.value = equal

            // 获取地址信息
            val startAddress = orderHallBean.data!!.startAddress
            val endAddress = orderHallBean.data!!.endAddress

            // 确定是否为同城
            val isSameCity = startAddress?.cityId == endAddress?.cityId

            // 获取起点和终点的描述
            val startDescription = viewModel.subtitle
            val endDescription = viewModel.hint

            // 根据是否同城设置起点和终点描述
            if (isSameCity) {
                startDescription.value = "${startAddress?.address}"
                endDescription.value = "${endAddress?.address}"
            } else {
                startDescription.value = "${startAddress?.cityName}•${startAddress?.address}"
                endDescription.value = "${endAddress?.cityName}•${endAddress?.address}"
            }

            Logs.logDebug("startAddress-----" + viewModel.subtitle.value)
            // 获取起点和终点的经纬度
            val startLatitude = startAddress?.latitude?.toDouble() ?: 0.0
            val startLongitude = startAddress?.longitude?.toDouble() ?: 0.0
            val startPoint = LatLonPoint(startLatitude, startLongitude)  // 起点经纬度

            val endLatitude = endAddress?.latitude?.toDouble() ?: 0.0
            val endLongitude = endAddress?.longitude?.toDouble() ?: 0.0
            val endPoint = LatLonPoint(endLatitude, endLongitude)  // 终点经纬度

            val building = CommonHelper.buildPortLabel(orderHallBean.data!!.clearancePortName, orderHallBean.data!!.clearancePortId)

            viewModel.message.value = building
            viewModel.errorText.value = Pair(startPoint, endPoint)

            viewModel.tag =
                if (orderHallBean.data!!.passengerVirtualPhone != null) orderHallBean.data!!.passengerVirtualPhone!! else ""
            viewModel.pageIndex.value = orderHallBean.data!!.vip
            viewModel.statusText.value = CommonHelper.emptyToNull(orderHallBean.data!!.flightNumber)
            val statusText = viewModel.statusText.value
            // A flight number gives "<subtype label><flight label> "; without one the text is just
            // the subtype label.
            val flight =
                if (statusText.isNullOrEmpty()) "" else VellaraDriverHelper.application.getString(
                    StringRes.flight_label
                ) + " "
            val subtype = orderHallBean.data!!.subtype
            val flightNumber = orderHallBean.data!!.flightNumber
            viewModel.detailText.value = CommonHelper.getSubBusinessTypeLabel(subtype) + flight
            // Emits whether the detail label has any text to show.
            viewModel.loadingState.tryEmit(!viewModel.detailText.value.isNullOrEmpty())
            viewModel.defaultPoint = LatLonPoint(startLatitude, startLongitude)
        }
    }
}
