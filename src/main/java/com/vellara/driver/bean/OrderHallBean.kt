package com.vellara.driver.bean

/**
 * An order in the order hall, as getOrderHallDetail answers it.
 */
class OrderHallBean : ResponseBean() {
    val data: Data? = null

    class Data : DriverOrderBean.Data() {
        var orderCountdown: Long = 0L
        var incomeType: Int = 0
        var currency: String? = null
        var totalFee: Double = 0.0

        /**
         * An order as the hall lists it.
         */
        class DriverDispatchOrderVo
    }

    override fun toString(): String {
        return "OrderHallBean(data=$data) + ${super.toString()}"
    }
}
