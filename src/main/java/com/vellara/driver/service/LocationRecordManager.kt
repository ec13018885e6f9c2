/*
 * Collects location fixes from the AMap client into an in-memory list, tags each with a compass
 * bearing from the rotation-vector sensor, and uploads them in a periodic heartbeat. startRecord
 * starts location and the sensor. startHeartbeat watches the order id and interval flows, and
 * restarts a Timer whose task trims the list, sends the heartbeat and retries failed audio
 * uploads. A successful heartbeat drops the points it sent and compares the server's order with
 * DriverManager's; on a mismatch it fetches order details and either clears the order or opens the
 * page for its state. stopRecord cancels the timers, stops location, clears the list and
 * unregisters the sensor. The list, flags and currlocation are shared between Timer threads,
 * coroutines and listener callbacks.
 */
package com.vellara.driver.service

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.vellara.driver.MainApplication
import com.vellara.driver.R
import com.vellara.driver.bean.DriverOrderBean
import com.vellara.driver.bean.HeartbeatV2Bean
import com.vellara.driver.bean.LocationBean
import com.vellara.driver.enums.BusinessType
import com.vellara.driver.enums.OrderState
import com.vellara.driver.enums.OrderTimeType
import com.vellara.driver.model.BusinessModel
import com.vellara.driver.model.CommonModel
import com.vellara.driver.model.DriverManager
import com.vellara.driver.network.ResponseCallback
import com.vellara.driver.util.AppManager
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.PermissionsUtils
import com.vellara.driver.util.appGlobalScope
import com.vellara.driver.util.launchCatch
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.iflytek.tts.TtsManager
import com.orhanobut.logger.Logger
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

/**
 * Singleton with a private constructor; it is its own AMapLocationListener, so every fix arrives
 * in onLocationChanged.
 */
class LocationRecordManager private constructor() : AMapLocationListener {
    //获取实例
    companion object {
        /**
         * Heartbeat period in milliseconds. startHeartbeat overwrites it from the interval flows,
         * but the value is read only when startHeartbeatLog schedules the timer, so a running
         * timer keeps its old period until it is rescheduled.
         */
        var HEARTBEAT_INTERVAL = 10000L
        /**
         * SYNCHRONIZED lazy creation gives one instance even when getInstance is first called from
         * several threads.
         */
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LocationRecordManager() }
        fun getInstance() = instance

