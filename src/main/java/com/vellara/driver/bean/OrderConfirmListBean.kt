/*
 * Data starts as an empty list, and toString appends the base code and message.
 */
package com.vellara.driver.bean

/**
 * The driver's current orders (orderWithServiceList).
 */
class OrderConfirmListBean : ResponseBean() {
    var data: List<DriverOrderBean.Data> = emptyList()

    override fun toString(): String {
        return "OrderConfirmListBean(data=$data) + ${super.toString()}"
    }
}
