/*
 * Serves as one callback for the real-time order screen, and mode chooses how the untyped result
 * is cast and used; every branch returns Unit. Modes 0 and 1 close the screen and every activity
 * except the main one. Mode 2 and the default load order details for a Long id. Mode 3 restarts
 * the countdown, mode 4 writes the two-coloured distance text, and mode 5 starts a driving route
 * search.
 */
package com.vellara.driver.ui

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import com.vellara.driver.R
import app.res.DrawableRes
import app.res.StringRes
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.RouteSearchV2
import com.vellara.driver.enums.CancelPolicyType
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.AppManager

class RealTimeOrderCallback(
    private val activity: GrabRealTimeOrderActivity,
    private val mode: Int
) : (Any?) -> Any {
    override fun invoke(p: Any?): Any {
        when (mode) {
            0 -> {
                val pair = p as String?
                if (pair == CancelPolicyType.EXCEEDANCE.type.toString()) {
                    DriverManager.isOrderMode.value = true
                }
                activity.finish()
                AppManager.lazyInstance.value.finishActivitiesExceptMain()
                return Unit
            }
            1 -> {
                p as String?
                activity.finish()
                AppManager.lazyInstance.value.finishActivitiesExceptMain()
                return Unit
            }
            2 -> {
                val value = p as Long
                activity.viewModel.loadOrderDetail(activity, value)
                return Unit
            }
            3 -> {
                val value = p as Long?
                val millis = value!! * 1000L
                activity.binding.progressView.setMaxProgress(millis.toDouble())
                // Any running timer is cancelled before the new one is stored, so only one
                // countdown drives the progress view.
                if (activity.countDownTimer != null) {
                    activity.countDownTimer?.cancel()
                    activity.countDownTimer = null
                }
                activity.countDownTimer = OrderCountdownTimer(millis, activity).apply { start() }
                return Unit
            }
            4 -> {
                val value = p as String?
                val string = activity.getString(StringRes.distance)
                val combinedText = string + (value ?: "")
                val spannable = SpannableStringBuilder(combinedText)
                // The label gets one colour and the value another. With a 3-character label and
                // the value "5km", the spans cover 0 to 3 and 3 to 6; a null value adds nothing,
                // and its span is empty.
                val lengthPrefix = string.length
                val lengthSuffix = lengthPrefix + (value?.length ?: 0)
                spannable.setSpan(ForegroundColorSpan(activity.getColor(R.color.color_1E1E1E)), 0, lengthPrefix, 33)
                spannable.setSpan(ForegroundColorSpan(activity.getColor(R.color.color_316BFD)), lengthPrefix, lengthSuffix, 33)
                activity.binding.infoView2.text = spannable
                return Unit
            }
            5 -> {
                val value = p as Boolean?
                if (value != null) {
                    val from = activity.viewModel.currentLocation.value
                    if (from != null) {
                        val driving = RouteSearchV2.DrivingStrategy.DEFAULT
                        val remainingSeconds = activity.viewModel.defaultPoint
                        val start = DrawableRes.start
                        Log.d("GrabRealTimeOrderActivity", "searchRouteResult")
                        val fromAndTo = RouteSearchV2.FromAndTo(from, remainingSeconds)
                        // The listener is set before the asynchronous query so that the route
                        // result, from the current location to defaultPoint, reaches
                        // DriveRouteSearchListener.
                        activity.routeSearch.setRouteSearchListener(DriveRouteSearchListener(activity, from, remainingSeconds, start))
                        val driveRouteQuery = RouteSearchV2.DriveRouteQuery(fromAndTo, driving, null, null, "")
                        driveRouteQuery.setShowFields(17)
                        activity.routeSearch.calculateDriveRouteAsyn(driveRouteQuery)
                    }
                }
                return Unit
            }
            else -> {
                val value = p as Long
                activity.viewModel.loadOrderDetail(activity, value)
                return Unit
            }
        }
    }
}
