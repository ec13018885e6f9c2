/*
 * Response carrying a driver's statistics: counts, a duration and an amount, each starting at
 * zero.
 */
package com.vellara.driver.bean

import java.math.BigDecimal

class DriverDataStatisticsBean: ResponseBean() {

    var data: Data? = null
        private set

    override fun toString(): String {
        return "ServiceTimeBean(data=$data) + ${super.toString()}"
    }

    /**
     * A plain class, so it writes its own toString listing all six fields; only complaintNumber is
     * read-only outside Data.
     */
    class Data {
        var complaintNumber: Int = 0
            private set
        var driverId: Long = 0
        /**
         * departDuration is non-null, while completeOrderNumber, dispatchedNumber and
         * driverFlowAmount may be set to null.
         */
        var completeOrderNumber: Int? = 0
        var departDuration: BigDecimal = BigDecimal(0)
        var dispatchedNumber: Int? = 0
        var driverFlowAmount: BigDecimal? = BigDecimal(0)

        override fun toString(): String {
            return "Data(complaintNumber=$complaintNumber, completeOrderNumber=$completeOrderNumber, departDuration=$departDuration, dispatchedNumber=$dispatchedNumber, driverFlowAmount=$driverFlowAmount, driverId=$driverId)"
        }
    }
}
