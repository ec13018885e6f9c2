/*
 * Handles the result of a driving-route search started from the grab-order screen. It closes the
 * progress dialog and clears the map. On success it draws the first route path, zooms to it and
 * replaces the start and end markers with address labels. The path's polyline is stored in the
 * activity's pendingOrders. A successful search with no paths shows a failure toast, while any
 * other error code is only logged. Bus, ride and walk results are ignored.
 */
package com.vellara.driver.ui

import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResultV2
import com.amap.api.services.route.DriveRouteResultV2
import com.amap.api.services.route.RideRouteResultV2
import com.amap.api.services.route.RouteSearchV2
import com.amap.api.services.route.WalkRouteResultV2
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.VellaraDriverHelper
import android.util.Log
import overlay.DrivingRouteOverlay
import com.vellara.driver.util.ToastMessage
import app.res.StringRes
import com.vellara.driver.util.ToastUtil

/**
 * routeMode and routeFlag are passed unchanged to DrivingRouteOverlay; startPoint and endPoint
 * both anchor the overlay and position the new markers.
 */
class RouteSearchCallback(
    val activity: GrabOrderActivity,
    val startPoint: LatLonPoint,
    val endPoint: LatLonPoint,
    val routeMode: Int,
    val routeFlag: Int
) : RouteSearchV2.OnRouteSearchListener {
    override fun onDriveRouteSearched(result: DriveRouteResultV2?, errorCode: Int) {
        activity.progressDialog?.dismiss()
        activity.progressDialog = null
        // Clearing first removes any earlier route and markers, so each result starts from an
        // empty map; this also happens on failure.
        activity.aMap.clear()

        // Only code 1000 reaches the drawing path; every other code falls through to the log.
        if (errorCode == 1000) {
            if (result?.paths != null && result.paths!!.size > 0) {
                // Only the first path is drawn, and a null entry returns before any overlay or
                // marker is added.
                val drivePath = result.paths!![0] ?: return
                val overlay = DrivingRouteOverlay(activity, activity.aMap, drivePath, startPoint, endPoint, routeMode, routeFlag)
                overlay.lineWidth = 15f
                overlay.addToMap()
                activity.pendingOrders = drivePath.polyline
                overlay.zoomToSpan()

                val startPosition = LatLng(startPoint.latitude, startPoint.longitude)
                val endPosition = LatLng(endPoint.latitude, endPoint.longitude)

                // Old markers are removed and nulled before the new ones are assigned, so no stale
                // references remain.
                activity.startMarker?.apply { this.remove(); activity.startMarker = null }
                activity.endMarker?.apply { this.remove(); activity.endMarker = null }

                // A null address text falls back to an empty label.
                val startTxt = activity.viewModel.startAddressText.value ?: ""
                activity.startMarker = activity.aMap.addMarker(MarkerOptions().position(startPosition).icon(BitmapDescriptorFactory.fromView(
                    CommonHelper.createMarkerInfoWindow(activity, startTxt)
                )))

                val endTxt = activity.viewModel.endAddressText.value ?: ""
                activity.endMarker = activity.aMap.addMarker(MarkerOptions().position(endPosition).icon(BitmapDescriptorFactory.fromView(
                    CommonHelper.createMarkerInfoWindow(activity, endTxt)
                )))
            } else {
                val routeSearchFailMsg = StringRes.route_search_fail_msg
                try {
                    val msg = VellaraDriverHelper.getApplication().getResources()
                        .getString(routeSearchFailMsg)
                    ToastUtil.show(ToastMessage(6).apply {
                        message = msg
                        duration = 0
                    })
                } catch (e: Exception) {
                    // A failed toast is ignored
                }
            }
        } else {
            Log.w("GrabOrderActivity", "searchRouteResult fail $errorCode")
        }
    }

    override fun onBusRouteSearched(result: BusRouteResultV2?, errorCode: Int) {}
    override fun onRideRouteSearched(result: RideRouteResultV2?, errorCode: Int) {}
    override fun onWalkRouteSearched(result: WalkRouteResultV2?, errorCode: Int) {}
}
