package route

import com.amap.api.services.core.LatLonPoint

/**
 * Points a drive route passes through on its way from start to end.
 */
object RouteUtils {
    /**
     * The route passes the given point, e.g. the driver's expected position or a clearance port.
     */
    fun passedByPoints(point: LatLonPoint): List<LatLonPoint> = listOf(point)
}
