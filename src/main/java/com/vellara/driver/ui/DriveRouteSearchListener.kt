/*
 * Handles a driving-route search result for GrabRealTimeOrderActivity by clearing its map, then
 * turning the first returned path into text and a drawn route. On code 1000 with a path, the
 * formatted time and distance go to the view model's remarkText and the path's polyline is stored
 * on the activity. A DrivingRouteOverlay then draws that path between the order's origin and
 * destination. Code 1000 with no paths shows a toast instead, and any other code is only logged.
 * Bus, walk and ride results are ignored.
 */
package com.vellara.driver.ui

import android.util.Log
import app.res.StringRes
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResultV2
import com.amap.api.services.route.DrivePathV2
import com.amap.api.services.route.DriveRouteResultV2
import com.amap.api.services.route.RideRouteResultV2
import com.amap.api.services.route.RouteSearchV2
import com.amap.api.services.route.WalkRouteResultV2
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.ToastMessage
import overlay.DrivingRouteOverlay
import com.vellara.driver.util.ToastUtil

/**
 * orderFrom and orderDest are the marker positions, not points read from the path; type becomes
 * both the overlay type and its start icon resource.
 */
class DriveRouteSearchListener(val activity:GrabRealTimeOrderActivity,val orderFrom:LatLonPoint,val orderDest:LatLonPoint,val type:Int) : RouteSearchV2.OnRouteSearchListener {
    override fun onDriveRouteSearched(result: DriveRouteResultV2?, errorCode: Int) {
        Log.w("GrabRealTimeOrderActivity", "onDriveRouteSearched errorCode $errorCode")
        activity.aMap.clear() // 清理地图上的所有覆盖物
        // The map was cleared before this check, so a failed or empty search still leaves the map
        // blank.
        if (errorCode == 1000) {
            if (result != null && result.paths != null) {
                if (result.paths.isNotEmpty()) {
                    // Only the first path is used; any other paths are ignored.
                    val drivePath: DrivePathV2? = result.paths[0]
                    // A null first path ends the callback here with no toast. The path's cost
                    // duration is preferred when cost exists; otherwise the path's own duration is
                    // used.
                    val displayText = if ((drivePath ?: return).cost != null) {
                        Log.d("GrabRealTimeOrderActivity", "onDriveRouteSearched0---" + drivePath.cost.duration + "+++" + drivePath.distance.toString())
                        activity.formatTimeAndDistance(drivePath.cost.duration.toFloat(), drivePath.distance.toFloat())
                    } else {
                        Log.d("GrabRealTimeOrderActivity", "onDriveRouteSearched1---" + drivePath.duration + "+++" + drivePath.distance.toString())
                        activity.formatTimeAndDistance(drivePath.duration.toFloat(), drivePath.distance.toFloat())
                    }
                    Log.d("GrabRealTimeOrderActivity", "tips $displayText")
                    // Writing remarkText is what shows the summary; it happens before drawing, so
                    // the text appears even if the overlay adds nothing.
                    activity.viewModel.remarkText.value = displayText
                    val amapInstance = activity.aMap
                    // The overlay is set up field by field with new empty lists for markers,
                    // polylines and points, so a fresh overlay is built for each result.
                    val drivingRouteOverlay = DrivingRouteOverlay()
                    drivingRouteOverlay.markers = ArrayList()
                    drivingRouteOverlay.polylines = ArrayList()
                    drivingRouteOverlay.visible = true
                    drivingRouteOverlay.mode = 0
                    drivingRouteOverlay.type = 0
                    drivingRouteOverlay.points = ArrayList()
                    drivingRouteOverlay.lineVisible = true
                    drivingRouteOverlay.lineWidth = 25.0f
                    drivingRouteOverlay.map = amapInstance
                    drivingRouteOverlay.drivePath = drivePath
                    drivingRouteOverlay.startPoint = LatLng(orderFrom.latitude, orderFrom.longitude)
                    drivingRouteOverlay.endPoint = LatLng(orderDest.latitude, orderDest.longitude)
                    // mode is set to 0 again and type is replaced by the caller's type; type is
                    // the start marker's icon.
                    drivingRouteOverlay.mode = 0
                    drivingRouteOverlay.type = type
                    drivingRouteOverlay.startIconRes = type
                    // The line is drawn 15.0f wide, not 25.0f.
                    drivingRouteOverlay.lineVisible = true
                    drivingRouteOverlay.lineWidth = 15.0f
                    // The route polyline is kept on the activity before drawing.
                    activity.polyline = drivePath.polyline
                    // The route and its markers are drawn, then the camera is fitted to them.
                    drivingRouteOverlay.addToMap()
                    drivingRouteOverlay.zoomToSpan()
                    // Returning skips the failure toast below.
                    return
                }
            }
            // This is reached when the code is 1000 but result or paths is null or empty. Any
            // exception while building or showing the toast is swallowed, so this callback does
            // not throw from here.
            try {
                val appContext = VellaraDriverHelper.application
                val failMessage = appContext.resources.getString(StringRes.route_search_fail_msg)
                val toastMessage = ToastMessage(6)
                toastMessage.text = failMessage
                toastMessage.duration = 0
                ToastUtil.show(toastMessage)
            } catch (exception: Exception) {
            }
        } else {
            // Other codes are only logged; the map stays cleared.
            Log.w("GrabRealTimeOrderActivity", "searchRouteResult fail $errorCode")
        }
    }

    /**
     * The non-driving callbacks are empty because only driving routes are requested through this
     * listener.
     */
    override fun onBusRouteSearched(result: BusRouteResultV2?, errorCode: Int) {

    }

    override fun onWalkRouteSearched(result: WalkRouteResultV2?, errorCode: Int) {
    }

    override fun onRideRouteSearched(result: RideRouteResultV2?, errorCode: Int) {
    }
}
