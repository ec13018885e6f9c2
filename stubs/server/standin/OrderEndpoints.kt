package standin

/** Orders: the hall, grabbing and confirming, carrying out, cancelling, payment, trace. */
object OrderEndpoints : Endpoints {
    /** The steps of an order that a driver pushes, in order. */
    val STEPS = listOf("CONFIRM", "SET_OUT", "ARRIVE", "DRIVING", "DELIVERED")
    val IN_SERVICE = listOf("CONFIRM", "SET_OUT", "ARRIVE", "DRIVING", "DELIVERED", "WAIT_PAY")
    private const val GRAB_COUNTDOWN_SECONDS = 3

    override fun register(routes: Routes) {
        routes.api("GET", "rest/order/getOrderHallDetail") { call ->
            val order = call.server.state.order(call.long("userOrderId")) ?: return@api fail(3003, "The order no longer exists")
            ok(order)
        }
        routes.api("POST", "rest/order/grabOrder") { call ->
            val order = call.server.state.order(call.long("orderId")) ?: return@api fail(3003, "The order no longer exists")
            take(call, order) ?: ok(mapOf("countdownSeconds" to GRAB_COUNTDOWN_SECONDS))
        }
        routes.api("GET", "rest/order/getGrabResult/{orderId}") { call ->
            val order = call.server.state.order(call.long("orderId")) ?: return@api fail(11001, "The order no longer exists")
            if (owner(order) != call.driver!!.driverId) fail(11001, "The order has been taken by another driver") else ok(order)
        }
        routes.api("POST", "rest/order/orderConfirm") { call ->
            val order = call.server.state.order(call.long("userOrderId")) ?: return@api fail(3003, "The order no longer exists")
            take(call, order) ?: ok(mapOf("driverOrderId" to order["driverOrderId"]))
        }
        routes.api("POST", "rest/order/abandonOrder") { call ->
            val driver = call.driver!!
            val order = call.server.state.order(call.long("userOrderId")) ?: return@api fail(3003, "The order no longer exists")
            if (owner(order) == driver.driverId) {
                synchronized(call.server.state) {
                    order.remove("driverId")
                    order["orderStatus"] = "SUBMIT"
                }
            }
            ok(mapOf("driverOrderId" to order["driverOrderId"], "userOrderId" to order["userOrderId"], "driverStatus" to 0,
                "riskControlStatus" to "0", "riskControlDesc" to ""))
        }
        routes.api("POST", "rest/order/orderPush") { call ->
            val order = mine(call) ?: return@api fail(3003, "The order no longer exists")
            val next = call.param("orderStatus")
            val current = order["orderStatus"] as String
            when {
                next == current -> fail(3015, "The order is already in this state")
                next == null || current !in STEPS || STEPS.indexOf(next) != STEPS.indexOf(current) + 1 ->
                    fail(3010, "The order cannot go from $current to $next")
                else -> {
                    order["orderStatus"] = next
                    order["updateTime"] = now()
                    ok(order)
                }
            }
        }
        routes.api("POST", "rest/order/orderPushCompleted") { call ->
            val order = mine(call) ?: return@api fail(3003, "The order no longer exists")
            // From the payout page: a paid order is done already; a cash order waiting for payment is paid in cash.
            if (order["orderStatus"] == "PAYED") return@api ok(order)
            if (order["orderStatus"] == "WAIT_PAY" && order["cashAble"] == true) {
                paid(call.server.state, order)
                return@api ok(order)
            }
            if (order["orderStatus"] != "DELIVERED") return@api fail(3010, "The order has not been delivered yet")
            @Suppress("UNCHECKED_CAST")
            val lines = ((call.body["priceModal"] as? Map<String, Any?>)?.get("priceDetail") as? List<Map<String, Any?>>).orEmpty()
            @Suppress("UNCHECKED_CAST")
            val price = (order["price"] as MutableMap<String, Any?>)
            // The bill is every line the app sends (its fixed base lines are the order's afterCommissionCost
            // in the app's own total); an order without lines keeps its price.
            if (lines.isNotEmpty()) price["realTotalFee"] = lines.sumOf { it["driverFee"]?.toString()?.toDoubleOrNull() ?: 0.0 }
            order["orderStatus"] = "WAIT_PAY"
            order["payStatus"] = 1
            ok(order)
        }
        routes.api("POST", "rest/order/cancelPolicy") { call ->
            val order = mine(call) ?: return@api fail(3003, "The order no longer exists")
            ok(when (order["orderStatus"]) {
                "CONFIRM", "SET_OUT" -> mapOf("code" to 0, "msg" to "You can cancel this order free of charge")
                "ARRIVE" -> mapOf("code" to 3, "msg" to "The passenger is late; please call before cancelling")
                else -> mapOf("code" to 4, "msg" to "The order cannot be cancelled now", "supplierHeadPhone" to "02150001000")
            })
        }
        routes.api("POST", "rest/order/cancelOrder") { call ->
            val order = mine(call) ?: return@api fail(3003, "The order no longer exists")
            if (order["orderStatus"] !in listOf("CONFIRM", "SET_OUT", "ARRIVE")) {
                return@api fail(3020, "The order cannot be cancelled now")
            }
            order["orderStatus"] = "CANCEL_BY_DRIVER"
            ok(order)
        }
        routes.api("GET", "rest/order/getPaymentResult/{orderId}") { call ->
            val order = call.server.state.order(call.long("orderId")) ?: return@api fail(3003, "The order no longer exists")
            ok(mapOf("status" to order["orderStatus"]))
        }
        routes.api("GET", "rest/order/getTrace") { call ->
            val order = call.server.state.order(call.long("driverOrderId")) ?: return@api fail(3003, "The order no longer exists")
            ok(mapOf("locationList" to (order["trace"] ?: emptyList<Any>())))
        }
        routes.api("GET", "rest/order/orderWithServiceList/{driverId}") { call ->
            ok(call.server.state.ordersOf(call.driver!!).filter { it["orderStatus"] in IN_SERVICE })
        }
        routes.api("GET", "rest/order/getOrderDetail") { call ->
            val order = call.server.state.order(call.long("driverOrderId")) ?: return@api fail(3003, "The order no longer exists")
            if (owner(order) != call.driver!!.driverId) fail(3003, "The order has been taken by another driver") else ok(order)
        }
        routes.api("POST", "rest/order/loadHeatmapList") { call ->
            val points = call.server.state.seed.heatPoints.filter { it["cityId"] == call.param("cityId") }
            ok(mapOf("messageInfo" to "${points.size} busy areas near you", "hotMapList" to points, "hotMapList2" to emptyList<Any>()))
        }
    }

