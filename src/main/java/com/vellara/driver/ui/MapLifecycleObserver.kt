/*
 * Drives the AMap view of one of three host activities through the host's lifecycle, choosing the
 * host by kind and casting host to that type in every callback. A kind that does not match the
 * host's real class therefore throws ClassCastException. onCreate must run first: it hands the
 * saved state to the map view and configures the map. For the grab-order host it also attaches the
 * observer that starts a drive route search whenever the view model publishes a pair of route
 * ends. onResume and onPause only forward to the map view, while onDestroy also releases the
 * host's dialog, trace overlay, trace client and countdown timer.
 */
package com.vellara.driver.ui

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import android.app.ProgressDialog
import app.res.StringRes
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.AMapException
import com.amap.api.services.route.RouteSearchV2
import com.vellara.driver.base.BaseDriverActivity
import permission.ui.PermissionInterceptor
import com.hjq.permissions.XXPermissions
import app.res.DrawableRes

/**
 * Lifecycle observer for BaseDriverActivity subclasses that use AMap.
 *
 * Forwards onCreate/onResume/onPause/onDestroy to the activity's map view,
 * then runs per-activity setup inside `onCreate`:
 *   - location permission request,
 *   - aMap settings + my-location marker,
 *   - RouteSearchV2 init,
 *   - LiveData observers of the enclosing activity.
 *
 * The [kind] int selects the host activity: grab order, real-time grab order,
 * or (any other value) order detail.
 */
