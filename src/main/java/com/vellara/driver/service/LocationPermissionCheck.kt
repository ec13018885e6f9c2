/*
 * Decides whether location work may start and returns the answer from a suspending call. With GPS
 * off, it shows a dialog that points to the system location settings and returns false without
 * asking for any permission. With GPS on, it asks XXPermissions for the location group, plus
 * RECORD_AUDIO when asked, and on a full grant it goes on to ask for the overlay permission. A
 * PermissionCallback completes a shared CompletableDeferred that the function awaits.
 * ServiceController calls it on the main dispatcher.
 */
package com.vellara.driver.service

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogContentView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.VellaraUtils
import app.dialog.DialogParams
import kotlinx.coroutines.CompletableDeferred
import permission.ui.PermissionInterceptor
import permission.ui.PermissionStringIds
import app.res.StringRes

/**
 * Returns true only after both the location request and the overlay request are fully granted. At
 * that point PermissionCallback also starts the location service.
 */
internal suspend fun checkLocationPermission(
    activity: FragmentActivity,
    isAudioRecord: Boolean
): Boolean {
    // Holds the result for one use only: the first complete call sets the value, and later
    // complete calls have no effect.
    val result = CompletableDeferred<Boolean>()
    val locationManager =
        VellaraDriverHelper.application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Only the GPS provider is checked, so network location alone still counts as GPS off.
    val gpsIsOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    if (!gpsIsOpen) {
        //notify user to open gps
        if (!activity.isFinishing && !activity.isDestroyed) {
            // Any failure while building or showing the dialog is logged and swallowed, so the
            // caller still gets false.
            try {
                val params = DialogParams()
                params.cancelable = true
                params.autoDismiss = true
                params.context = activity
                params.message = activity.getString(StringRes.msg_open_gps)
                // OK opens the system location settings; cancel only closes the dialog.
                val positiveListener = DialogInterface.OnClickListener { _, _ ->
                    activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                params.autoDismiss = true
                params.positiveText = params.context.getText(StringRes.ok)
                params.positiveListener = positiveListener
                val negativeListener = DialogInterface.OnClickListener { _, _ -> }
                params.negativeText = params.context.getText(StringRes.order_cancel)
                params.negativeListener = negativeListener
                val dialog = DialogContentView(params.context, 0)
                dialog.data = params
                dialog.canceledOnTouchOutside = params.dismissOnTouchOutside
                dialog.show2()
                // On a BaseDriverActivity the dialog is kept as secondaryDialog, and the dismiss
                // listener clears that reference when the dialog closes.
                if (activity is BaseDriverActivity) {
                    activity.secondaryDialog = dialog
                    dialog.onDismissListener = DialogInterface.OnDismissListener { activity.secondaryDialog = null }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                VellaraUtils.logError("AppUtils", "checkGpsIsOpen", e)
            }
        }
        // The deferred is completed here, so the await returns at once and no permission request
        // is made.
        result.complete(false)
        return result.await()
    }


    // Coarse, fine and background location are always asked for together.
    val permission: MutableList<String> =
        ArrayList()
    permission.add(Manifest.permission.ACCESS_COARSE_LOCATION)
    permission.add(Manifest.permission.ACCESS_FINE_LOCATION)
    permission.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    if (isAudioRecord) {
        permission.add(Manifest.permission.RECORD_AUDIO)
    }
    val request = XXPermissions.with(activity)
    request.permission(permission)
    // The interceptor gets the longer explanation message when audio is part of the request.
    request.interceptor(PermissionInterceptor(
        activity,
        activity.getString(
            if (isAudioRecord) PermissionStringIds.common_permission_location_message2
            else PermissionStringIds.common_permission_location_message
        )
    ))
    // The listener gets result, and this await suspends until that listener completes it. With
    // location granted, the overlay permission of the background floating window is asked next.
    request.request(object : OnPermissionCallback {
        // allGranted is false when only part of the list was granted, and that partial grant is
        // treated as failure: a toast is shown and the result is false.
        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
            if (!allGranted) {
                PermissionCallback(result, 1).onGranted(permissions, false)
                return
            }
            // A new request is built for SYSTEM_ALERT_WINDOW. Its PermissionCallback, not this
            // anonymous object, completes the shared result, so a denied overlay gives false even
            // after location was granted.
            XXPermissions.with(activity)
                .permission(Permission.SYSTEM_ALERT_WINDOW)
                .interceptor(PermissionInterceptor(activity))
                .request(PermissionCallback(result, 1))
        }

        // Because mode 1 is used, a denial both shows the failure toast and completes false.
        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
            PermissionCallback(result, 1).onDenied(permissions, doNotAskAgain)
        }
    })
    return result.await()
}
