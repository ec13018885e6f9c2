/*
 * MapBaseActivity forwards activity lifecycle events to an optional AMap MapView and, once the map
 * loads, hides the location and zoom buttons and turns on the my-location layer. Nothing here
 * creates mapView, aMap or routeSearch or calls MapView.onCreate, so subclasses must assign them
 * and register for map-load events. The bus, ride and walk route callbacks are final and empty,
 * which leaves onDriveRouteSearched for subclasses to implement.
 */
package com.vellara.driver.base

import android.os.Bundle
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.services.route.BusRouteResultV2
import com.amap.api.services.route.RideRouteResultV2
import com.amap.api.services.route.RouteSearchV2
import com.amap.api.services.route.WalkRouteResultV2

abstract class MapBaseActivity : BaseDriverActivity(), RouteSearchV2.OnRouteSearchListener, AMap.OnMapLoadedListener {

    var routeSearch: RouteSearchV2? = null

    var aMap: AMap? = null

    var mapView:MapView? = null

    final override fun onLowMemory() {
        super.onLowMemory()
        mapView?.run {
            onLowMemory()
        }
    }

    final override fun onResume() {
        super.onResume()
        mapView?.run {
            onResume()
        }
    }

    final override fun onPause() {
        super.onPause()
        mapView?.run {
            onPause()
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.run {
            onSaveInstanceState(outState)
        }
    }

    /**
     * The route-search listener is detached so a late asynchronous result cannot call back into
     * the destroyed activity, and the map references are dropped after MapView.onDestroy runs.
     */
    override fun onDestroy() {
        super.onDestroy()
        routeSearch?.setRouteSearchListener(null)
        routeSearch = null
        aMap = null

        mapView?.onDestroy()
        mapView = null
    }


    final override fun onBusRouteSearched(result: BusRouteResultV2?, errorCode: Int) {
    }

    final override fun onRideRouteSearched(result: RideRouteResultV2?, errorCode: Int) {
    }

    final override fun onWalkRouteSearched(result: WalkRouteResultV2?, errorCode: Int) {
    }

    /**
     * Runs only if aMap was assigned before the load callback fires.
     */
    override fun onMapLoaded() {
        aMap?.run {
            setupMapUi()
        }
    }

    private fun AMap.setupMapUi() {
        val uiSettings = uiSettings
        uiSettings.isMyLocationButtonEnabled = false
        uiSettings.isZoomControlsEnabled = false
        uiSettings.logoPosition = 2

        isMyLocationEnabled = true
    }
}