class MapLifecycleObserver(
    private val host: BaseDriverActivity,
    private val savedState: Bundle?,
    private val kind: Int,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        when (kind) {
            AMAP_KIND_GRAB_ORDER -> {
                val a = host as GrabOrderActivity
                a.binding.routeMap.onCreate(savedState)
                val permissionRequest = XXPermissions.with(a)
                permissionRequest.permission("android.permission.ACCESS_FINE_LOCATION")
                permissionRequest.permission("android.permission.ACCESS_COARSE_LOCATION")
                permissionRequest.permission("android.permission.ACCESS_BACKGROUND_LOCATION")
                permissionRequest.interceptor(PermissionInterceptor(a))
                // The result callback is empty, so the map setup below goes ahead whether the
                // location permissions are granted, denied or still pending.
                permissionRequest.request { _, _ -> }
                a.aMap.uiSettings.setMyLocationButtonEnabled(false)
                a.aMap.uiSettings.setZoomControlsEnabled(false)
                a.aMap.uiSettings.logoPosition = AMapOptions.LOGO_POSITION_BOTTOM_RIGHT
                a.aMap.isMyLocationEnabled = true
                val myLocationStyle = MyLocationStyle()
                // white with zero alpha: accuracy circle is invisible
                myLocationStyle.radiusFillColor(0x00FFFFFF)
                myLocationStyle.strokeColor(0x00FFFFFF)
                myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(DrawableRes.location_car_marker))
                myLocationStyle.myLocationType(5)
                a.aMap.setMyLocationStyle(myLocationStyle)
                try {
                    // If the constructor throws, routeSearch keeps its earlier value; when that is
                    // null, the observer below still shows the dialog, but the safe calls skip
                    // setRouteSearchListener and calculateDriveRouteAsyn.
                    a.routeSearch = RouteSearchV2(a)
                } catch (e: AMapException) {
                    e.printStackTrace()
                }
                a.viewModel.routePoints.observe(a) { pair ->
                    // The order's two ends: the drive route between them, through the clearance
                    // port when the order has one, under a progress dialog.
                    if (pair != null) {
                        // An existing dialog is reused, so repeated route pairs show the same
                        // dialog rather than creating new ones; onDestroy dismisses it.
                        a.progressDialog = a.progressDialog ?: ProgressDialog(a)
                        a.progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                        a.progressDialog?.isIndeterminate = false
                        a.progressDialog?.setCancelable(true)
                        a.progressDialog?.setMessage(a.getString(StringRes.searching))
                        a.progressDialog?.show()
                        // A null latLonPoint gives null rather than an empty list, so the query
                        // has no waypoint; otherwise that single point is the only waypoint.
                        val passedByPoints = a.viewModel.latLonPoint?.let { listOf(it) }
                        // The listener is replaced on every emission, so the callback draws its
                        // start and end markers for the pair that started this search.
                        a.routeSearch?.setRouteSearchListener(
                            RouteSearchCallback(a, pair.first, pair.second, DrawableRes.start, DrawableRes.end)
                        )
                        val driveQuery = RouteSearchV2.DriveRouteQuery(
                            RouteSearchV2.FromAndTo(pair.first, pair.second), RouteSearchV2.DrivingStrategy.DEFAULT, passedByPoints, null, ""
                        )
                        driveQuery.showFields = 16
                        // The search runs asynchronously; its result arrives in the
                        // RouteSearchCallback set above, not here.
                        a.routeSearch?.calculateDriveRouteAsyn(driveQuery)
                    }
                }
            }

            AMAP_KIND_GRAB_REALTIME -> {
                val a = host as GrabRealTimeOrderActivity
                a.binding.mapView.onCreate(savedState)
                val permissionRequest = XXPermissions.with(a)
                permissionRequest.permission("android.permission.ACCESS_FINE_LOCATION")
                permissionRequest.permission("android.permission.ACCESS_COARSE_LOCATION")
                permissionRequest.permission("android.permission.ACCESS_BACKGROUND_LOCATION")
                permissionRequest.interceptor(PermissionInterceptor(a))
                permissionRequest.request { _, _ -> }
                // Only this host registers a location-change listener; the grab-order branch
                // relies on the marker style alone.
                a.aMap.setOnMyLocationChangeListener(MyLocationListener(a, 0))
                a.aMap.uiSettings.setMyLocationButtonEnabled(false)
                a.aMap.uiSettings.setZoomControlsEnabled(false)
                a.aMap.uiSettings.logoPosition = AMapOptions.LOGO_POSITION_BOTTOM_RIGHT
                a.aMap.isMyLocationEnabled = true
                val myLocationStyle = MyLocationStyle()
                // white with zero alpha: accuracy circle is invisible
                myLocationStyle.radiusFillColor(0x00FFFFFF)
                myLocationStyle.strokeColor(0x00FFFFFF)
                myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(DrawableRes.location_car_marker))
                myLocationStyle.myLocationType(5)
                a.aMap.setMyLocationStyle(myLocationStyle)
                try {
                    // This branch attaches no route observer, so nothing in this class uses the
                    // stored routeSearch.
                    a.routeSearch = RouteSearchV2(a)
                } catch (e: AMapException) {
                    e.printStackTrace()
                }
            }

            else -> {
                val a = host as OrderDetailActivity
                a.binding.mapView.onCreate(savedState)
                // Only the logo position is set for this host: there is no permission request,
                // location layer or marker style as in the other two branches.
                a.aMap.uiSettings.logoPosition = AMapOptions.LOGO_POSITION_BOTTOM_LEFT
                // post queues createArrowView on the main thread, so it runs after this callback
                // returns rather than during it.
                a.binding.rootLayout.post(a::createArrowView)
                try {
                    RouteSearchV2(a)
                } catch (e: AMapException) {
                    e.printStackTrace()
                }
                // Both observers follow the activity's lifecycle; the trace handler can re-set
                // routeLocations, which fires the marker observer registered just before it again.
                a.viewModel.routeLocations.observe(a, OrderDetailObserver(a, OrderDetailObserver.LOAD_MARKERS_INDEX))
                a.viewModel.traceLocations.observe(a, OrderDetailObserver(a, OrderDetailObserver.TRACE_INDEX))
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        when (kind) {
            AMAP_KIND_GRAB_ORDER -> { (host as GrabOrderActivity).binding.routeMap.onResume() }
            AMAP_KIND_GRAB_REALTIME -> { (host as GrabRealTimeOrderActivity).binding.mapView.onResume() }
            else -> { (host as OrderDetailActivity).binding.mapView.onResume() }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        when (kind) {
            AMAP_KIND_GRAB_ORDER -> { (host as GrabOrderActivity).binding.routeMap.onPause() }
            AMAP_KIND_GRAB_REALTIME -> { (host as GrabRealTimeOrderActivity).binding.mapView.onPause() }
            else -> { (host as OrderDetailActivity).binding.mapView.onPause() }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        when (kind) {
            AMAP_KIND_GRAB_ORDER -> {
                val a = host as GrabOrderActivity
                // The dialog is dismissed and its reference cleared before the map is destroyed,
                // so a spinner from a pending search is not left on a closing activity.
                if (a.progressDialog != null) {
                    a.progressDialog!!.dismiss()
                }
                a.progressDialog = null
                a.binding.routeMap.onDestroy()
            }
            AMAP_KIND_GRAB_REALTIME -> {
                val a = host as GrabRealTimeOrderActivity
                a.binding.mapView.onDestroy()
            }
            else -> {
                val a = host as OrderDetailActivity
                // The overlay and trace client are released before the map view is destroyed, and
                // each reference is nulled, so a late onFinished from the trace query finds a null
                // overlay and adds nothing.
                if (a.traceOverlay != null) {
                    a.traceOverlay!!.remove()
                }
                a.traceOverlay = null
                if (a.traceClient != null) {
                    a.traceClient!!.destroy()
                }
                a.traceClient = null
                a.binding.mapView.onDestroy()
                // Cancelling stops the countdown that OrderDetailObserver started from ticking on
                // a destroyed activity.
                if (a.countDownTimer != null) {
                    a.countDownTimer!!.cancel()
                }
                a.countDownTimer = null
            }
        }
    }

    companion object {
        /**
         * Any kind other than these two selects the order-detail host.
         */
        private const val AMAP_KIND_GRAB_ORDER = 0
        private const val AMAP_KIND_GRAB_REALTIME = 1
    }
}
