package com.vellara.driver.ui

import android.view.View
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.vellara.driver.util.DateRsaUtils
import geo.CoordinateConverter
import permission.ui.PermissionInterceptor
import permissions.PermissionRequest2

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
                // `or` evaluates both checks; the request starts if either fine or coarse location
                // is missing.
                if ((!PermissionRequest2.isGranted(host, "android.permission.ACCESS_FINE_LOCATION") or !PermissionRequest2.isGranted(host, "android.permission.ACCESS_COARSE_LOCATION"))) {
                    // Background location is requested along with the two foreground ones, even
                    // though only those two are checked.
                    val permissionRequest = PermissionRequest2(host, 20)
                    permissionRequest.addPermission("android.permission.ACCESS_FINE_LOCATION")
                    permissionRequest.addPermission("android.permission.ACCESS_COARSE_LOCATION")
                    permissionRequest.addPermission("android.permission.ACCESS_BACKGROUND_LOCATION")
                    permissionRequest.interceptor = PermissionInterceptor(host)
                    permissionRequest.request(DateRsaUtils())
                } else {
                    // With permissions held, callback mode 6 falls into its default branch and
                    // starts the countdown.
                    activity.viewModel.subscribe(RealTimeOrderCallback(activity, 6))
                }
            }
            2 -> {
                val host = activity
                // Unlike action 1, the check uses the clicked view's context while the request
                // still uses the activity.
                if ((!PermissionRequest2.isGranted(v.context, "android.permission.ACCESS_FINE_LOCATION") or !PermissionRequest2.isGranted(v.context, "android.permission.ACCESS_COARSE_LOCATION"))) {
                    val permissionRequest = PermissionRequest2(host, 20)
                    permissionRequest.addPermission("android.permission.ACCESS_FINE_LOCATION")
                    permissionRequest.addPermission("android.permission.ACCESS_COARSE_LOCATION")
                    permissionRequest.addPermission("android.permission.ACCESS_BACKGROUND_LOCATION")
                    permissionRequest.interceptor = PermissionInterceptor(host)
                    permissionRequest.request(DateRsaUtils())
                } else {
                    // Bounds come from the route polyline if present, else the two points from
                    // serviceTypeText, else only the current location.
                    val latLngBoundsBuilder = LatLngBounds.builder()
                    val polyline = activity.polyline
                    if (polyline != null) {
                        for (latLonPoint in polyline) {
                            val latitude = latLonPoint.latitude
                            val longitude = latLonPoint.longitude
                            latLngBoundsBuilder.include(LatLng(latitude, longitude))
                        }
                    } else {
                        val pair = activity.viewModel.serviceTypeText.value
                        if (pair != null) {
                            latLngBoundsBuilder.include(CoordinateConverter.toLatLng(pair.first))
                                .include(CoordinateConverter.toLatLng(pair.second))
                        } else {
                            val map = activity.aMap
                            val latitude = map.myLocation.latitude
                            val longitude = activity.aMap.myLocation.longitude
                            latLngBoundsBuilder.include(LatLng(latitude, longitude))
                        }
                    }
                    // The bounds are fitted inside the map with 100px left and right, 400px top
                    // and 1000px bottom padding.
                    activity.aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBoundsBuilder.build(), 100, 100, 400, 1000))
                }
            }
            else -> {
                // Callback mode 2 starts the countdown with the emitted value.
                activity.viewModel.subscribe(RealTimeOrderCallback(activity, 2))
            }
        }
    }
}
