package standin

/**
 * What the background driver service reaches besides the heartbeat (SystemEndpoints): the in-trip
 * recordings (uploadAudioFileV1, multipart orderId + file), kept per order, and the voice prompts
 * (mp3 files), which the app fetches from the server its server setting names under
 * media/<prompt host>/ (app.player.ExoPlayerUtil).
 */
object ServiceEndpoints : Endpoints {
    /** Prompt files answered 404, for runs of a prompt that fails to load. */
    val missingPrompts: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    override fun register(routes: Routes) {
        routes.api("POST", "rest/order/uploadAudioFileV1") { call ->
            val parts = multipart(call)
            val orderId = parts["orderId"]?.let { String(it).trim().toLongOrNull() } ?: 0L
            val file = parts["file"]
            val state = call.server.state
            synchronized(state) {
                val order = state.order(orderId) ?: return@api fail(3003, "The order no longer exists")
                if (OrderEndpoints.owner(order) != call.driver!!.driverId) return@api fail(3003, "The order has been taken by another driver")
                if (file == null || file.isEmpty()) return@api fail(1001, "The recording is empty")
                state.audioUploads.getOrPut(orderId) { mutableListOf() }.add(file)
            }
            ok()
        }
        routes.add("GET", "/media/{host}/recording/cn/{file}", auth = false) { prompt(it) }
        routes.add("GET", "/media/{host}/recording/cn/tenantName/{file}", auth = false) { prompt(it) }
    }

    /** Every prompt is served as an mp3 of about one second of silence. */
    private fun prompt(call: Call): Raw {
        val file = call.pathParams["file"].orEmpty()
        if (!file.lowercase().endsWith(".mp3") || file in missingPrompts) return Raw(404, "text/plain", "no such file".toByteArray())
        // MPEG-1 layer III, 128 kbit/s, 44.1 kHz, no padding: 417 bytes a frame, 38 frames a second.
        val frame = ByteArray(417).also { it[0] = 0xFF.toByte(); it[1] = 0xFB.toByte(); it[2] = 0x90.toByte(); it[3] = 0x64 }
        val bytes = ByteArray(frame.size * 38).also { for (i in 0 until 38) frame.copyInto(it, i * frame.size) }
        return Raw(200, "audio/mpeg", bytes)
    }

    /** The parts of a multipart/form-data body, by name. */
    private fun multipart(call: Call): Map<String, ByteArray> {
        val boundary = call.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"') ?: return emptyMap()
        if (boundary.isEmpty()) return emptyMap()
        val body = String(call.rawBody, Charsets.ISO_8859_1)
        return body.split("--$boundary").mapNotNull { part ->
            val headEnd = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val name = Regex("name=\"([^\"]*)\"").find(part.substring(0, headEnd))?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substring(headEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }.toMap()
    }
}
