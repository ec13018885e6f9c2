/*
 * Plans a driving route for the navigation fragment to the given destination list. It builds start
 * and end points from the current location and endLatLng to run the same-city check, picks
 * waypoints, fills car info from the order, then calls the start-and-end overload when startLatLng
 * is set and the end-only overload otherwise, logging either call.
 */
package com.vellara.driver.ui

import com.amap.api.navi.model.AMapCarInfo
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.services.core.LatLonPoint
import com.vellara.driver.util.VellaraUtils
import app.logging.Logs

suspend fun NaviFragment.calculateRoute(e: List<NaviLatLng>) {
    val start = viewModel.currentLocation.value?.let {
        LatLonPoint(it.latitude, it.longitude)
    }
    val end = endLatLng?.let {
        LatLonPoint(it.latitude, it.longitude)
    }

    // Either point may be null when the location or endLatLng is not yet known.
    val isSameCity = VellaraUtils.commonHelper.isSameCity(start, end, requireContext())
    // The last known point becomes a waypoint only when the check fails
    val s = if (isSameCity) {
        null
    } else {
        // When mLastLatLng is null, no waypoints are passed.
        mLastLatLng?.let {
            arrayListOf(NaviLatLng(it.latitude, it.longitude))
        }
    }

    val carInfo = AMapCarInfo().apply {
        carNumber = viewModel.order?.vehicleNumber
        // Example: energyType 1 gives carType "2"; a null energyType or order gives "0".
        carType = viewModel.order?.energyType.let { 2 * (it ?: 0) }.toString()
        // Asks the route engine to take the vehicle's plate restrictions into account.
        isRestriction = true
    }

    // The explicit start list is used only when startLatLng is set.
    startLatLng?.let {
        val latLongs = arrayListOf(
            NaviLatLng(it.latitude, it.longitude)
        )

        Logs.withTag(logTag).log(3, "sList：${latLongs}---eList：${e}--wayPointList：$s")
        navi?.setCarInfo(carInfo)
        navi?.calculateDriveRoute(
            latLongs,
            e,
            s,
            10
        )
        // The order id comes from the id flow's replay cache, so it logs null if nothing has been
        // emitted.
        VellaraUtils.logInfo(
            "orderProcess",
            logTag,
            "driverOrderId：${viewModel.orderIdFlow.replayCache.firstOrNull()} calculateDriveRouteWithCarInfo==>" +
                    "star:${latLongs} end:${e}" +
                    " wayPointList:${s}" +
                    " carInfo:carType=${carInfo.carType}" +
                    "carNumber=${carInfo.carNumber}" +
                    "isRestriction=${carInfo.isRestriction}"
        )
    } ?: run {
        // With no startLatLng, only the destinations and waypoints are logged.
        Logs.withTag(logTag).log(3, "eList：${e}---wayPointList：$s")
        navi?.setCarInfo(carInfo)

        // This overload has no start list, so the navigation SDK starts the route from its current
        // position.
        navi?.calculateDriveRoute(
            e,
            s,
            10
        )

        VellaraUtils.logInfo(
            "orderProcess",
            logTag,
            "driverOrderId：${viewModel.orderIdFlow.replayCache.firstOrNull()} calculateDriveRouteWithCarInfo==>" +
                    " end:${e}" +
                    " wayPointList:${s}" +
                    " carInfo:carType=${carInfo.carType}" +
                    "carNumber=${carInfo.carNumber}" +
                    "isRestriction=${carInfo.isRestriction}"
        )
    }


}
