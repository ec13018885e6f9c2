/*
 * Copies one order-hall detail reply into OrderHallViewModel's observable fields. It stores the
 * raw data, formats the date and countdown texts, and builds the start and end labels with the
 * same-city rule. It also sets the route coordinates, the clearance-port label and point, the VIP
 * level, the flight number and the order-type label. A reply whose data is null changes nothing,
 * so the earlier values stay on screen.
 */
package com.vellara.driver.viewmodel

import app.res.StringRes
import com.amap.api.services.core.LatLonPoint
import com.vellara.driver.bean.OrderHallBean
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.DateRsaUtils
import com.vellara.driver.util.VellaraDriverHelper
import kotlinx.coroutines.flow.FlowCollector

class OrderDetailCollector3(
    private val viewModel: OrderHallViewModel
) : FlowCollector<OrderHallBean> {

    override suspend fun emit(value: OrderHallBean) {

        // Everything below runs only when data is non-null; otherwise this emit is a no-op.
        value.data?.let {

            // The raw order is kept so later actions can read fields that are not shown as text.
            viewModel.orderHallData = value.data

            viewModel.dateText.setValue(
                DateRsaUtils.formatDayNameWithTime(value.data.useTime)
            )

            // The text is the remaining-time string followed by the localized order_start suffix.
            viewModel.orderStartText.setValue(
                DateRsaUtils.formatRemainingTime(value.data.useTime) +
                        VellaraDriverHelper.application.getString(StringRes.order_start)
            )

            // Same rule as the order list: a match, or two null cityIds, shows plain addresses,
            // and otherwise each label is prefixed with its city name and a dot.
            val isSameCity = value.data.startAddress?.cityId == value.data.endAddress?.cityId

            if (isSameCity) {
                viewModel.startLocationText.setValue(value.data.startAddress?.address.toString())
                viewModel.endLocationText.setValue(value.data.endAddress?.address.toString())
            } else {
                viewModel.startLocationText.setValue(
                    "${value.data.startAddress?.cityName}•${value.data.startAddress?.address}"
                )
                viewModel.endLocationText.setValue(
                    "${value.data.endAddress?.cityName}•${value.data.endAddress?.address}"
                )
            }


            viewModel.startAddressText.setValue(value.data.startAddress?.address.toString())

            // A missing latitude or longitude falls back to 0.0, so the route point still gets
            // built.
            val startPoint = LatLonPoint(
                value.data.startAddress?.latitude?.toDouble() ?: 0.0,
                value.data.startAddress?.longitude?.toDouble() ?: 0.0
            )

            viewModel.endAddressText.setValue(value.data.endAddress?.address.toString())

            val endPoint = LatLonPoint(
                value.data.endAddress?.latitude?.toDouble() ?: 0.0,
                value.data.endAddress?.longitude?.toDouble() ?: 0.0
            )

            val clearancePortName = CommonHelper.buildPortLabel(
                value.data.clearancePortName,
                value.data.clearancePortId
            )
            viewModel.clearancePortText.setValue(clearancePortName)
            // The port point is replaced only when the id is non-null and non-zero and both
            // coordinates exist; otherwise latLonPoint keeps its previous value.
            if (value.data.clearancePortId != null && value.data.clearancePortId != 0 &&
                value.data.clearancePortLatitude != null && value.data.clearancePortLongitude != null
            ) {
                viewModel.latLonPoint = LatLonPoint(
                    value.data.clearancePortLatitude.toDouble(),
                    value.data.clearancePortLongitude.toDouble()
                )

            }

            viewModel.routePoints.setValue(Pair(startPoint, endPoint))

            value.data.passengerVirtualPhone

            val vipLevel = value.data.vip
            viewModel.vipLevel.setValue(vipLevel)

            val flightText = CommonHelper.emptyToNull(value.data.flightNumber)
            viewModel.flightNumber.setValue(flightText)

            // This reads back the flight number just set: a non-empty value gives the flight label
            // plus a space, and null or empty gives an empty prefix.
            val prefix = viewModel.flightNumber.value?.let {
                if (it.isNotEmpty()) VellaraDriverHelper.application.getString(StringRes.flight_label) + " " else ""
            } ?: ""

            value.data.flightNumber

            // The flight prefix is appended after the subtype label, not placed before it.
            val orderTypeText = CommonHelper.getSubBusinessTypeLabel(value.data.subtype) + prefix
            viewModel.orderTypeLabel.setValue(orderTypeText)

            // Visibility follows the whole label, so it can be true without a flight number
            // whenever the subtype label is non-empty.
            viewModel.flightVisible.tryEmit(!(viewModel.orderTypeLabel.value).isNullOrEmpty())

        }

    }
}
