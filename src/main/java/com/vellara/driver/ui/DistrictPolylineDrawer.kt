/*
 * Turns a district's boundary point lists into filled polygons on the activity's map, one polygon
 * for each inner list, and stores them in pendingSelections under adCode.
 */
package com.vellara.driver.ui

import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import app.logging.Logs
import com.vellara.driver.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DistrictPolylineDrawer(
    private val polyLineDTOList: List<List<String>>,
    private val activity: DistrictSelectActivity,
    private val adCode: String,
) {
    suspend fun draw() {
        withContext(Dispatchers.Default) {
            val polygons = ArrayList<Polygon>()
            for (points in polyLineDTOList) {
                val options = PolygonOptions()
                for (item in points) {
                    try {
                        // 每个点的格式为 "经度,纬度"
                        val lngLat = item.split(",")
                        // Points are given longitude first, so index 1 becomes the latitude. A
                        // point with no comma or with a non-numeric part is logged and skipped,
                        // and the polygon is built from the remaining points.
                        options.add(LatLng(lngLat[1].toDouble(), lngLat[0].toDouble()))
                    } catch (e: Exception) {
                        Logs.withTag(activity.tag).log(3, "drawDistrictNow: " + e + "==item\uff1a" + item)
                    }
                }
                // The width is one density-scaled pixel, rounded by adding 0.5 and truncating. For
                // example, density 2.75 gives 3.25, which becomes 3.
                options.strokeWidth((1.0f * activity.resources.displayMetrics.density + 0.5f).toInt().toFloat())
                    .strokeColor(activity.getColor(R.color.color_ffff6d0d))
                    .fillColor(activity.getColor(R.color.color_4dff6d0d))
                // When map is null, no polygon is added, but the list still goes into
                // pendingSelections.
                val polygon = activity.map?.addPolygon(options)
                if (polygon != null) {
                    polygons.add(polygon)
                }
            }
            activity.pendingSelections.put(adCode, polygons)
        }
    }
}