    fun owner(order: Map<String, Any?>): Long? = (order["driverId"] as? Number)?.toLong()

    fun now(): String = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ')

    /** The caller's order named by orderId / driverOrderId. */
    private fun mine(call: Call): MutableMap<String, Any?>? {
        val id = call.param("orderId") ?: call.param("driverOrderId")
        val order = call.server.state.order(id?.toDoubleOrNull()?.toLong() ?: 0L) ?: return null
        return if (owner(order) == call.driver!!.driverId) order else null
    }

    /** Gives a hall order to the caller; an answer only when it can't be had. */
    private fun take(call: Call, order: MutableMap<String, Any?>): Answer? {
        val driver = call.driver!!
        val state = call.server.state
        synchronized(state) {
            val owner = owner(order)
            if (owner == driver.driverId) return null
            if (owner != null || order["orderStatus"] != "SUBMIT") return fail(3003, "The order has been taken by another driver")
            assign(state, order, driver)
        }
        return null
    }

    /** The order is paid, online or in cash. */
    fun paid(state: StandInState, order: MutableMap<String, Any?>) {
        order["orderStatus"] = "PAYED"
        order["payStatus"] = 2
        order["paymentResult"] = true
        state.payments[(order["driverOrderId"] as Number).toLong()] = "PAYED"
    }

    fun assign(state: StandInState, order: MutableMap<String, Any?>, driver: Driver) {
        order["driverId"] = driver.driverId
        order["orderStatus"] = "CONFIRM"
        order["dispatchedTime"] = now()
        order["updateTime"] = now()
        order["vehicleNumber"] = driver.vehicleNumber
        if (((order["driverOrderId"] as? Number)?.toLong() ?: 0L) == 0L) order["driverOrderId"] = state.nextId()
    }
}
