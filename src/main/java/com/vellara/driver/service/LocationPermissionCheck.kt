package com.vellara.driver.service

import android.Manifest
import android.content.Context
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import com.amap.api.col._3nsl.V0_2
import com.vellara.driver.base.ActivityDialogListener
import com.vellara.driver.base.BaseDriverActivity
import com.vellara.driver.base.DialogActionListener
import com.vellara.driver.base.DismissListener
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.LogUtils
import dialog.CommonDialog
import app.dialog.DialogParams
import kotlinx.coroutines.CompletableDeferred
import permissionrequest.PermissionRequest
import permission.ui.PermissionInterceptor
import permission.ui.PermissionStringIds
import app.res.StringRes

/**
 * Suspends until the location permission outcome is known. It returns false at once when GPS is
 * off, after trying to show a prompt to turn it on. Otherwise it returns whatever the request
 * listener completes result with.
 */
internal suspend fun checkLocationPermission(
    activity: FragmentActivity,
    isAudioRecord: Boolean
): Boolean {
    val result = CompletableDeferred<Boolean>()
    val locationManager =
        VellaraDriverHelper.application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Only the GPS provider is checked. Network location being on does not count.
    val gpsIsOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    if (!gpsIsOpen) {
        //notify user to open gps
        if (!activity.isFinishing && !activity.isDestroyed) {
            try {
                val params = DialogParams()
                params.cancelable = true
                params.dismissOnClick = true
                params.activity = activity
                params.message = activity.getString(StringRes.msg_open_gps)
                val positiveListener = ActivityDialogListener(activity, 1)
                params.dismissOnClick = true
                params.positiveText = params.getContext().getText(StringRes.ok)
                params.positiveListener = positiveListener
                val negativeListener = DialogActionListener(4)
                params.negativeText = params.getContext().getText(StringRes.order_cancel)
                params.negativeListener = negativeListener
                val dialog = CommonDialog(params.getContext(), 0)
                dialog.params = params
                dialog.cancelable = params.cancelable
                dialog.cancelOnTouchOutside = params.cancelOnTouchOutside
                dialog.showDialog()
                // Only a BaseDriverActivity keeps the dialog as secondaryDialog and gets a dismiss
                // listener. Other activities only show it.
                if (activity is BaseDriverActivity) {
                    activity.secondaryDialog = dialog
                    dialog.onDismissListener = DismissListener(activity, 1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.logError("AppUtils", "checkGpsIsOpen", e)
            }
        }
        // await() on an already completed deferred returns immediately, so this returns false
        // without suspending.
        result.complete(false)
        return result.await()
    }


    val permission: MutableList<String> =
        ArrayList()
    permission.add(Manifest.permission.ACCESS_COARSE_LOCATION)
    permission.add(Manifest.permission.ACCESS_FINE_LOCATION)
    // Background location is asked for in the same request as coarse and fine location.
    permission.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    // Audio joins the same request only when recording, which also switches the rationale text
    // below.
    if (isAudioRecord) {
        permission.add(Manifest.permission.RECORD_AUDIO)
    }
    val request = PermissionRequest(activity, 20)
    request.permission(permission)
    request.interceptor = PermissionInterceptor(
        activity,
        activity.getString(
            if (isAudioRecord) PermissionStringIds.common_permission_location_message2
            else PermissionStringIds.common_permission_location_message
        )
    )
    // The listener gets result, and this await suspends until that listener completes it.
    request.request(V0_2(result, 14, activity, false))
    return result.await()
}
