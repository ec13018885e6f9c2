package standin

/**
 * Navigation and the heat map (navi): the route plans drivers upload, and the order count near a
 * point (hall orders waiting to be taken).
 */
object NaviEndpoints : Endpoints {
    /** The last plan uploaded for each driver order: distance (m), duration (s) and the points. */
    val plans = java.util.concurrent.ConcurrentHashMap<Long, Map<String, Any?>>()

    /** How near an order's pickup must be to the point to count, in metres. */
    private const val NEAR_METRES = 5000.0

    override fun register(routes: Routes) {
        routes.api("POST", "rest/order/uploadNavigationPlan") { call ->
            val orderId = call.long("orderId")
            plans[orderId] = mapOf(
                "driverId" to call.long("driverId"), "distance" to call.long("distance"), "duration" to call.long("duration"),
                "navigationPlanModelList" to call.body["navigationPlanModelList"]
            )
            ok()
        }
        routes.api("POST", "rest/order/loadOrderCountWithLatLng") { call ->
            val lat = call.param("lat")?.toDoubleOrNull() ?: return@api fail(400, "lat is missing")
            val lng = call.param("lng")?.toDoubleOrNull() ?: return@api fail(400, "lng is missing")
            // "-1" (and no id) is every vehicle type.
            val vehicleId = call.param("vehicleId")?.takeIf { it.isNotEmpty() && it != "-1" }
            val count = synchronized(call.server.state) {
                call.server.state.orders.count { order ->
                    val start = order["startAddress"] as? Map<*, *>
                    val orderLat = start?.get("latitude")?.toString()?.toDoubleOrNull()
                    val orderLng = start?.get("longitude")?.toString()?.toDoubleOrNull()
                    order["orderStatus"] == "SUBMIT" && orderLat != null && orderLng != null &&
                        (vehicleId == null || (order["vehicleType"] as? Number)?.toLong()?.toString() == vehicleId) &&
                        metres(lat, lng, orderLat, orderLng) <= NEAR_METRES
                }
            }
            ok(count)
        }
    }

    /** Great-circle distance between two points, in metres. */
    fun metres(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = 6371000.0
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2)
        return 2 * r * Math.asin(Math.sqrt(a))
    }
}
