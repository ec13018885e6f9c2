/*
 * Answers whether runtime permissions are granted, in two ways. The check methods ask
 * ContextCompat against the application instance. The isGranted methods ask XXPermissions against
 * the current top activity and return false when there is none. The location checks include
 * background location, which the check variant demands only from API 29 onward.
 */
package com.vellara.driver.util

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.vellara.driver.MainApplication
import com.hjq.permissions.XXPermissions

object PermissionsUtils {
    fun checkPermissions(vararg permissions: String): Boolean {
        // Stops at the first denied permission; with no arguments the loop is skipped and the
        // result is true.
        for (permission in permissions) {
            val permissionCheck = ContextCompat.checkSelfPermission(
                MainApplication.instances!!,
                permission
            )
            val isGranted = permissionCheck == PackageManager.PERMISSION_GRANTED
            if (!isGranted) {
                return false
            }
        }
        return true
    }

    fun checkPermissionsRecordAudio(): Boolean {
        return checkPermissions(Manifest.permission.RECORD_AUDIO)
    }

    fun checkPermissionsLocation(): Boolean {
        // Background location became a separate permission at API 29, so older versions check only
        // coarse and fine location.
        return if (Build.VERSION.SDK_INT >= 29) {
            checkPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        } else {
            checkPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    fun isGranted(vararg permissions: String): Boolean {
        if (VellaraUtils.getAppManager().getTopActivity2() == null) {
            return false
        }
        return XXPermissions.isGranted(VellaraUtils.getAppManager().getTopActivity2()!!, *permissions)
    }

    fun isGrantedRecordAudio(): Boolean {
        return isGranted(Manifest.permission.RECORD_AUDIO)
    }

    fun isGrantedLocation(): Boolean {
        return isGranted(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
    }
}
