/*
 * Holds the driver app's process-wide session, order and service state as one singleton of flows
 * and plain fields that screens and services read and write directly. At start, updateConfig fills
 * the session and service settings from the app's DataStore and replaces several flow instances
 * outright. syncCar then launches nine further collectors. loadServiceSettings also leaves three
 * long-lived collectors copying interval and auto-accept preferences into their flows. reset puts
 * the in-memory state back to defaults, stops services, the refresh timer and the player, and
 * clears the DataStore so nothing stored is found on the next load.
 */
package com.vellara.driver.model

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import com.google.gson.Gson
import com.vellara.driver.bean.DistrictBean
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.bean.EventData
import com.vellara.driver.bean.ImRecord
import com.vellara.driver.bean.LoginBean
import com.vellara.driver.bean.LoginMethod
import com.vellara.driver.bean.LogoInfoBean
import com.vellara.driver.bean.PortResponseBean
import com.vellara.driver.bean.ResponseBean
import com.vellara.driver.bean.UserModelBean
import com.vellara.driver.bean.UserInfoBean
import com.vellara.driver.bean.VellaraLatLng
import com.vellara.driver.enums.DriverState
import com.vellara.driver.service.ServiceController
import com.vellara.driver.util.StringFilteredFlow
import com.vellara.driver.util.DataStoreHolder
import com.vellara.driver.util.ScopeHolder
import com.vellara.driver.util.PairedStringFlow
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.player.ExoPlayerUtil

/**
 * The object keeps an Application reference, so the static-context lint warning is suppressed.
 * application must be assigned before updateConfig, loadServiceSettings or reset runs, since each
 * reads the DataStore through it and an unset lateinit throws.
 */
