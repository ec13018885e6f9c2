package com.vellara.driver.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.vellara.driver.util.ClickDebounce
import com.vellara.driver.util.launchCatch
import com.vellara.driver.viewmodel.ConfirmOrderCoroutine

/**
 * Clicks of the reservation order screen: 1 takes the order (orderConfirm, after the recording
 * permission); 0 (route icon) and 2 (distance text) frame the route on the map.
 */
class GrabOrderClickListener(private val activity: GrabOrderActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ClickDebounce.isRapidClick()) return
        when (action) {
            1 -> activity.lifecycleScope.launchCatch { ConfirmOrderCoroutine(activity, activity.viewModel)() }
            else -> {
                // The searched route's points, else the order's two ends; nothing before either
                // is known.
                val builder = LatLngBounds.builder()
                val points = activity.pendingOrders
                val ends = activity.viewModel.routePoints.value
                if (points != null) {
                    points.forEach { builder.include(LatLng(it.latitude, it.longitude)) }
                } else if (ends != null) {
                    builder.include(LatLng(ends.first.latitude, ends.first.longitude))
                        .include(LatLng(ends.second.latitude, ends.second.longitude))
                } else {
                    return
                }
                activity.aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), 100, 100, 400, 1000))
            }
        }
    }
}
