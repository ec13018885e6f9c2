/*
 * Heat map answer: hot spots may arrive at top level or inside data, in two lists.
 */
package com.vellara.driver.bean

class HeatmapsResponse : ResponseBean() {
    var data: Data? = null
    var heatmaps: List<HeatmapsBean>? = null

    class Data {
        var messageInfo: String? = null
        var hotMapList: List<HeatmapsBean>? = null
        var hotMapList2: List<HeatmapsBean>? = null
    }

    /**
     * One hot spot; DispatcherOrdersStatistics is a list of these, and radius is text.
     */
    class HeatmapsBean {
        var radius: String? = null
        var centerLat: Double? = null
        var centerLng: Double? = null
        var color: Double? = null
    }

    override fun toString(): String {
        return "HeatmapsResponse(data=$data) + ${super.toString()}"
    }
}
