/*
 * Collects order details into DriverOrderViewModel. Each non-null DriverOrderBean.Data becomes
 * currentOrder and is turned into formatted texts and flags for addresses, coordinates, distances,
 * time, price, flight, VIP status, channel and fees. A null emission changes nothing.
 */
package com.vellara.driver.viewmodel

import com.vellara.driver.R
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.bean.VellaraLatLng
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.DateRsaUtils
import com.vellara.driver.util.VellaraDriverHelper
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.floor
import kotlinx.coroutines.flow.FlowCollector

class OrderFlowCollector(val viewModel: DriverOrderViewModel) : FlowCollector<DriverOrderBean.Data?> {

    override suspend fun emit(data: DriverOrderBean.Data?) {
        data?.let {
            viewModel.currentOrder = data
            viewModel.userOrderIdFlow.tryEmit(data.userOrderId)
            // Orders within one city show only the street addresses; across cities, each address
            // is prefixed with its city name and a • separator.
            if (data.startAddress?.cityId == data.endAddress?.cityId) {
                viewModel.startAddressText.setValue(data.startAddress?.address.toString())
                viewModel.endAddressText.setValue(data.endAddress?.address.toString())
            } else {
                viewModel.startAddressText.setValue("${data.startAddress?.cityName}•${data.startAddress?.address}")
                viewModel.endAddressText.setValue("${data.endAddress?.cityName}•${data.endAddress?.address}")
            }
            // A missing latitude or longitude becomes 0.0.
            viewModel.pickupLocation = VellaraLatLng(
                data.startAddress?.latitude?.toDouble() ?: 0.0, data.startAddress?.longitude?.toDouble()
                    ?: 0.0
            )
            viewModel.dropoffLocation = VellaraLatLng(
                data.endAddress?.latitude?.toDouble() ?: 0.0, data.endAddress?.longitude?.toDouble()
                    ?: 0.0
            )
            // estimatedDistance is treated as metres and rounded up to one decimal of a kilometre:
            // 1234 gives 1.234, shown as 1.3km, and 2000 gives 2km.
            val distance = (data.estimatedDistance ?: 0) / 1000.0
            val df = DecimalFormat("#.#")
            df.roundingMode = RoundingMode.CEILING
            val distanceStr = "${df.format(distance)}km"
            viewModel.estimatedDistanceText.setValue(distanceStr)
            data.subtype
            val serviceType = CommonHelper.buildOrderTimeLabel(
                data.timeType,
                data.vehicleTypeDesc ?: ""
            )
            viewModel.serviceTypeText.setValue(serviceType)
            viewModel.useTime.tryEmit(data.useTime)
            val timeText = "${DateRsaUtils.formatRelativeDate(data.useTime)} ${DateRsaUtils.formatTimeOfDay(data.useTime)}"
            viewModel.useTimeDisplay.tryEmit(timeText)
            val priceText = "${data.price?.currency}${data.price?.driverTotalFee}"
            viewModel.priceText.setValue(priceText)
            val subtypeText = CommonHelper.getIncomeTypeLabel(data.subtype)
            viewModel.subtypeText.tryEmit(subtypeText)
            val pickupDist = data.pickupDistance
            val distText = pickupDist?.let {
                // A pickup distance above 1000 m is floored to whole kilometres, so 1999 gives 1
                // km and exactly 1000 stays 1000 m; a null distance emits null.
                if (it > 1000) "${floor(it.toFloat() / 1000f).toInt()} km" else "$it m"
            }
            viewModel.pickupDistanceText.tryEmit(distText)
            val flightNum = CommonHelper.emptyToNull(data.flightNumber)
            viewModel.flightNumber.tryEmit(flightNum)
            // The prefix reads flightNumber.value back after the emit and is empty unless that
            // value is a non-empty string.
            val flightPrefix = if (viewModel.flightNumber.value?.isNotEmpty() == true) {
                "${VellaraDriverHelper.application.getString(R.string.flight_label)} "
            } else ""
            data.flightNumber
            val subTypeLabel = CommonHelper.getSubBusinessTypeLabel(data.subtype)
            val label = "$subTypeLabel$flightPrefix"
            viewModel.flightLabel.tryEmit(label)
            // hasFlight is true whenever the label is non-empty, which also happens when only the
            // sub-business label has text and there is no flight number.
            val hasFlightVal = !viewModel.flightLabel.value.isNullOrEmpty()
            viewModel.hasFlight.tryEmit(hasFlightVal)
            // Only a vip value of 2 counts as VIP; any other value or null gives false.
            val isVip = data.vip == 2
            viewModel.isVip.tryEmit(isVip)
            val extraEx = data.price?.additionalDispatchFee
            viewModel.additionalFee.tryEmit(extraEx)
            // An empty channel name is emitted as null, as is a null one.
            val channelVal = if (data.channelShortName.isNullOrEmpty()) null else data.channelShortName
            viewModel.channelName.tryEmit(channelVal)
            // A null includeAdditionalFee is emitted as false.
            viewModel.includeAdditionalFee.tryEmit(data.includeAdditionalFee ?: false)
        }
    }
}
