/*
 * Server answer holding optional start and end times as strings; toString adds base code and
 * message.
 */
package com.vellara.driver.bean

class ServiceTimeBean : ResponseBean() {
    var data: Data? = null

    class Data {
        var startTime: String? = null
        var endTime: String? = null
    }

    override fun toString(): String {
        return "ServiceTimeBean(data=$data) + ${super.toString()}"
    }
}
