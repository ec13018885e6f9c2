/*
 * Routes taps on the heat map screen to one of three behaviours chosen by action. The recentre and
 * navigation branches ignore a tap when the shared ClickDebounce check reports a rapid click. The
 * navigation branch reads the dropoff point and remark from the activity's view model, wraps them
 * as the route's end point and opens the map SDK's driver route page with built-in voice.
 */
package com.vellara.driver.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.amap.api.navi.AmapPageType
import com.vellara.driver.util.ClickDebounce
import com.vellara.driver.util.launchCatch

/**
 * action selects the behaviour: 0 closes the activity, 1 recentres on the driver (asking for
 * location permission first when it is missing), and any other
 * value opens route navigation to the dropoff. HeatMapActivity passes 0, 1 and 2.
 */
class ActionClickListener2(
    val activity: HeatMapActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val safeActivity = activity
        when (action) {
            0 -> {
                safeActivity.finish()
            }

            1 -> {
                if (ClickDebounce.isRapidClick()) return
                safeActivity.lifecycleScope.launchCatch {
                    // v is nullable, so a null view skips the permission-and-recentre step
                    // entirely.
                    v?.locationPermissionCoroutine(safeActivity)
                }
            }

            else -> {
                // Navigation cannot start until a dropoff point exists; HeatMapActivity sets one
                // whenever the map camera settles.
                if (ClickDebounce.isRapidClick() || safeActivity.viewModel.dropoffInfo.value == null) return
                val latLng = LatLng(
                    safeActivity.viewModel.dropoffInfo.value!!.latitude,
                    safeActivity.viewModel.dropoffInfo.value!!.longitude,
                )
                val wayPoint = Poi(
                    safeActivity.viewModel.remark.value,
                    latLng,
                    ""
                )
                val params = AmapNaviParams(
                    null,
                    null,
                    wayPoint,
                    AmapNaviType.DRIVER,
                    AmapPageType.ROUTE
                )
                params.setUseInnerVoice(true)
                AmapNaviPage.getInstance()
                    .showRouteActivity(safeActivity.applicationContext, params, null)
            }
        }
    }
}
