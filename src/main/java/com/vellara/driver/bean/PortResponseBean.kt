/*
 * Server answer listing ports, each with an id, name and departure coordinates.
 */
package com.vellara.driver.bean

class PortResponseBean : ResponseBean() {
    var data: List<PortBean>? = null

    class PortBean {
        var portId: Int = 0
        var portName: String = ""
        /**
         * Departure coordinates are strings, empty by default; parse them before using them as
         * numbers.
         */
        var departLat: String = ""
        var departLng: String = ""

        override fun toString(): String {
            return "PortBean(portId=$portId, portName='$portName', departLat='$departLat', departLng='$departLng')"
        }
    }

    override fun toString(): String {
        return "PortResponseBean(data=$data) + ${super.toString()}"
    }
}
