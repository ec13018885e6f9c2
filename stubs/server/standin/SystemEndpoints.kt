package standin

import java.security.MessageDigest

/** Versions with their APK (served with Range), the heartbeat, error reports. */
object SystemEndpoints : Endpoints {
    override fun register(routes: Routes) {
        routes.api("GET", "rest/system/getversion", auth = false) { call ->
            val version = call.server.state.seed.versions.lastOrNull() ?: return@api ok(null)
            ok(mapOf("versionName" to version.versionName, "latestVersion" to version.latestVersion,
                "forceUpdate" to version.forceUpdate, "remark" to version.remark,
                "link" to "${call.server.url}download/driver-${version.versionName}.apk",
                "keyCode" to (version.keyCode ?: md5(apk(version)))))
        }
        routes.add("GET", "/download/{file}", auth = false) { call ->
            val version = call.server.state.seed.versions.firstOrNull { call.pathParams["file"] == "driver-${it.versionName}.apk" }
                ?: return@add Raw(404, "text/plain", "no such file".toByteArray())
            val bytes = apk(version)
            val range = call.header("Range")?.removePrefix("bytes=")?.split("-")
            val from = range?.getOrNull(0)?.toIntOrNull() ?: 0
            val to = range?.getOrNull(1)?.toIntOrNull() ?: (bytes.size - 1)
            if (range == null) Raw(200, "application/vnd.android.package-archive", bytes, mapOf("Accept-Ranges" to "bytes"))
            else if (from >= bytes.size) Raw(416, "text/plain", ByteArray(0), mapOf("Content-Range" to "bytes */${bytes.size}"))
            else Raw(206, "application/vnd.android.package-archive", bytes.copyOfRange(from, minOf(to, bytes.size - 1) + 1),
                mapOf("Content-Range" to "bytes $from-${minOf(to, bytes.size - 1)}/${bytes.size}", "Accept-Ranges" to "bytes"))
        }
        routes.add("POST", "/api/rest/v2/heartbeat/heartbeatLog", auth = true) { heartbeat(it) }
        routes.api("POST", "rest/common/submitDriverFrontErrorInfo", auth = false) { call ->
            call.server.log("front error: ${call.param("errorInfo")}")
            synchronized(call.server.state) { call.server.state.frontErrors.add(call.body) }
            ok()
        }
    }

    /** The APK file of a version: a zip-like header and filler, as long as the seed says. */
    fun apk(version: Version): ByteArray {
        val head = "PK\u0003\u0004driver-${version.versionName}".toByteArray()
        return ByteArray(maxOf(version.apkSize, head.size)) { if (it < head.size) head[it] else (it % 251).toByte() }
    }

    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    /** Stores where the driver is and answers what changed for the driver since the last beat. */
    private fun heartbeat(call: Call): Answer {
        val driver = call.driver!!
        val state = call.server.state
        synchronized(state) {
            call.param("latitude")?.takeIf { it.isNotEmpty() }?.let { driver.latitude = it }
            call.param("longitude")?.takeIf { it.isNotEmpty() }?.let { driver.longitude = it }
            val current = state.ordersOf(driver).firstOrNull { it["orderStatus"] in OrderEndpoints.IN_SERVICE }
            if (current != null && driver.latitude.isNotEmpty()) {
                @Suppress("UNCHECKED_CAST")
                val trace = (current.getOrPut("trace") { mutableListOf<Any>() } as MutableList<Any>)
                trace.add(mapOf("latitude" to driver.latitude, "longitude" to driver.longitude, "time" to System.currentTimeMillis()))
            }
            val e = driver.events
            val answer = mapOf("driverId" to driver.driverId, "workStatus" to driver.online,
                "orderId" to (current?.get("driverOrderId") ?: 0L), "status" to (current?.get("orderStatus") ?: ""),
                "destinationChangeCount" to ((current?.get("modifyDestinationModel") as? Map<*, *>)?.get("destinationChangeCount") ?: 0),
                "newOrderFlag" to e.newOrderFlag, "newOrderNotifyFlag" to e.newOrderNotifyFlag,
                "relayOrderId" to e.relayOrderId, "relayPassengerPhone" to e.relayPassengerPhone,
                "transferOrderNotifyFlag" to e.transferOrderNotifyFlag.toList(), "transferOrderNotifyMsg" to e.transferOrderNotifyMsg.toList(),
                "imRecords" to e.imRecords.toList(), "unreadMsgCount" to e.imRecords.size)
            driver.events = Events()
            return ok(answer)
        }
    }
}