        private const val TAG = "LocationRecordManagerInter"
        private const val LOCATION_INTERVAL = 3000L //定位间隔毫秒
        /**
         * The cap is enforced only on each heartbeat tick, so the list can briefly exceed it
         * between ticks.
         */
        private const val MAX_RECORD_CNT = 10000 //最大采集个数（避免无限定长累积占用内存导致OOM）
    }

    /**
     * The client is built with the application context when the singleton is first created.
     */
    private val mLocationClient = AMapLocationClient(MainApplication.instances)
    private val mLocationOption: AMapLocationClientOption = AMapLocationClientOption()
    private var mTimerUpdateLocation: Timer? = null

    //位置记录
    val mLocationList = CopyOnWriteArrayList<LocationBean>()
    /**
     * Set only after startLocation returns without throwing, and cleared by stopRecord; isStarted
     * reports it.
     */
    private var locationStarted: Boolean = false
    private var mTimerHeartbeat: Timer? = null
    /**
     * Guard flag that is true while a heartbeat timer is scheduled. startHeartbeatLog returns
     * early while it is set, so callers must clear it before asking for a reschedule.
     */
    var heartBeatStart = false
    var isLocationError = false //定位错误
    /**
     * Latest accepted fix, or null after location permission is lost; heartbeatLog takes the
     * single-point fields from it.
     */
    var currlocation: MutableStateFlow<LocationBean?> = MutableStateFlow(null)

    //状态机任务
    private var mTimerStateMachine: Timer? = null

    /**
     * Continuous fixes every 3 s in high-accuracy mode, GPS first with a 20 s fallback timeout,
     * and caching off. The option is applied to the client at 89, before any startLocation call.
     */
    init {
        with(mLocationOption) {
            //可选，设置定位传感器，默认和设置定位场景的传感器一样。可以选择设置高速场景和步行场景的传感器
            this.setSensorEnable(true)

            this.interval = LOCATION_INTERVAL

            this.setGpsFirstTimeout(20000)

            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            this.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy

            //设置是否优先返回GPS定位结果，如果20秒内GPS没有返回定位结果则进行网络定位
            this.isGpsFirst = true //true 优先精度
            this.setLocationCacheEnable(false);
            this.isOnceLocation = false
            this.isLocationCacheEnable = false
        }
        mLocationClient.setLocationListener(this)
        mLocationClient.setLocationOption(mLocationOption)
    }

    /**
     * Requires a logged-in driver; when logged out it tears everything down through stopRecord
     * instead.
     */
    fun startRecord() {
        Logger.t(TAG).d("startRecord")
        if (!DriverManager.loginState.value) {
            stopRecord()
            return
        }

        // Exceptions from startLocation or from sensor registration are logged and swallowed; if
        // startLocation throws, locationStarted stays false.
        try {
            mLocationClient.startLocation()
            locationStarted = true
            //方位角 传感器对象
            val mSensorManager =
                MainApplication.instances.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            //初始化传感器对象
            val mRotationVectorSensor = mSensorManager
                .getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
            // Unregistering first keeps repeated startRecord calls from registering the same
            // listener twice.
            mSensorManager.unregisterListener(mRotationListener)
            //注册旋转矢量传感器
            mSensorManager.registerListener(
                mRotationListener, mRotationVectorSensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        } catch (e: Exception) {
            Logger.d("startRecord exception ")
        }
    }

    /**
     * 启动心跳务
     */
    fun startHeartbeat() {
        appGlobalScope.launchCatch(Dispatchers.Main){
            // combine emits whenever any of the three flows changes and turns the interval for the
            // current case into milliseconds: order 42 with an order interval of 5 gives 5000;
            // order 0 with a no-order interval of 30 gives 30000.
            combine(
                DriverManager.currentOrderId,
                DriverManager.orderHeartbeatIntervalSeconds,
                DriverManager.noOrderHeartbeatIntervalSeconds
            ) { orderId, orderIntervalSeconds, noOrderIntervalSeconds ->
                // 有单和无单使用不同的心跳间隔，单位换算为毫秒
                if (orderId > 0) orderIntervalSeconds * 1000L else noOrderIntervalSeconds * 1000L
            }.collect {
                // override the duration which we stored, means the previous timer has been off
                if (!(heartBeatStart && HEARTBEAT_INTERVAL == it)) {
                    // Clearing the flag is required because startHeartbeatLog returns early while
                    // it is set; the timer is rebuilt only when it is not running or the period
                    // has changed.
                    heartBeatStart = false
                    HEARTBEAT_INTERVAL = it
                    startHeartbeatLog()
                }
            }
        }
    }

    /**
     * 开启心跳勤务
     */
    fun startHeartbeatLog() {
        if (!DriverManager.loginState.value) {
            return
        }
        // The early return together with the cancel below keeps at most one heartbeat timer alive.
        if (heartBeatStart) return
        heartBeatStart = true
        mTimerHeartbeat?.cancel()
        mTimerHeartbeat?.purge()
        // The task runs on the Timer's own background thread, not on the main thread.
        val tt: TimerTask = object : TimerTask() {
            override fun run() {
                //计数超限处理
                if (mLocationList.size > MAX_RECORD_CNT) {
                    // Points are appended in arrival order, so the front holds the oldest. With
                    // 10005 entries, subList(0, 5) selects the five oldest and they are removed.
                    mLocationList.removeAll(mLocationList.subList(0, mLocationList.size - MAX_RECORD_CNT).toSet())
                }

                heartbeatLog()
                AudioRecordManager.getInstance().tryUploadFailRecord()
            }
        }
        mTimerHeartbeat = Timer().apply {
            // A delay of 0 sends the first heartbeat immediately, then one every
            // HEARTBEAT_INTERVAL ms.
            schedule(tt, 0, HEARTBEAT_INTERVAL)
        }
    }

    /**
     * 上传心跳（定位信息等）
     */
    fun heartbeatLog() {
        appGlobalScope.launchCatch {
            //mLocationList是可变的CopyOnWriteArrayList，先固定列表入参
            val llist =  mLocationList.slice(0 until mLocationList.size)
            // On a StateFlow this returns the current value at once, which may be null when there
            // is no fix.
            val currl  = currlocation.firstOrNull()

            val params = mutableMapOf<String, Any>()
            params["locationList"] = llist
            // 0 means the app is in the background and 1 that it is in the foreground.
            params["appRunningStatus"] = if (DriverManager.appInBackground.first()) 0 else 1
            // Bearing, longitude and latitude fall back to an empty string when there is no
            // current fix.
            params["bearing"] = currl?.bearing ?: ""
            val orderId = DriverManager.currentOrderId.first()
            params["currentOrderId"] =  orderId
            params["deviceId"] = (DriverManager.deviceId.value) ?: ""
            params["driverId"] = DriverManager.driverInfo.value?.driver?.driverId ?: 0
            params["heartbeatId"] = System.currentTimeMillis()
            params["longitude"] = currl?.longitude ?: ""
            params["latitude"] = currl?.latitude ?: ""
            // 1 only when the GPS provider is on and location permission is granted, the same test
            // that gates recording fixes.
            params["positionStatus"] = if (haveFullLocationPermission()) 1 else 0
            params["recordStatus"] = if (PermissionsUtils.checkPermissionsRecordAudio()) 1 else 0
            Logger.t(TAG).d("heartbeatLog params: ${params}")
            CommonModel.getInstance().heartbeatLog(params, object : ResponseCallback<HeartbeatV2Bean>() {
                    override fun onSuccess(heartbeatBean: HeartbeatV2Bean) {
                        Logger.t(TAG).d("heartbeatLog onSuccess ${heartbeatBean}")
                        // Sent points are removed only on code 200. Otherwise they stay and are
                        // resent on the next tick, bounded by the trimming above.
                        if (heartbeatBean.code == 200) {
                            // 删除已上传的，但是当前地图上的坐标不清楚，显示最后一次上传的坐标
                            mLocationList.removeAll(llist.toSet())

                            //接单状态相关业务逻辑
                            DriverManager.driverWorkStatus.value = heartbeatBean.data?.workStatus ?: false

                            try {
                                // A missing order id becomes 0 and a missing status "".
                                val orderId = heartbeatBean.data?.orderId ?: 0
                                val orderStatue = heartbeatBean.data?.status ?: ""
                                  // The comparison must run before the emits below, so it sees the
                                  // previous local order and status rather than the server's.
                                  judgmentOrderWithHeartbeatLog(orderId,orderStatue)

                                // The server's values are then adopted; callbacks from
                                // getOrderDetail may overwrite them later.
                                DriverManager.currentOrderState.tryEmit(heartbeatBean.data?.status ?: "")
                                DriverManager.currentOrderId.tryEmit(orderId)
                            }catch (e:Exception){
                                e.printStackTrace()
                                Logger.t(TAG).d("heartbeatLog Exception ${e.message}")
                            }

                        }
                    }

                    override fun onFailed(msg: String) {
                        Logger.t(TAG).d("heartbeatLog onFailed ${msg}")
                    }
                })
        }
    }


    /**
     * 订单对比
     */
    fun judgmentOrderWithHeartbeatLog(orderId: Long, orderStatue: String) {
        val currOid = DriverManager.currentOrderId.value as Long
        val currState = DriverManager.currentOrderState.value as String
        // No comparison is made while an order status push is in progress.
        if (DriverManager.isOrderStatusPushing()) {
            return
        }
        // Local order 0 with server order 42 triggers a detail fetch, as does the same id with a
        // different status; the same id and status do nothing.
        if (currOid != orderId || orderStatue != currState) {
            getOrderDetail(orderId, currOid)
        }

    }

    private fun getOrderDetail(orderId: Long, currOid: Long) {
        // The local order is preferred: local 42 with server 57 queries 42, and local 0 with
        // server 57 queries 57.
        val oid = if (currOid > 0) currOid else orderId
        val params = mutableMapOf<String, String>()
        params["driverOrderId"] = oid.toString()
        Logger.t(TAG).d("getOrderDetail params $params")
        BusinessModel.getInstance().getOrderDetail(params,object : ResponseCallback<DriverOrderBean>() {
            override fun onSuccess(orderResultBean: DriverOrderBean) {
                Logger.t(TAG).d("getOrderDetail success $orderResultBean")
                if (orderResultBean.code == 200) {
                    val orderDetail = orderResultBean.data
                    // No data for the order. Local 42 with server 57 sends the driver home and
                    // clears the order. Local 42 with server 0 keeps id 42 and clears only the
                    // status.
                    if (orderDetail == null) {
                        if (currOid > 0) {
                            if (orderId > 0 && currOid != orderId) {
                                val activity = AppManager.getInstance().topActivity
                                activity?.apply {
                                    CommonHelper.getInstance().gotoHome(this)
                                }
                                DriverManager.currentOrderId.tryEmit(0)
                                DriverManager.currentOrderState.tryEmit("")
                                return
                            }
                        }
                        DriverManager.currentOrderId.tryEmit(currOid)
                        DriverManager.currentOrderState.tryEmit("")
                        return
                    }

                    // A cancelled order publishes its status to targetDeviceOrderStatus and clears
                    // the current id; any other status goes on to initOrdinaryOrder.
                    if (CommonHelper.getInstance().judgmentOrderCancelState(orderDetail.orderStatus)) {
                        DriverManager.targetDeviceOrderStatus.tryEmit(orderDetail.orderStatus)
                        DriverManager.currentOrderId.tryEmit(0)
                    } else {
                        initOrdinaryOrder(orderDetail)
                    }

                }
            }

            // A failed request resolves the order the same way as the no-data branch above.
            override fun onFailed(msg: String) {
                if (currOid > 0) {
                    if (orderId > 0 && currOid != orderId) {
                        val activity = AppManager.getInstance().topActivity
                        activity?.apply {
                            CommonHelper.getInstance().gotoHome(this)
                        }
                        DriverManager.currentOrderId.tryEmit(0)
                        DriverManager.currentOrderState.tryEmit("")
                        return
                    }
                }
                DriverManager.currentOrderId.tryEmit(currOid)
                DriverManager.currentOrderState.tryEmit("")
            }
        })
    }

    /**
     * 实时普通用车订单：更新悬浮窗、播报新订单，并按订单状态进入对应页面
     */
    fun initOrdinaryOrder(orderDetail: DriverOrderBean.Data) {
        // Acts only on real-time ordinary-vehicle orders, and only while a current order id is
        // set; that id may already have been cleared by the time this callback runs.
        val timeType = orderDetail.timeType
        val businessType = orderDetail.businessType
        val state = OrderState.create(orderDetail.orderStatus)
        if (timeType == OrderTimeType.REALTIME.type && businessType == BusinessType.ORDINARY_VEHICL.type) {
            val currOid = DriverManager.currentOrderId.value as Long
            if (currOid <= 0) return

            DriverServiceManager.getInstance().updateFloatingWindow(
                DriverManager.driverWorkStatus.value as Boolean,currOid
            )

            var dispatchTime = orderDetail.dispatchedTime
            // A missing dispatch time is passed to getTimeDiffCurrent as an empty string.
            if (dispatchTime.isNullOrEmpty()) {
                dispatchTime = ""
            }
            //发单时间离当前时间小于两倍心跳间隔，才播报
            val time = CommonHelper.getInstance().getTimeDiffCurrent(dispatchTime)

                // Announce only when the dispatch time is less than twice the per-order heartbeat
                // interval. For example, with 10 seconds, announce only if the difference is below
                // 20 seconds (the difference is in milliseconds).
                if (state == OrderState.SET_OUT && time < (DriverManager.orderHeartbeatIntervalSeconds.value) * 2 * 1000L) {
                    TtsManager.getInstance()
                        .startSpeaking(MainApplication.instances.getString(R.string.received_order))
                }
            // Without all three location permissions granted, the driver is not moved off the
            // current page. Otherwise the app goes home first, then opens the order page on top of
            // it.
            AppManager.getInstance().topActivity?.apply {
                //定位权限
                if (!XXPermissions.isGranted(
                        this,
                        Permission.ACCESS_FINE_LOCATION,
                        Permission.ACCESS_COARSE_LOCATION,
                        Permission.ACCESS_BACKGROUND_LOCATION
                    )
                ) {
                    return
                }
                CommonHelper.getInstance().gotoHome(this)

                // CONFIRM and the four in-progress states open the page matching the order status;
                // other states leave the driver on the home page.
                when (state) {
                    OrderState.CONFIRM -> {
                        if (timeType == OrderTimeType.REALTIME.type) {
                            CommonHelper.getInstance().startByOrderStatus(this, orderDetail, "native")
                        }
                    }
                    OrderState.SET_OUT,
                    OrderState.ARRIVE,
                    OrderState.DRIVING,
                    OrderState.DELIVERED,
                    -> {
                        CommonHelper.getInstance().startByOrderStatus(this, orderDetail, "native")
                    }
                    else -> {}
                }
            }
        }
    }


    /**
     * Resets everything startRecord and startHeartbeatLog set up; clearing heartBeatStart lets a
     * later startHeartbeatLog schedule again.
     */
    fun stopRecord() {
        Logger.t(TAG).i("stopRecord")
        mTimerUpdateLocation?.cancel()
        mTimerUpdateLocation?.purge()
        mTimerUpdateLocation = null

        //置空心跳定时任务
        heartBeatStart = false
        mTimerHeartbeat?.cancel()
        mTimerHeartbeat?.purge()
        mTimerHeartbeat = null

        //置空状态机任务
        mTimerStateMachine?.cancel()
        mTimerStateMachine?.purge()
        mTimerStateMachine = null

        // The listener stays registered on the client, so a later startLocation delivers fixes
        // again without re-setup.
        mLocationClient.stopLocation()
        locationStarted = false

        // Points not yet uploaded are discarded.
        mLocationList.clear()

        //方位角 传感器对象
        val mSensorManager =
            MainApplication.instances.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        mSensorManager!!.unregisterListener(mRotationListener)

    }

    //方位角
    private var currBearing = 0F //方位
    /**
     * Assigned in the init block below; init blocks run in declaration order during construction,
     * so it is set before startRecord can use it.
     */
    private lateinit var mRotationListener: SensorEventListener

    init {
        mRotationListener = object : SensorEventListener {
            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
            // orientation[0] is the azimuth in radians from -π to π. After conversion to degrees,
            // negative values are shifted into 0 to 360: -90 becomes 270.
            override fun onSensorChanged(event: SensorEvent) {
                val rotationMatrix = FloatArray(9)
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
                val orientation = FloatArray(3)
                SensorManager.getOrientation(rotationMatrix, orientation)
                val bearing = Math.toDegrees(orientation[0].toDouble()).toFloat() // orientation
                // Written on the sensor callback thread and read when each fix is built, so a fix
                // carries the latest bearing at the moment it arrives.
                currBearing = bearing
                if (bearing < 0) {
                    currBearing = bearing + 360
                }
            }
        }
    }

    /**
     * A fix is kept only when errorCode is 0 and full permission holds. Losing permission also
     * empties the list and currlocation, so the next heartbeat sends no points.
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        Logger.t(TAG).d("onLocationChanged-------$amapLocation")
        val fullPermission = haveFullLocationPermission()
        if (amapLocation != null) {
            if (amapLocation.errorCode == 0 && fullPermission) {
                isLocationError = false
                val locationBean = LocationBean()
                locationBean.latitude = amapLocation.latitude.toString()
                locationBean.longitude = amapLocation.longitude.toString()
                locationBean.bearing = currBearing.toString()
                locationBean.speed = amapLocation.speed.toString()
                locationBean.time = System.currentTimeMillis()
                currlocation.value = locationBean
                // Appending keeps the list in arrival order, which the trimming in
                // startHeartbeatLog relies on.
                mLocationList.add(locationBean)
            } else {
                isLocationError = true
                Logger.t(TAG)
                    .d("onLocationChanged-------AmapError location Error, ErrCode:" + amapLocation.errorCode + ",errInfo:" + amapLocation.errorInfo)
            }
        }
        // This check runs even when the client delivers a null location.
        if (!fullPermission) {
            Logger.t(TAG).d("onLocationChanged-------haveFullLocationPermission")
            mLocationList.clear()
            currlocation.value = null
        }
    }

    fun isStarted(): Boolean {
        return locationStarted
    }

    /**
     * Requires both the GPS provider to be enabled and location permission to be granted.
     */
    fun haveFullLocationPermission() = CommonHelper.getInstance().isGpsEnabled()
            && PermissionsUtils.isGrantedLocation()

}
