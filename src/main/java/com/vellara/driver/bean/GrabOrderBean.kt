package com.vellara.driver.bean

/**
 * Answer of orderConfirm / abandonOrder: the driver order the grab made.
 */
class GrabOrderBean : ResponseBean() {
    var data: Data? = null

    class Data {
        var driverOrderId: Long = 0L
    }

    override fun toString(): String {
        return "GrabOrderBean(data=$data) + ${super.toString()}"
    }
}
