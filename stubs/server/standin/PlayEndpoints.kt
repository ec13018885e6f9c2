package standin

/**
 * The stand-in's own paths, under /standin/, that let a run play the passenger or dispatcher:
 * put an order in the hall, assign or cancel an order, send a message, mark a payment paid, and
 * read the last SMS code sent to a phone.
 */
object PlayEndpoints : Endpoints {
    override fun register(routes: Routes) {
        // body: an order in the app's shape (userOrderId, startAddress, ...); orderStatus SUBMIT
        routes.add("POST", "/standin/hall/put", auth = false) { call ->
            val state = call.server.state
            val order = call.body.toMutableMap()
            synchronized(state) {
                order["userOrderId"] = (order["userOrderId"] as? Number)?.toLong() ?: state.nextId()
                order["driverOrderId"] = 0L
                order["orderStatus"] = "SUBMIT"
                order.remove("driverId")
                state.orders.add(order)
                state.drivers.filter { it.online }.forEach {
                    it.events.newOrderFlag = true
                    it.events.newOrderNotifyFlag = it.preferences["isReminderNewSnatchableOrder"] != false
                }
            }
            ok(mapOf("userOrderId" to order["userOrderId"]))
        }
        // body: userOrderId, driverId, relay (true: the order follows the driver's current one)
        routes.add("POST", "/standin/order/assign", auth = false) { call ->
            val state = call.server.state
            val driver = state.driver(call.long("driverId")) ?: return@add fail(1002, "No such driver")
            synchronized(state) {
                val order = state.order(call.long("userOrderId")) ?: return@add fail(3003, "No such order")
                if (OrderEndpoints.owner(order) != null) return@add fail(3003, "The order has been taken by another driver")
                OrderEndpoints.assign(state, order, driver)
                if (call.param("relay") == "true") {
                    driver.events.relayOrderId = (order["driverOrderId"] as Number).toLong()
                    driver.events.relayPassengerPhone = order["passengerVirtualPhone"] as String?
                } else {
                    driver.events.newOrderFlag = true
                }
                ok(mapOf("driverOrderId" to order["driverOrderId"]))
            }
        }
        // body: userOrderId or driverOrderId; the passenger cancels
        routes.add("POST", "/standin/order/cancel", auth = false) { call ->
            val state = call.server.state
            synchronized(state) {
                val order = state.order(call.long("driverOrderId").takeIf { it != 0L } ?: call.long("userOrderId"))
                    ?: return@add fail(3003, "No such order")
                // The driver's app learns it from the heartbeat: the order is no longer its current one.
                order["orderStatus"] = "CANCEL_BY_USER"
                ok()
            }
        }
        // body: driverOrderId, title, content; a passenger's message to the driver
        routes.add("POST", "/standin/message", auth = false) { call ->
            val state = call.server.state
            synchronized(state) {
                val order = state.order(call.long("driverOrderId")) ?: return@add fail(3003, "No such order")
                val driver = OrderEndpoints.owner(order)?.let { state.driver(it) } ?: return@add fail(1002, "The order has no driver")
                driver.events.imRecords.add(mapOf("driverOrderId" to order["driverOrderId"], "title" to (call.param("title") ?: ""),
                    "content" to (call.param("content") ?: ""), "passengerVirtualPhone" to order["passengerVirtualPhone"]))
                ok()
            }
        }
        // body: driverOrderId; the passenger pays
        routes.add("POST", "/standin/payment/paid", auth = false) { call ->
            val state = call.server.state
            synchronized(state) {
                val order = state.order(call.long("driverOrderId")) ?: return@add fail(3003, "No such order")
                if (order["orderStatus"] != "WAIT_PAY") return@add fail(3010, "The order is not waiting for payment")
                OrderEndpoints.paid(state, order)
                ok()
            }
        }
        routes.add("GET", "/standin/sms", auth = false) { call ->
            val code = synchronized(call.server.state) { call.server.state.smsCodes["${call.param("areaCode") ?: "86"}-${call.param("phone")}"] }
            ok(mapOf("code" to code?.first))
        }
    }
}
