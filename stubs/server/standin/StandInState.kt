package standin

import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class Tenant {
    var tenantId = ""
    var brandName = ""
    var driverAppName = ""
    var companyName = ""
    var companyPhone = ""
    var companyPhoneAreaCode = ""
    var defaultAreaCode = ""
    var driverLogoUrl = ""
    var faceAppId = ""
}

class Team {
    var vehicleTeamId = ""
    var vehicleTeamName = ""
    var currency = ""
    var companyPhone = ""
    var companyPhoneAreaCode = ""
    var approved = true
}

class Driver {
    var driverId = 0L
    var tenantId = ""
    var name = ""
    var areaCode = ""
    var phone = ""
    var password: String? = null
    var teams: List<String> = emptyList()
    var teamId: String? = null
    var online = false
    var startTime = "00:00"
    var endTime = "23:59"
    var cityId = ""
    var vehicleNumber = ""
    var needFaceRecognition = false
    /** A driver review (evaluation) waits to be done; going online is refused until it is. */
    var pendingReview = false
    var faceMatches = false
    var suspended = false
    var businessTypeList: List<Int> = emptyList()
    var preferences: MutableMap<String, Any?> = mutableMapOf()
    var latitude = ""
    var longitude = ""
    /** The heartbeat intervals getUserInfo gives the app: with an order in hand, and without. */
    var orderHeartbeatIntervalSeconds = 10
    var noOrderHeartbeatIntervalSeconds = 30

    /** What changed for this driver since the last heartbeat answer. */
    @Transient
    var events = Events()
}

class Events {
    var newOrderFlag = false
    var newOrderNotifyFlag = false
    var relayOrderId = 0L
    var relayPassengerPhone: String? = null
    /** Airport-transfer order notices: their types (1 is sent even while the app is in front) and texts. */
    val transferOrderNotifyFlag = mutableListOf<Int>()
    val transferOrderNotifyMsg = mutableListOf<String>()
    val imRecords = mutableListOf<Map<String, Any?>>()
}

class Version {
    var versionName = ""
    var latestVersion = ""
    var forceUpdate = false
    var remark = ""
    var apkSize = 0
    /** The MD5 the version check names; null: the MD5 of the APK. */
    var keyCode: String? = null
}

/** The seed: what stubs/server/data.json holds. */
class Seed {
    var tenants: List<Tenant> = emptyList()
    var teams: List<Team> = emptyList()
    var drivers: List<Driver> = emptyList()
    var ports: List<Map<String, Any?>> = emptyList()
    var districts: List<MutableMap<String, Any?>> = emptyList()
    var heatPoints: List<Map<String, Any?>> = emptyList()
    var orders: List<MutableMap<String, Any?>> = emptyList()
    var activities: Map<String, Any?> = emptyMap()
    var banners: List<Map<String, Any?>> = emptyList()
    var invitation: Map<String, Any?> = emptyMap()
    var versions: List<Version> = emptyList()
}

/**
 * The server's state, in memory. Orders are kept in the app's JSON shape (DriverOrderBean.Data)
 * plus the server's own "driverId" key (the driver the order belongs to; absent for hall orders).
 */
class StandInState(val seed: Seed) {
    val drivers = seed.drivers.toMutableList()
    val orders = seed.orders.map { it.toMutableMap() }.toMutableList()
    val smsCodes = HashMap<String, Pair<String, Long>>()
    val tokens = HashMap<String, Long>()
    val tokenDevices = HashMap<String, String?>()
    val verifiedTokens = HashMap<String, String>()
    val payments = HashMap<Long, String>()
    /** The in-trip recordings uploaded, by order id. */
    val audioUploads = HashMap<Long, MutableList<ByteArray>>()
    val frontErrors = mutableListOf<Map<String, Any?>>()
    private val ids = AtomicLong(900000)

    init {
        drivers.forEach { it.events = Events() }
    }

    fun nextId(): Long = ids.incrementAndGet()

    fun tenant(tenantId: String?): Tenant = seed.tenants.firstOrNull { it.tenantId == tenantId } ?: seed.tenants.first()

    fun team(teamId: String?): Team? = seed.teams.firstOrNull { it.vehicleTeamId == teamId }

    fun driver(areaCode: String?, phone: String?): Driver? =
        drivers.firstOrNull { it.phone == phone && (areaCode.isNullOrEmpty() || it.areaCode == areaCode) }

    fun driver(driverId: Long): Driver? = drivers.firstOrNull { it.driverId == driverId }

    @Synchronized
    fun driverOfToken(token: String): Driver? = tokens[token]?.let { driver(it) }

    @Synchronized
    fun issueToken(driver: Driver, deviceId: String?): String {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = driver.driverId
        tokenDevices[token] = deviceId
        return token
    }

    fun order(id: Long): MutableMap<String, Any?>? =
        orders.firstOrNull { (it["driverOrderId"] as? Number)?.toLong() == id || (it["userOrderId"] as? Number)?.toLong() == id }

    fun ordersOf(driver: Driver): List<MutableMap<String, Any?>> =
        orders.filter { (it["driverId"] as? Number)?.toLong() == driver.driverId }

    companion object {
        fun load(file: File): StandInState = StandInState(gson.fromJson(file.readText(), object : TypeToken<Seed>() {}.type))
    }
}
