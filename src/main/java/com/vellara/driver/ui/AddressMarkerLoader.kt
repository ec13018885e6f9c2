/*
 * Places start and end markers for an order on the activity's map and works out a display address
 * for each point. A point's stored name is used as it is. Only when the name is empty is the
 * address reverse-geocoded, falling back to an empty string if that lookup returns null.
 * Info-window markers showing the addresses are added only while the view model reports the
 * addresses as not yet loaded.
 */
package com.vellara.driver.ui

import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.vellara.driver.bean.LocationBean
import com.vellara.driver.util.CommonHelper
import com.amap.api.maps.model.LatLng
import com.vellara.driver.R

suspend fun OrderDetailActivity.addAddressMarkers(start: LocationBean, end: LocationBean) {
    val startLatLonPoint = LatLonPoint(start.latitude.toDouble(), start.longitude.toDouble())
    // ifEmpty runs the lookup lazily, so a named location skips geocoding entirely.
    val startAddr = start.name.ifEmpty { CommonHelper.getAddress(startLatLonPoint, this)?.formatAddress ?: "" }
    val startLatLng = LatLng(startLatLonPoint.latitude, startLatLonPoint.longitude)

    val endLatLonPoint = LatLonPoint(end.latitude.toDouble(), end.longitude.toDouble())
    val endAddr = end.name.ifEmpty { CommonHelper.getAddress(endLatLonPoint, this)?.formatAddress ?: "" }
    val endLatLng = LatLng(endLatLonPoint.latitude, endLatLonPoint.longitude)

    startMarker = aMap.addMarker(MarkerOptions().position(startLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.start)))
    endMarker = aMap.addMarker(MarkerOptions().position(endLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.end)))

    if (!viewModel.addressLoaded.value) {
        startInfoMarker = aMap.addMarker(MarkerOptions().position(startLatLng).icon(BitmapDescriptorFactory.fromView(CommonHelper.createMarkerInfoWindow(this, startAddr))))
        endInfoMarker = aMap.addMarker(MarkerOptions().position(endLatLng).icon(BitmapDescriptorFactory.fromView(CommonHelper.createMarkerInfoWindow(this, endAddr))))
    }
}
