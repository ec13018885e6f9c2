/*
 * Starts navigation behind the same location-permission gate: when either permission is missing,
 * it proceeds only if the permission request returns true.
 */
package com.vellara.driver.ui

import android.view.View
import com.vellara.driver.util.CommonHelper
import com.hjq.permissions.XXPermissions

internal suspend fun NaviViewFragment.startNaviOnPermission(view: View) {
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
            // The hide flag is cleared before startNavi on both paths.
            isHindRouterPath = false
            startNavi()
        }
    } else {
        isHindRouterPath = false
        startNavi()
    }
}
