package standin

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.Base64
import javax.crypto.Cipher

/** Answer in the app's ResponseBean shape: {code, message, data}. */
class Answer(val code: Int = 200, val message: String = "success", val data: Any? = null)

fun ok(data: Any? = null) = Answer(data = data)

fun fail(code: Int, message: String) = Answer(code, message)

/** A plain HTTP answer (files, pages). */
class Raw(val status: Int, val contentType: String, val bytes: ByteArray, val headers: Map<String, String> = emptyMap())

/** An endpoint group; each group registers its paths. */
interface Endpoints {
    fun register(routes: Routes)
}

/** What the server saw of one request, for runs that check the app's side. */
class SeenRequest(val method: String, val path: String, val headers: Map<String, String>, val token: String?, val body: String = "")

val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).serializeNulls().create()!!

class Call(val server: StandInServer, val exchange: HttpExchange, val pathParams: Map<String, String>) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.path
    val query: Map<String, String> = parseQuery(exchange.requestURI.rawQuery)
    val rawBody: ByteArray = exchange.requestBody.readBytes()
    val token: String? = exchange.requestHeaders["Cookie"].orEmpty()
        .flatMap { it.split(";") }.map { it.trim() }
        .firstOrNull { it.startsWith("token=") }?.removePrefix("token=")?.takeIf { it.isNotEmpty() }
    val body: Map<String, Any?> by lazy { parseBody() }
    val driver: Driver? get() = token?.let { server.state.driverOfToken(it) }

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** A parameter from the body, the query or the path. */
    fun param(name: String): String? {
        val value = body[name] ?: query[name] ?: pathParams[name]
        return when (value) {
            null -> null
            is Double -> if (value == Math.floor(value)) value.toLong().toString() else value.toString()
            else -> value.toString()
        }
    }

    fun long(name: String): Long = param(name)?.toDoubleOrNull()?.toLong() ?: 0L

    fun setToken(token: String) {
        exchange.responseHeaders.add("Set-Cookie", "token=$token; Path=/")
    }

    @Suppress("UNCHECKED_CAST")
    private fun parseBody(): Map<String, Any?> {
        if (rawBody.isEmpty() || header("Content-Type")?.startsWith("multipart/") == true) {
            return emptyMap()
        }
        val json = gson.fromJson(String(rawBody, Charsets.UTF_8), Map::class.java) as Map<String, Any?>
        val sealed = json["body"]
        if (json.size == 1 && sealed is String) {
            return gson.fromJson(decrypt(sealed), Map::class.java) as Map<String, Any?>
        }
        return json
    }

    /** Undoes DateRsaUtils.encryptRsa: Base64 of RSA/PKCS1 blocks, each of up to 117 bytes. */
    private fun decrypt(text: String): String {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, server.keyPair.private)
        val bytes = Base64.getMimeDecoder().decode(text)
        val out = java.io.ByteArrayOutputStream()
        for (offset in bytes.indices step 128) {
            out.write(cipher.doFinal(bytes, offset, minOf(128, bytes.size - offset)))
        }
        return String(out.toByteArray(), Charsets.UTF_8)
    }

    private fun parseQuery(raw: String?): Map<String, String> {
        if (raw.isNullOrEmpty()) return emptyMap()
        return raw.split("&").filter { it.isNotEmpty() }.associate {
            val i = it.indexOf('=')
            val key = if (i < 0) it else it.substring(0, i)
            val value = if (i < 0) "" else it.substring(i + 1)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
    }
}

class Routes(private val server: StandInServer) {
    private class Route(val method: String, val pattern: List<String>, val auth: Boolean, val handler: (Call) -> Any?)

    private val routes = mutableListOf<Route>()

    /** Requests seen, oldest first. */
    val seen = java.util.concurrent.CopyOnWriteArrayList<SeenRequest>()

    /** Paths whose next answers wait this long (ms), for time-out runs: path -> waits. */
    val delays = java.util.concurrent.ConcurrentHashMap<String, MutableList<Long>>()

    /** An endpoint of the app's API, under /api/driver/; auth asks for a known token. */
    fun api(method: String, path: String, auth: Boolean = true, handler: (Call) -> Any?) {
        add(method, "/api/driver/$path", auth, handler)
    }

    fun add(method: String, path: String, auth: Boolean, handler: (Call) -> Any?) {
        routes.add(Route(method, path.trim('/').split("/"), auth, handler))
    }

    fun handle(exchange: HttpExchange) {
        try {
            val parts = exchange.requestURI.path.trim('/').split("/")
            var params: Map<String, String> = emptyMap()
            val route = routes.firstOrNull { r ->
                r.method == exchange.requestMethod && match(r.pattern, parts)?.also { params = it } != null
            }
            val call = Call(server, exchange, params)
            seen.add(SeenRequest(call.method, call.path, exchange.requestHeaders.mapValues { it.value.joinToString(",") }, call.token, String(call.rawBody)))
            delays[call.path]?.let { waits -> synchronized(waits) { waits.removeFirstOrNull() } }?.let { Thread.sleep(it) }
            val result: Any? = when {
                route == null -> if (call.method == "GET") page(call.path) else Raw(404, "text/plain", "no such path".toByteArray())
                route.auth && call.driver == null -> fail(600, "Your login has expired, please log in again")
                route.auth && call.driver!!.suspended -> fail(1008, "Your account is suspended, please contact your vehicle team")
                route.auth && synchronized(server.state) { server.state.tokenDevices[call.token] } != call.header("deviceId") ->
                    fail(603, "You logged in on another phone, please verify your phone number again")
                else -> route.handler(call)
            }
            send(exchange, result)
        } catch (e: Exception) {
            server.log("error on ${exchange.requestURI}: $e")
            send(exchange, Raw(500, "text/plain", e.toString().toByteArray()))
        }
    }

    private fun match(pattern: List<String>, parts: List<String>): Map<String, String>? {
        if (pattern.size != parts.size) return null
        val params = HashMap<String, String>()
        for (i in pattern.indices) {
            val p = pattern[i]
            if (p.startsWith("{") && p.endsWith("}")) params[p.trim('{', '}')] = URLDecoder.decode(parts[i], "UTF-8")
            else if (p != parts[i]) return null
        }
        return params
    }

    /** The H5 pages: a plain page that names the page asked for. */
    private fun page(path: String): Raw {
        val html = "<html><head><title>$path</title></head><body><h1>$path</h1></body></html>"
        return Raw(200, "text/html; charset=utf-8", html.toByteArray())
    }

    private fun send(exchange: HttpExchange, result: Any?) {
        val raw = when (result) {
            is Raw -> result
            is Answer -> Raw(200, "application/json; charset=utf-8", gson.toJson(mapOf("code" to result.code, "message" to result.message, "data" to result.data)).toByteArray())
            else -> Raw(200, "application/json; charset=utf-8", gson.toJson(mapOf("code" to 200, "message" to "success", "data" to result)).toByteArray())
        }
        raw.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        exchange.responseHeaders.add("Content-Type", raw.contentType)
        exchange.sendResponseHeaders(raw.status, if (raw.bytes.isEmpty()) -1 else raw.bytes.size.toLong())
        exchange.responseBody.use { it.write(raw.bytes) }
    }
}
