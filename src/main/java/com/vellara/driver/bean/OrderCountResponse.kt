package com.vellara.driver.bean

/**
 * The loadOrderCountWithLatLng answer: how many orders there are near the point asked about.
 */
class OrderCountResponse : ResponseBean() {
    var data: Int? = null
}
