// The stand-in for the driver app's own server, which can't be had here: a small HTTP server on
// 127.0.0.1 (JDK com.sun.net.httpserver) that answers the app's endpoints under the same paths and
// JSON shapes as the app's Retrofit interfaces, from state held in memory and seeded from
// stubs/server/data.json. Each endpoint group sits in its own file (LoginEndpoints, DriverEndpoints,
// OrderEndpoints, ActivityEndpoints, SystemEndpoints, NaviEndpoints, ServiceEndpoints); PlayEndpoints adds the stand-in's own paths
// under /standin/ that let a run play the passenger or dispatcher. Request bodies the app encrypts
// (AppUtils.buildRequestBody) are decrypted with this server's own key pair, whose public key it
// hands to the app through the server setting (ServerManager.PUBLIC_KEY_PROPERTY).
package standin

import com.sun.net.httpserver.HttpServer
import com.vellara.driver.util.dokit.ServerManager
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.util.Base64
import java.util.concurrent.Executors

class StandInServer(dataFile: File = File(System.getProperty("standin.data", "stubs/server/data.json"))) {

    val state = StandInState.load(dataFile)
    val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()!!
    val routes = Routes(this)
    private var http: HttpServer? = null

    /** Root URL, e.g. http://127.0.0.1:40123/ */
    lateinit var url: String
        private set

    init {
        listOf(LoginEndpoints, DriverEndpoints, OrderEndpoints, ActivityEndpoints, SystemEndpoints, PlayEndpoints, NaviEndpoints, ServiceEndpoints)
            .forEach { it.register(routes) }
    }

    fun start(port: Int = 0): StandInServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { routes.handle(it) }
        server.executor = Executors.newFixedThreadPool(4)
        server.start()
        http = server
        url = "http://127.0.0.1:${server.address.port}/"
        return this
    }

    fun stop() {
        http?.stop(0)
    }

    /** Points the app's server setting (read by ServerManager) at this server. */
    fun useAsAppServer(): StandInServer {
        System.setProperty(ServerManager.SERVER_URL_PROPERTY, url)
        System.setProperty(ServerManager.PUBLIC_KEY_PROPERTY, Base64.getEncoder().encodeToString(keyPair.public.encoded))
        return this
    }

    fun log(message: String) {
        println("[stand-in] $message")
    }

    companion object {
        private var shared: StandInServer? = null

        /** One server per test JVM, started on a free port and set as the app's server. */
        @Synchronized
        fun shared(): StandInServer {
            return shared ?: StandInServer().start().useAsAppServer().also { shared = it }
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer().start(args.firstOrNull()?.toInt() ?: 0).useAsAppServer()
            server.log("listening on ${server.url}")
            server.log("public key ${System.getProperty(ServerManager.PUBLIC_KEY_PROPERTY)}")
            Thread.currentThread().join()
        }
    }
}
