/*
 * Response for a driver cancelling an order; its payload holds order ids, driver status and risk
 * control fields.
 */
package com.vellara.driver.bean

class DriverCancelOrderBean : ResponseBean() {
    var data: Data? = null
        private set

    class Data (
        val driverOrderId: Long,
        val driverStatus: Long,
        // 风控说明
        val  riskControlDesc: String,
        // 风控状态
        val  riskControlStatus: String,
        val userOrderId: Long,
    )
}
