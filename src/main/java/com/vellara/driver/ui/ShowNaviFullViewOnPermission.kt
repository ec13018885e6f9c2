/*
 * Turns on navigation full-view mode and requests a path update once location access is available.
 * When a location permission is missing, both flags are set only if the permission request returns
 * true.
 */
package com.vellara.driver.ui

import android.view.View
import com.vellara.driver.util.CommonHelper
import com.hjq.permissions.XXPermissions

internal suspend fun NaviViewFragment.showNaviFullViewOnPermission(view: View) {
    // `or` evaluates both checks, and missing either fine or coarse location takes the request
    // branch.
    if (
        (!XXPermissions.isGranted(
            view.context,
            "android.permission.ACCESS_FINE_LOCATION"
        ) or !XXPermissions.isGranted(
            view.context,
            "android.permission.ACCESS_COARSE_LOCATION"
        ))
    ) {
        if (CommonHelper.getInstance()
                .requestLocationPermissionWithResult(activity!!)
        ) {
            processOrderViewModel.isNaviFullViewMode.value = true
            processOrderViewModel.updateNaviPath.value = true
        }
    } else {
        processOrderViewModel.isNaviFullViewMode.value = true
        processOrderViewModel.updateNaviPath.value = true
    }
}
