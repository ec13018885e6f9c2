/*
 * Moves the heat map camera to the driver once location access is available. It moves at once if
 * both fine and coarse permissions are held; otherwise it moves only when the background-location
 * request returns true.
 */
package com.vellara.driver.ui

import android.Manifest
import android.view.View
import com.vellara.driver.util.PermissionHelper
import com.hjq.permissions.XXPermissions

suspend fun View.locationPermissionCoroutine(heatMapActivity: HeatMapActivity) {
    // Both location permissions already granted: no request needed
    if (XXPermissions.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) and
        XXPermissions.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
        heatMapActivity.moveCameraToDriver()
        return
    }

    // A false result leaves the camera where it is.
    if (PermissionHelper.requestBackgroundLocationPermission(heatMapActivity)) {
        heatMapActivity.moveCameraToDriver()
    }
}
