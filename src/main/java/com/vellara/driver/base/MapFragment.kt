/*
 * MapFragment sets up an AMap map inside a fragment, forwards lifecycle events to it, and runs
 * driving-route searches. initMap must be called with the MapView and saved state; it calls
 * MapView.onCreate, stores the map, registers for its load callback and sets a car-marker location
 * style. Until then mapView is null, so lifecycle forwarding does nothing. searchRoute lazily
 * creates one RouteSearchV2 with this fragment as its listener and starts an asynchronous drive
 * query. Results arrive in onDriveRouteSearched, which is open and empty so subclasses can handle
 * them. The bus, ride and walk callbacks are final no-ops.
 */
package com.vellara.driver.base

import android.os.Bundle
import android.util.Log
import app.res.DrawableRes
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResultV2
import com.amap.api.services.route.DriveRouteResultV2
import com.amap.api.services.route.RideRouteResultV2
import com.amap.api.services.route.RouteSearchV2
import com.amap.api.services.route.WalkRouteResultV2

open class MapFragment : BaseFragment(), RouteSearchV2.OnRouteSearchListener, AMap.OnMapLoadedListener {

    var routeSearch:RouteSearchV2? = null

    var aMap:AMap? = null

    var mapView: MapView? = null

    fun initMap(amapView: MapView, savedInstanceState: Bundle?) {
        this.mapView = amapView
        amapView.onCreate(savedInstanceState)
        // The map may be null; the safe calls below then skip the listener and the style without
        // failing.
        val aMap = amapView.map
        this.aMap = aMap
        aMap?.setOnMapLoadedListener(this)

        val myLocationStyle = MyLocationStyle()
        // Fully transparent accuracy circle fill and stroke
        myLocationStyle.radiusFillColor(0x00FFFFFF).strokeColor(0x00FFFFFF)
        val markerBitmap = BitmapDescriptorFactory.fromResource(DrawableRes.location_car_marker)
        myLocationStyle.myLocationIcon(markerBitmap)
        myLocationStyle.myLocationType(5)
        aMap?.myLocationStyle = myLocationStyle
        // The UI settings are applied here and again in onMapLoaded, so they hold whichever event
        // comes first.
        setupMapUi()
    }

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
     * The listener is cleared so an asynchronous route result arriving after destruction is not
     * delivered to this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        routeSearch?.setRouteSearchListener(null)
        routeSearch = null

        aMap = null

        mapView?.onDestroy()
        mapView = null
    }

    fun setupMapUi() {
        aMap?.run {
            val uiSettings: UiSettings = uiSettings
            uiSettings.isMyLocationButtonEnabled = false
            uiSettings.isZoomControlsEnabled = false
            uiSettings.logoPosition = 2

            isMyLocationEnabled = true
        }
    }

    /**
     * 路径规划搜索
     */
    fun searchRoute(
        start: LatLonPoint?,
        end: LatLonPoint?,
        middle: LatLonPoint?
    ) {
        Log.d("y", "searchRouteResult")
        val fromAndTo = RouteSearchV2.FromAndTo(start, end)
        // With no middle point the waypoint list stays null; otherwise it holds exactly one point.
        var middlePoints: MutableList<LatLonPoint>? = null
        if (middle != null){
            middlePoints = ArrayList()
            middlePoints.add(middle)
        }
        // The search object is created once and reused. If the constructor throws AMapException,
        // routeSearch stays null, the query below is skipped by the safe call, and the next call
        // tries again.
        if (routeSearch == null)
        {
            try {
                routeSearch = RouteSearchV2(context)
                routeSearch!!.setRouteSearchListener(this)
            } catch (e: AMapException) {
                e.printStackTrace()
            }
        }

        val query =  RouteSearchV2.DriveRouteQuery(
            fromAndTo,
            RouteSearchV2.DrivingStrategy.DEFAULT, middlePoints, null, "")
        query.showFields = 17

        // 异步路径规划驾车模式查询
        routeSearch?.calculateDriveRouteAsyn(query)
    }

    final override fun onBusRouteSearched(result: BusRouteResultV2?, errorCode: Int) {
    }

    /**
     * Empty here; subclasses override it to draw or read the route that searchRoute requested.
     */
    override fun onDriveRouteSearched(result: DriveRouteResultV2?, errorCode: Int) {
    }

    final override fun onRideRouteSearched(result: RideRouteResultV2?, errorCode: Int) {
    }

    final override fun onWalkRouteSearched(result: WalkRouteResultV2?, errorCode: Int) {
    }

    override fun onMapLoaded() {
        setupMapUi()
    }
}
