/*
 * Models a driver profile response: it extends ResponseBean with a Data payload holding work
 * status, current order, shift times, vehicle details and heartbeat and location-report intervals.
 */
package com.vellara.driver.bean

class UserInfoBean: ResponseBean() {

    /**
     * Callers can read the payload but only this class can assign it.
     */
    var data: Data? = null
        private set

    override fun toString(): String {
        // Appends the superclass string so both parts print together.
        return "UserInfoBean(data=$data)" + " + " + super.toString()
    }

    data class Data(
        val businessTypeList: List<Int>,
        val currentOrderId: String,
        val currentOrderState: Int,
        val driverId: Long,
        val endTime: String,
        val startTime: String,
        val workStatus: Boolean,
        val number: String,
        val twNumber: String,
        val dispatchLoopCount: Int?,
        val orderHeartbeatIntervalSeconds: Int?,
        val noOrderHeartbeatIntervalSeconds: Int?,
        val driverLocationReportIntervalSeconds: Int?,
        var cityId: String? = "",
        var showHotMap: Boolean? = false,
        var centerPoint: String? = null,
        var bindVehicle: Boolean? = false,
        val brandName: String? = "",
        val vehicleNumber: String? = ""
    )
}
