package com.vellara.driver.ui

import android.Manifest
import android.view.View
import com.vellara.driver.util.PermissionHelper
import permission.PermissionStatus

suspend fun View.locationPermissionCoroutine(heatMapActivity: HeatMapActivity) {
    // Both location permissions already granted: no request needed
    if (PermissionStatus.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) and
        PermissionStatus.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
        heatMapActivity.moveCameraToDriver()
        return
    }

    // Otherwise ask; the camera moves only when the request returns true.
    if (PermissionHelper.requestBackgroundLocationPermission(heatMapActivity)) {
        heatMapActivity.moveCameraToDriver()
    }
}
