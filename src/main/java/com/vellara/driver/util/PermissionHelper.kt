package com.vellara.driver.util

import android.Manifest
import android.content.Context
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.hjq.permissions.XXPermissions
import permission.ui.PermissionInterceptor
import permission.ui.PermissionStringIds

/**
 * Location Permission Helper
 *
 * Responsible for permission checking and requesting.
 *
 */
object PermissionHelper {

    /**
     * Check if specified permissions are granted
     *
     * @param permissions Permissions to check
     * @return Whether all permissions are granted
     */
    fun hasPermissions(vararg permissions: String): Boolean {
        val appManager = AppManager.lazyInstance
        // Avoid checking permissions when there is no top activity
        if (VellaraUtils.getAppManager().getTopActivity2() == null) {
            return false
        }
        val topActivity = VellaraUtils.getAppManager().getTopActivity2() as Context
        val list = ArrayList<String>()
        list.addAll(permissions)
        return XXPermissions.isGranted(topActivity, list)
    }

    /**
     * Check if basic location permissions are granted
     *
     * @return Whether location permission is granted
     */
    fun hasLocationPermissions(): Boolean {
        // All three must be granted. A user who allowed only foreground location gets false here.
        return hasPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
    }

    /**
     * Request basic location permission (suspend function)
     *
     * @return Whether permission was granted
     */
    suspend fun requestLocationPermission(activity: FragmentActivity): Boolean {
        // This runs on the main thread and suspends until the request callback completes the
        // deferred. If the callback never fires, it suspends until the caller is cancelled.
        return withContext(Dispatchers.Main) {
            val deferred = CompletableDeferred<Boolean>()

            XXPermissions.with(activity).apply {
                // Only foreground location is requested here, so background location is never
                // asked for by this call.
                permission(Manifest.permission.ACCESS_FINE_LOCATION)
                permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                interceptor(PermissionInterceptor(
                    activity,
                    activity.getString(PermissionStringIds.common_permission_location_message3)
                ))
            }.request { _, all ->
                deferred.complete(all)
            }

            // The result is true only when every added permission was granted.
            deferred.await()
        }
    }
    /**
     * Request foreground and background location permissions (suspend function)
     *
     * @return Whether permission was granted
     */
    suspend fun requestBackgroundLocationPermission(activity: FragmentActivity): Boolean {
        return withContext(Dispatchers.Main) {
            val deferred = CompletableDeferred<Boolean>()

            XXPermissions.with(activity).apply {
                permission(Manifest.permission.ACCESS_FINE_LOCATION)
                permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                // Background location is asked for in the same request as foreground location, and
                // all three must be granted for true.
                permission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                interceptor(PermissionInterceptor(activity))
            }.request { _, all ->
                deferred.complete(all)
            }

            deferred.await()
        }
    }
    /**
     * Request location and audio recording permissions (suspend function)
     *
     * Applies for location, background location and recording audio at once
     *
     * @return Whether permission was granted
     */
    suspend fun requestLocationAndAudioPermission(activity: FragmentActivity): Boolean {
        return withContext(Dispatchers.Main) {
            val deferred = CompletableDeferred<Boolean>()

            XXPermissions.with(activity).apply {
                // 定位权限
                permission(Manifest.permission.ACCESS_FINE_LOCATION)
                permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                permission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                // 录音权限
                permission(Manifest.permission.RECORD_AUDIO)
                interceptor(PermissionInterceptor(
                    activity,
                    activity.getString(PermissionStringIds.common_permission_location_message2)
                ))
            }.request { _, all ->
                deferred.complete(all)
            }

            deferred.await()
        }
    }
}
