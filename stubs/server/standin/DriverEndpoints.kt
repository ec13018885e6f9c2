/*
 * Handlers read and change the Driver objects in the server state in place, and most of them need
 * call.driver. Going online checks the service hours against the server's local clock. The face
 * parameters carry a SHA-1 sign that WbCloudFaceVerifySdk.expectedSign accepts only if the app
 * passes this appId, the version "1.0.0" and these four values; a driver with faceMatches false
 * gets "no-match", which never equals a hex digest.
 */
package standin

import java.security.MessageDigest
import java.time.LocalTime

/** The driver: status, service hours, statistics, order preferences, ports, districts. */
object DriverEndpoints : Endpoints {
    private val preferenceFlags = listOf("isAcceptLowerModelAppointmentOrder", "isAcceptLowerModelRealTimeOrder",
        "isAcceptFixedPriceRealTimeOrder", "isAcceptFixedPriceAppointmentOrder", "isReminderNewSnatchableOrder")

    override fun register(routes: Routes) {
        routes.api("POST", "rest/user/setDriverServiceTime") { call ->
            val driver = call.driver!!
            val start = call.param("startTime")
            val end = call.param("endTime")
            if (start == null || end == null || parse(start) == null || parse(end) == null) {
                return@api fail(1003, "Please choose the start and end of your service hours")
            }
            driver.startTime = start
            driver.endTime = end
            ok()
        }
        routes.api("POST", "rest/user/getDriverServiceTime") { call ->
            val driver = call.driver!!
            ok(mapOf("startTime" to driver.startTime, "endTime" to driver.endTime))
        }
        routes.api("GET", "rest/user/getDriverDataStatistics") { call ->
            val driver = call.driver!!
            val done = call.server.state.ordersOf(driver).filter { it["orderStatus"] == "PAYED" }
            val flow = done.sumOf { (((it["price"] as? Map<*, *>)?.get("driverTotalFee")) as? Number)?.toDouble() ?: 0.0 }
            // complaintNumber and departDuration are always 0 here. The flow sums driverTotalFee
            // over PAYED orders, and a missing fee counts as 0.
            ok(mapOf("driverId" to driver.driverId, "completeOrderNumber" to done.size, "dispatchedNumber" to call.server.state.ordersOf(driver).size,
                "driverFlowAmount" to flow, "complaintNumber" to 0, "departDuration" to 0))
        }
        routes.api("POST", "rest/user/changeStatus") { call ->
            val driver = call.driver!!
            val online = call.param("status") == "true"
            if (online && !withinServiceHours(driver)) {
                return@api fail(7011, "You are outside your service hours (${driver.startTime}-${driver.endTime})")
            }
            if (!online && call.server.state.ordersOf(driver).any { it["orderStatus"] in OrderEndpoints.IN_SERVICE }) {
                return@api fail(3040, "You have an order in service; finish it before going offline")
            }
            driver.online = online
            ok(mapOf("dlsPrompt" to false))
        }
        routes.api("GET", "rest/user/getUserModel/{driverId}") { call ->
            val driver = call.driver!!
            // The districts of the driver's city, those the driver serves marked; the reservation
            // window is the driver's service hours.
            val chosen = (driver.preferences["adCodeList"] as? List<*>).orEmpty()
            val districts = call.server.state.seed.districts.filter { it["cityId"] == driver.cityId }
                .map { mapOf("adCode" to it["adCode"], "adName" to it["adName"], "selected" to (it["adCode"] in chosen)) }
            ok(driver.preferences + mapOf("driverId" to driver.driverId.toString(), "carType" to "", "selectedModels" to emptyList<String>(),
                "districtList" to districts, "reservationOrderStartTime" to driver.startTime, "reservationOrderEndTime" to driver.endTime))
        }
        preferenceFlags.forEach { flag ->
            routes.api("POST", "rest/user/change${flag.replaceFirstChar { it.uppercase() }}") { call ->
                val driver = call.driver!!
                val value = call.body.entries.firstOrNull { it.key != "driverId" }?.value
                // The value is taken from the first body entry other than driverId, whatever its
                // key, and only true, "true" or 1L count as on.
                driver.preferences[flag] = value == true || value == "true" || value == 1L
                ok()
            }
        }
        routes.api("POST", "rest/user/changeModelConfig") { call ->
            val driver = call.driver!!
            // Each change of the service districts uses one of the driver's remaining changes (usageCount).
            val before = (driver.preferences["adCodeList"] as? List<*>).orEmpty().toSet()
            val after = (call.body["adCodeList"] as? List<*>)?.toSet() ?: before
            val left = (driver.preferences["usageCount"] as? Number)?.toInt() ?: 0
            // Only a changed district set uses up a change, and resending the same set costs
            // nothing. For example, with usageCount 1 one change leaves 0, and the next change
            // fails with 1003.
            if (after != before && left <= 0) return@api fail(1003, "You have no district changes left")
            val start = call.body["reservationOrderStartTime"] as? String
            val end = call.body["reservationOrderEndTime"] as? String
            if (start != null && end != null && parse(start) != null && parse(end) != null) {
                driver.startTime = start
                driver.endTime = end
            }
            call.body.filterKeys { it !in setOf("driverId", "reservationOrderStartTime", "reservationOrderEndTime") }
                .forEach { (k, v) -> driver.preferences[k] = v }
            if (after != before) driver.preferences["usageCount"] = left - 1
            ok()
        }
        routes.api("GET", "rest/user/getUserInfo/{driverId}") { call ->
            val driver = call.driver!!
            val current = call.server.state.ordersOf(driver).firstOrNull { it["orderStatus"] in OrderEndpoints.IN_SERVICE }
            ok(mapOf("driverId" to driver.driverId, "workStatus" to driver.online, "startTime" to driver.startTime, "endTime" to driver.endTime,
                "businessTypeList" to driver.businessTypeList, "currentOrderId" to (current?.get("driverOrderId")?.toString() ?: ""),
                "currentOrderState" to if (current != null) 1 else 0, "number" to driver.phone, "twNumber" to call.server.state.tenant(driver.tenantId).companyPhone,
                "orderHeartbeatIntervalSeconds" to driver.orderHeartbeatIntervalSeconds, "noOrderHeartbeatIntervalSeconds" to driver.noOrderHeartbeatIntervalSeconds, "driverLocationReportIntervalSeconds" to 10,
                "dispatchLoopCount" to 3, "cityId" to driver.cityId, "showHotMap" to true, "centerPoint" to "${driver.longitude},${driver.latitude}",
                "bindVehicle" to driver.vehicleNumber.isNotEmpty(), "brandName" to call.server.state.tenant(driver.tenantId).brandName,
                "vehicleNumber" to driver.vehicleNumber))
        }
        routes.api("GET", "rest/user/basic/ports") { call -> ok(call.server.state.seed.ports) }
        routes.api("GET", "rest/user/isNeedFaceRecognition/{driverId}") { call ->
            val driver = call.driver!!
            if (driver.pendingReview) {
                return@api fail(13006, "Please finish your driver review before going online")
            }
            if (!driver.needFaceRecognition) return@api ok(mapOf("needFaceRecognition" to false, "faceParam" to null))
            val param = mapOf("faceId" to "face-${driver.driverId}", "nonce" to call.server.state.nextId().toString(),
                "orderNo" to "F${call.server.state.nextId()}", "userId" to driver.driverId.toString())
            // The face SDK passes the check only with the sign of these parameters; a driver whose face
            // does not match (faceMatches false in the data file) gets another sign.
            val sign = if (driver.faceMatches) faceSign(call.server.state.tenant(driver.tenantId).faceAppId, param) else "no-match"
            ok(mapOf("needFaceRecognition" to true, "faceParam" to param + ("sign" to sign)))
        }
        routes.api("GET", "rest/user/checkDriverReview/{driverId}") { call ->
            val driver = call.driver!!
            ok(mapOf("canReview" to driver.pendingReview, "driverReviewUrl" to "${call.server.url}driver-review/${driver.driverId}",
                "msg" to if (driver.pendingReview) "" else "No review is waiting for you"))
        }
        routes.api("GET", "rest/user/getCityDistricts") { call ->
            val cityId = call.param("cityId")
            ok(call.server.state.seed.districts.filter { cityId.isNullOrEmpty() || it["cityId"] == cityId }
                .map { mapOf("adCode" to it["adCode"], "adName" to it["adName"], "selected" to false) })
        }
        routes.api("GET", "rest/user/getDistrictBoundaries") { call ->
            val district = call.server.state.seed.districts.firstOrNull { it["adCode"] == call.param("adCode") }
                ?: return@api fail(1004, "No such district")
            ok(mapOf("polyLineDTOList" to district["polyLineDTOList"]))
        }
    }

    /** The face SDK's sign: SHA-1 (hex) of app id, order number, face id, user id, nonce and app version, sorted and joined. */
    private fun faceSign(appId: String, param: Map<String, String>): String {
        val joined = (listOf(appId, FACE_APP_VERSION) + param.values).sorted().joinToString("")
        return MessageDigest.getInstance("SHA-1").digest(joined.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /** The SDK version the app reports (openApiAppVersion). */
    private const val FACE_APP_VERSION = "1.0.0"

    private fun parse(time: String): LocalTime? = try { LocalTime.parse(time) } catch (e: Exception) { null }

    private fun withinServiceHours(driver: Driver): Boolean {
        val start = parse(driver.startTime) ?: return true
        val end = parse(driver.endTime) ?: return true
        val now = LocalTime.now().withSecond(0).withNano(0)
        // For overnight hours such as 22:00 to 06:00, start is after end, so 23:30 passes on now
        // >= start and 05:00 passes on now <= end.
        return if (start <= end) now in start..end else now >= start || now <= end
    }
}
