/*
 * Checks fine and coarse location and microphone permission before navigation resumes. If all
 * three are held, it re-enables route drawing and restarts navigation; otherwise it asks
 * PermissionHelper and does the same only when that returns true.
 */
package com.vellara.driver.ui

import android.Manifest
import android.view.View
import com.vellara.driver.util.PermissionHelper
import com.hjq.permissions.XXPermissions

class PermissionCheckCoroutine2(private val view: View, private val fragment: NaviFragment) {
    suspend fun check() {
        // all three checks always run; any missing permission leads to a request
        if (!XXPermissions.isGranted(view.context, Manifest.permission.ACCESS_FINE_LOCATION)
            or !XXPermissions.isGranted(view.context, Manifest.permission.ACCESS_COARSE_LOCATION)
            or !XXPermissions.isGranted(view.context, Manifest.permission.RECORD_AUDIO)
        ) {
            // Without an attached activity nothing is requested, and route drawing stays as it
            // was.
            fragment.activity?.let {
                if (PermissionHelper.requestLocationAndAudioPermission(it)) {
                    fragment.isDrawRouteDisabled = false
                    fragment.restartNavi()
                }
            }
        } else {
            fragment.isDrawRouteDisabled = false
            fragment.restartNavi()
        }
    }
}
