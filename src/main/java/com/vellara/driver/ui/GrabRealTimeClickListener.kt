/*
 * Handles taps on the real-time order screen, and the action code given at construction picks the
 * behaviour. Action 0 delegates to observeOrderState. Actions 1 and 2 first check location
 * permission; if fine or coarse is missing, they ask for fine, coarse and background location
 * through PermissionInterceptor instead of acting. With permission, action 1 requests the order
 * status and passes the result to RealTimeOrderCallback mode 6, while action 2 moves the map
 * camera to fit the route or the known points. Any other code requests the status into mode 2.
 */
package com.vellara.driver.ui

import android.view.View
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import permission.ui.PermissionInterceptor
import com.hjq.permissions.XXPermissions

class GrabRealTimeClickListener(
    private val activity: GrabRealTimeOrderActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.observeOrderState()
            }
            1 -> {
                val host = activity
                // Asking for permission uses up the tap, and the request callback ignores the
                // outcome, so the user has to tap again once permission is granted.
                if ((!XXPermissions.isGranted(host, "android.permission.ACCESS_FINE_LOCATION") or !XXPermissions.isGranted(host, "android.permission.ACCESS_COARSE_LOCATION"))) {
                    val permissionRequest = XXPermissions.with(host)
                    permissionRequest.permission("android.permission.ACCESS_FINE_LOCATION")
                    permissionRequest.permission("android.permission.ACCESS_COARSE_LOCATION")
                    permissionRequest.permission("android.permission.ACCESS_BACKGROUND_LOCATION")
                    permissionRequest.interceptor(PermissionInterceptor(host))
                    permissionRequest.request { _, _ -> }
                } else {
                    activity.viewModel.requestOrderStatus { RealTimeOrderCallback(activity, 6)(it) }
                }
            }
            2 -> {
                val host = activity
                if ((!XXPermissions.isGranted(v.context, "android.permission.ACCESS_FINE_LOCATION") or !XXPermissions.isGranted(v.context, "android.permission.ACCESS_COARSE_LOCATION"))) {
                    val permissionRequest = XXPermissions.with(host)
                    permissionRequest.permission("android.permission.ACCESS_FINE_LOCATION")
                    permissionRequest.permission("android.permission.ACCESS_COARSE_LOCATION")
                    permissionRequest.permission("android.permission.ACCESS_BACKGROUND_LOCATION")
                    permissionRequest.interceptor(PermissionInterceptor(host))
                    permissionRequest.request { _, _ -> }
                } else {
                    // The bounds come from the first source available: every polyline point, then
                    // the two points in errorText, then the map's own location.
                    val latLngBoundsBuilder = LatLngBounds.builder()
                    val polyline = activity.polyline
                    if (polyline != null) {
                        for (latLonPoint in polyline) {
                            val latitude = latLonPoint.latitude
                            val longitude = latLonPoint.longitude
                            latLngBoundsBuilder.include(LatLng(latitude, longitude))
                        }
                    } else {
                        val pair = activity.viewModel.errorText.value
                        if (pair != null) {
                            latLngBoundsBuilder.include(LatLng(pair.first.latitude, pair.first.longitude))
                                .include(LatLng(pair.second.latitude, pair.second.longitude))
                        } else {
                            val map = activity.aMap
                            // With no polyline, no errorText pair and no located position there is
                            // nothing to fit, so onClick returns without moving the camera.
                            val myLocation = map.myLocation ?: return
                            val latitude = myLocation.latitude
                            val longitude = myLocation.longitude
                            latLngBoundsBuilder.include(LatLng(latitude, longitude))
                        }
                    }
                    // The padding values keep the fitted area clear of the screen edges, with
                    // larger insets on two of the sides.
                    activity.aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBoundsBuilder.build(), 100, 100, 400, 1000))
                }
            }
            else -> {
                activity.viewModel.requestOrderStatus { RealTimeOrderCallback(activity, 2)(it) }
            }
        }
    }
}
