/*
 * Sets the navigation view model's service flags from the app's permissions. With fine location,
 * coarse location and audio all granted, it turns the service on and clears the denial at once.
 * Otherwise it asks for background location, and sets the same flags only when that call returns
 * true.
 */
package com.vellara.driver.ui

import android.view.View
import com.vellara.driver.util.PermissionHelper
import com.hjq.permissions.XXPermissions

class LocationPermissionCheck(private val fragmentContentView: View, private val f: NaviFragment) {

    suspend fun check() {
        // The infix `or` on Booleans does not short-circuit, so all three grants are queried on
        // every call.
        if (!(!XXPermissions.isGranted(fragmentContentView.context, "android.permission.ACCESS_FINE_LOCATION") or
                !XXPermissions.isGranted(fragmentContentView.context, "android.permission.ACCESS_COARSE_LOCATION") or
                !XXPermissions.isGranted(fragmentContentView.context, "android.permission.RECORD_AUDIO"))) {
            f.viewModel.isServiceEnabled.value = true
            f.viewModel.isPermissionDenied.value = false
            return
        }
        // A null activity makes `let` return null, which is not `true`, so the flags stay
        // unchanged.
        if (f.activity?.let { PermissionHelper.requestBackgroundLocationPermission(it) } == true) {
            f.viewModel.isServiceEnabled.value = true
            f.viewModel.isPermissionDenied.value = false
        }
    }
}
