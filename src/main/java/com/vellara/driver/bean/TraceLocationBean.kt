/*
 * Server answer with an optional list of trace locations inside data.
 */
package com.vellara.driver.bean

class TraceLocationBean : ResponseBean() {
    var data: Data? = null

    class Data {
        var locationList: List<LocationBean>? = null
    }

    override fun toString(): String {
        return "TraceLocationBean(data=$data) + ${super.toString()}"
    }
}
