/*
 * Recalculates the driving route to the given end points. The passed position becomes a waypoint
 * only when it exists and the current and navigation positions are not judged to be in the same
 * city. A start point is passed only when starPositionPoint is set.
 */
package com.vellara.driver.ui

import com.amap.api.navi.model.NaviLatLng
import com.amap.api.services.core.LatLonPoint
import com.vellara.driver.util.CommonHelper

internal suspend fun NaviViewFragment.updateNaviPathRoute(end: List<NaviLatLng>) {
    val currentLocation =
        processOrderViewModel.currPosition.value as LatLonPoint?
    val isPassedCalculateRoute =
        CommonHelper.getInstance().isSameCity(
            currentLocation,
            naviPositionByPoint,
            context!!
        ) || passedPositionByPoint == null
    // Outside the destination's city the passed position is used as a waypoint
    val wayList: List<NaviLatLng>? = if (isPassedCalculateRoute)
        // No waypoints when the positions are in the same city or no passed position exists.
        null
    else
        listOf(
            NaviLatLng(passedPositionByPoint!!.latitude, passedPositionByPoint!!.longitude)
        )

    // starPositionPoint is a mutable property, so the 0.0 fallbacks below guard reads made after
    // this check.
    if (starPositionPoint != null) {
        val startList =
            listOf(
                NaviLatLng(
                    starPositionPoint?.latitude ?: 0.0,
                    starPositionPoint?.longitude ?: 0.0
                )
            )
        calculateDriveRoute(startList, end, wayList)
    } else {
        // Without a start list, this overload takes only the end points and waypoints.
        calculateDriveRoute(end, wayList)
    }

}