@SuppressLint("StaticFieldLeak")
object
DriverManager {

    // An unbounded concurrent queue, so any thread can offer and poll without outside locking.
    val eventQueue = ConcurrentLinkedQueue<Any>()
    // tryEmit never fails here: with five extra slots and DROP_OLDEST, a sixth alert waiting on a
    // slow subscriber pushes out the oldest one instead of suspending.
    val alertEvents = MutableSharedFlow<EventData>(extraBufferCapacity = 5, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    lateinit var application: Application
    // This and the other var flows are replaced by new instances in loadPreferences or
    // loadServiceSettings, so code that captured a flow before that keeps the old instance and
    // never sees the loaded value.
    var loginState = MutableStateFlow(false)
    @JvmField var areaCode = MutableStateFlow<String?>(null)
    @JvmField var phoneNumber = MutableStateFlow<String?>(null)
    val loginMethod = MutableStateFlow<LoginMethod>(LoginMethod.Unknown)
    var token = MutableStateFlow<String?>(null)
    @JvmField var driverInfo = MutableStateFlow<LoginBean.DriverInfo?>(null)
    val driverState = MutableStateFlow<com.vellara.driver.bean.LocationBean?>(null)
    val orderStatus = MutableStateFlow<Int>(0)
    val driverOrderList = MutableStateFlow<String?>(null)
    val isOrderMode = MutableStateFlow<Boolean?>(false)
    val orderDetail = MutableStateFlow<String?>(null)
    val orderRoute = MutableStateFlow<List<DistrictBean>?>(null)
    // The districts handed between mode settings and the district screen, both ways.
    @JvmField
    var selectedDistrictSet: Set<DistrictBean>? = null
    var pendingOrder: DriverOrderBean.Data? = null
    var isTracking = false
    var serviceStarted = false
    @JvmField var servicePhone = MutableStateFlow("")
    val isAutoAccept = MutableStateFlow(true)
    val isLocationEnabled = MutableStateFlow(false)
    var serviceStartTime = MutableStateFlow("00:00")
    var serviceEndTime = MutableStateFlow("23:59")
    val isLocationServiceOn = MutableStateFlow(false)
    val needFaceRecognition = MutableStateFlow(false)
    val isNotificationEnabled = MutableStateFlow(false)
    var userModelConfig = MutableStateFlow<UserModelBean.Data?>(null)
    var driverHaveCurrentOrder = false

    var selectedPort: PortResponseBean.PortBean? = null
    @JvmField var orderDispatched = false
    val portList = MutableStateFlow<UserInfoBean.Data?>(null)

    val selectedOrder = MutableStateFlow<List<String>?>(null)


    val deviceId = MutableStateFlow("")

    val isBackgroundRunning = MutableStateFlow(false)
    val isWorking = MutableStateFlow(false)
    val isEnabled = MutableStateFlow(false)
    @JvmField val lastError = MutableStateFlow("")
    @JvmField val lastOnlineTime = MutableStateFlow(0L)
    @JvmField val orderCount = MutableStateFlow(0)
    val lastHeartbeat = MutableStateFlow(0L)
    val lastLocationTime = MutableStateFlow(0L)
    var activeOrderIds: MutableSet<Long>? = null
    var orderSyncing = false
    var isLocationReporting = false
    val isDriving = MutableStateFlow<Boolean>(false)
    @JvmField val currentPort = MutableStateFlow<String?>(null)
    var currentOrder: DriverOrderBean.Data? = null
    val driverStatus = MutableStateFlow<VellaraLatLng?>(null)
    val pendingRecord: MutableStateFlow<List<Int>?> = MutableStateFlow(null)
    // Nullable and starting at 10000 ms, the same as uploadIntervalMs. The collector in
    // loadServiceSettings only writes stored non-null values, so with no key stored this stays at
    // 10000.
    val locationIntervalMs: MutableStateFlow<Long?> = MutableStateFlow(10000L)
    val uploadIntervalMs = MutableStateFlow<Long?>(10000L)
    private val cacheMap = ConcurrentHashMap<Any, Any>()

    // With no replay and no buffer, emit suspends until every current subscriber takes the value.
    // When no one is subscribed, the value is lost.
    val responseEvents: MutableSharedFlow<ResponseBean> = MutableSharedFlow<ResponseBean>()


    // replay = 1 hands the newest value to late subscribers, and reset emits 0 to overwrite it.
    val loginFailureEvents = MutableSharedFlow<Long?>(replay = 1)
    val lastOrderResult: MutableStateFlow<List<ImRecord>?> = MutableStateFlow(null)
    // This also replays its newest value, so reset emits null and a later subscriber gets null
    // instead of an old toast.
    val toastEvents = MutableSharedFlow<Pair<Int, String>?>(replay = 1)

    // The logo, brand colour and inverted logo that getLogo returns for the tenant.
    val pendingAlert = MutableStateFlow<LogoInfoBean.Data?>(null)

    // Loads the stored session and service settings; the application start runs it before any
    // screen reads the flows.
    suspend fun updateConfig() {
        // Each call also starts three more background collectors through loadServiceSettings.
        loadPreferences()
        loadServiceSettings()
    }

    // Stores every later change of the session and service settings; it runs for the process
    // lifetime, so the start launches it after updateConfig has swapped in the loaded flows.
    suspend fun syncCar() = coroutineScope {
        // coroutineScope returns only after all nine children finish, so the caller stays
        // suspended for as long as they run.
        launch { dropFirstCollectB() }
        launch { dropFirstCollectC() }
        launch { dropFirstCollectD() }
        launch { dropFirstCollectE() }
        launch { dropFirstCollectF() }
        launch { dropFirstCollectG() }
        launch { dropFirstCollectH() }
        launch { dropFirstCollectT() }
        launch { dropFirstCollectY() }
    }

    suspend fun loadPreferences() {
        // The result has to fit MutableStateFlow<Boolean>, so this reads a Boolean. first() takes
        // the current stored value and stops collecting.
        loginState = MutableStateFlow(StringFilteredFlow(DataStoreHolder.get(application).dataStore.data, "loginState").first())

        Log.d("DriverManager", "load loginState ${loginState.value}")
        servicePhone = MutableStateFlow(PairedStringFlow(DataStoreHolder.get(application).dataStore.data, "servicePhone", "").first())
        Log.d("DriverManager", "load areaCode ${areaCode.value}")
        areaCode = MutableStateFlow(PairedStringFlow(DataStoreHolder.get(application).dataStore.data, "areaCode", "").first())
        Log.d("DriverManager", "load areaCode ${areaCode.value}")
        phoneNumber = MutableStateFlow(PairedStringFlow(DataStoreHolder.get(application).dataStore.data, "phoneNumber", "").first())
        Log.d("DriverManager", "load phoneNumber ${phoneNumber.value}")
        token = MutableStateFlow(PairedStringFlow(DataStoreHolder.get(application).dataStore.data, "token", "").first())
        Log.d("DriverManager", "load token")
        try {
            // An empty stored string gives null from Gson, and malformed JSON throws into the
            // catch, so driverInfo ends up holding a parsed object or null.
            val driverInfoJson = PairedStringFlow(DataStoreHolder.get(application).dataStore.data, "driverInfo", "").first()
            driverInfo = MutableStateFlow(Gson().fromJson(driverInfoJson, LoginBean.DriverInfo::class.java))
            Log.d("DriverManager", "load driverInfo ${driverInfo.value}")
        } catch (e: Exception) {
            driverInfo = MutableStateFlow(null)
            Log.d("DriverManager", "json parse error ${e.message}")
        }
    }

    // @JvmStatic lets Java call DriverManager.reset() directly. Flows are set in place rather than
    // replaced, so collectors already attached see the defaults.
    @JvmStatic
    fun reset() {
        loginState.value = false
        servicePhone.value = ""
        areaCode.value = null
        phoneNumber.value = null
        token.value = null
        driverInfo.value = null
        serviceStartTime.value = "00:00"
        serviceEndTime.value = "23:59"
        needFaceRecognition.value = false
        needFaceRecognition.value = false
        isLocationEnabled.value = false
        userModelConfig.value = null
        portList.value = null
        isAutoAccept.value = false
        lastError.value = ""
        lastOnlineTime.value = 0L
        orderCount.value = 0
        lastHeartbeat.value = 0L
        lastLocationTime.value = 0L
        driverOrderList.value = null
        servicePhone.value = ""
        selectedPort = null
        orderDispatched = false
        isDriving.value = false
        currentPort.value = null
        isLocationReporting = false
        loginFailureEvents.tryEmit(0)
        pendingOrders.value = null
        orderDetail.value = null
        serviceStarted = false
        driverStatus.value = null
        orderRoute.value = null
        isTracking = false
        orderStatus.value = 0
        pendingOrder = null
        toastEvents.tryEmit(null)
        isLocationServiceOn.value = false
        isBackgroundRunning.value = false
        isLocationServiceOn.value = false
        isBackgroundRunning.value = false
        pendingRecord.value = null
        selectedOrder.value = null
        // tryEmit on a MutableStateFlow always succeeds and acts the same as setting value.
        loginMethod.tryEmit(LoginMethod.Unknown)
        lastOrderResult.value = null

        ServiceController.stopAllServices()
        // The timer is set to null after it is cancelled, so later code finds no timer reference.
        ServiceController.refreshTimer?.cancel()
        ServiceController.refreshTimer = null
        ExoPlayerUtil.releasePlayer()

        // runBlocking blocks the calling thread until every stored key is removed, so the next
        // loadPreferences finds no stored values.
        runBlocking { DataStoreHolder.get(application).dataStore.edit { it.clear() } }
    }

    suspend fun loadServiceSettings() {
        // The defaults passed here match the initial and reset values, 00:00 to 23:59.
        serviceStartTime = MutableStateFlow(PairedStringFlow(DataStoreHolder.get(application).dataStore.data, "serviceStartTime", "00:00").first())
        Log.d("DriverManager", "load serviceStartTime ${serviceStartTime.value}")
        serviceEndTime = MutableStateFlow(PairedStringFlow(DataStoreHolder.get(application).dataStore.data, "serviceEndTime", "23:59").first())
        Log.d("DriverManager", "load serviceEndTime ${serviceEndTime.value}")
        try {
            // The same null result applies here as for driverInfo: an empty string gives null, and
            // bad JSON is caught and gives null.
            val userModelJson = PairedStringFlow(DataStoreHolder.get(application).dataStore.data, "userModelConfig", "").first()
            userModelConfig = MutableStateFlow(Gson().fromJson(userModelJson, UserModelBean.Data::class.java))
            Log.d("DriverManager", "load userModelConfig ${userModelConfig.value}")
        } catch (e: Exception) {
            userModelConfig = MutableStateFlow(null)
            Log.d("DriverManager", "json parse error")
        }
        // These three collectors run in ScopeHolder's scope on IO, so this function returns
        // without waiting for them. They push every DataStore change, and filterNotNull skips
        // absent keys. For example, storing 5000 under locationIntervalMs sets the flow to 5000,
        // but clearing the store leaves the last value in place.
        ScopeHolder.getScope().launch(Dispatchers.IO) {
            DataStoreHolder.get(application).dataStore.data
                .map { it[longPreferencesKey("locationIntervalMs")] }
                .filterNotNull()
                .collect { locationIntervalMs.value = it }
        }
        ScopeHolder.getScope().launch(Dispatchers.IO) {
            DataStoreHolder.get(application).dataStore.data
                .map { it[longPreferencesKey("uploadIntervalMs")] }
                .filterNotNull()
                .collect { uploadIntervalMs.value = it }
        }
        ScopeHolder.getScope().launch(Dispatchers.IO) {
            DataStoreHolder.get(application).dataStore.data
                .map { it[booleanPreferencesKey("isAutoAccept")] }
                .filterNotNull()
                .collect { isAutoAccept.value = it }
        }
    }
    // Although it is declared last, this is initialized with the object like the other properties,
    // so reset can clear it.
    val pendingOrders = MutableStateFlow<String?>(null)
}
