/*
 * Draws a route on an AMap as one polyline that runs from the start point through the path's
 * points to the end point, with a marker at each end. The secondary constructor fills the fields.
 * addToMap rebuilds the points and the drawn objects, removeFromMap erases them, and zoomToSpan
 * fits the camera to the points from the last addToMap.
 */
package overlay

import android.content.Context
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DrivePathV2

/**
 * Draws a searched driving route on an AMap: the path's polyline from start to end, and a marker
 * with its own icon at each end.
 */
class DrivingRouteOverlay() {
    var context: Context? = null
    var map: AMap? = null
    var drivePath: DrivePathV2? = null
    var startPoint: LatLng? = null
    var endPoint: LatLng? = null
    var startIconRes = 0
    var endIconRes = 0
    /**
     * The map objects drawn by addToMap. removeFromMap removes them from the map and empties both
     * lists.
     */
    var markers: MutableList<Marker> = ArrayList()
    var polylines: MutableList<Polyline> = ArrayList()
    /**
     * The coordinates from the last addToMap. zoomToSpan reads them, so it does nothing before the
     * first draw.
     */
    var points: MutableList<LatLng> = ArrayList()
    /**
     * visible hides the markers and the line, and lineVisible hides only the line. Both are read
     * at draw time, so a change takes effect only on the next addToMap.
     */
    var visible = true
    var lineVisible = true
    var lineWidth = 25f
    var mode = 0
    var type = 0

    constructor(
        context: Context?,
        map: AMap?,
        path: DrivePathV2,
        start: LatLonPoint,
        end: LatLonPoint,
        startIconRes: Int,
        endIconRes: Int
    ) : this() {
        this.context = context
        this.map = map
        this.drivePath = path
        // The route search's LatLonPoint is converted once, here, to the LatLng the map needs.
        this.startPoint = LatLng(start.latitude, start.longitude)
        this.endPoint = LatLng(end.latitude, end.longitude)
        this.startIconRes = startIconRes
        this.endIconRes = endIconRes
    }

    /**
     * Draws the route line, then the start and end markers; a route already drawn is removed first.
     */
    fun addToMap() {
        // Clearing first keeps repeated calls from stacking duplicate lines and markers.
        removeFromMap()
        val aMap = map ?: return
        points = ArrayList()
        startPoint?.let { points.add(it) }
        drivePath?.polyline?.forEach { points.add(LatLng(it.latitude, it.longitude)) }
        endPoint?.let { points.add(it) }
        // For example, a path with three polyline points gives a five-point line: start, the three
        // path points, then end.
        polylines.add(aMap.addPolyline(PolylineOptions().addAll(points).width(lineWidth).visible(lineVisible && visible)))
        startPoint?.let { markers.add(aMap.addMarker(markerOptions(it, startIconRes))) }
        endPoint?.let { markers.add(aMap.addMarker(markerOptions(it, endIconRes))) }
    }

    private fun markerOptions(position: LatLng, iconRes: Int): MarkerOptions {
        val options = MarkerOptions().position(position).visible(visible)
        // A resource id of 0 leaves the marker without a custom icon.
        if (iconRes != 0) {
            options.icon(BitmapDescriptorFactory.fromResource(iconRes))
        }
        return options
    }

    fun removeFromMap() {
        markers.forEach { it.remove() }
        polylines.forEach { it.remove() }
        markers.clear()
        polylines.clear()
    }

    /**
     * Moves the camera so the whole route is in view.
     */
    fun zoomToSpan() {
        val aMap = map ?: return
        if (points.isEmpty()) return
        val builder = LatLngBounds.builder()
        points.forEach { builder.include(it) }
        // 50 is the padding in pixels kept around the route's bounds.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50))
    }
}
