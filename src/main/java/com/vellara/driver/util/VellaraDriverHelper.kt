package com.vellara.driver.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import audio.AudioDownloads
import com.alibaba.sdk.android.man.MANServiceProvider
import com.alibaba.sdk.android.tbrest.SendService
import com.amap.api.col._3nsl.k0_2
import com.amap.api.maps.MapsInitializer
import com.amap.api.services.core.ServiceSettings
import com.vellara.driver.bean.Error
import com.vellara.driver.bean.VellaraResult
import com.vellara.driver.enums.MapType
import com.vellara.driver.model.DriverManager
import com.vellara.driver.service.LocationService
import com.taobao.monitor.adapter.SimpleApmInitiator
import com.taobao.tao.log.TLogInitializer
import config.AppConfig
import config.AppEnv
import config.AppEnvs
import face.DebugFlags
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.LogAppender
import app.logging.Logs
import com.vellara.driver.network.RetrofitManager
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import player.CachedSourceFactory
import retrofit2.Retrofit
import toast.ToastActivityCallbacks
import toast.ToastHost
import toast.ToastUtil

object VellaraDriverHelper {
    const val TAG = "VellaraDriverHelper"
    private var _application: Application? = null
    private var _isDebug: Boolean = false
    private var _mainHandle: Handler? = null
    private var _mainHandleID: Int = -1
    private var isAliSdkInit: Boolean = false
    private var isSaasSdkInit: Boolean = false

    fun isBdt(): Boolean {
        return AppConfig.isBdt
    }

    fun setIsBdt(isBdt: Boolean) {
        AppConfig.isBdt = isBdt
    }

    var mapType: MapType
        get() {
            return AppConfig.mapType
        }
        // 不保存传入的值
        set(mayType) {
        }

    private fun initGoogleKey() {
        var key: String? = ""
        try {
            val packageManager = application.packageManager
            key = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager?.getApplicationInfo(
                    application.packageName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )?.metaData?.getString("com.google.android.geo.API_KEY").toString()
            } else {
                @Suppress("DEPRECATION")
                packageManager?.getApplicationInfo(
                    application.packageName,
                    PackageManager.GET_META_DATA
                )?.metaData?.getString("com.google.android.geo.API_KEY").toString()
            }
        } catch (e: Exception) {
        }
        // If the lookup throws, key stays the empty string.
        AppConfig.googleMapKey = key ?: ""
        Logs.withTag("VellaraDriverHelper").log(3, "GOOGLE_MAP_KEY:${AppConfig.googleMapKey}")
    }

    private fun stopBackgroundLocationService() {
        val locationManager =
            application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            !PermissionHelper.hasLocationPermissions()
        ) {
            // The location service is stopped only when the GPS provider is off or location
            // permission is missing. Otherwise it keeps running.
            application.stopService(Intent(application, LocationService::class.java))
        }
    }

    fun changeBaseUrl(name: AppEnv) {
        // The host set depends on AppConfig.isBdt at call time, so setIsBdt must run first. Any
        // environment other than FAT or UAT falls through to the production hosts.
        if (name == AppEnvs.FAT) {
            AppConfig.baseUrl = if (AppConfig.isBdt) "https://fat-bdt-driver.example/api/driver/" else "https://fat-driver.example/api/driver/"
            AppConfig.baseUrlHeartbeat = if (AppConfig.isBdt) "https://fat-bdt-heartbeat.example" else "https://fat-heartbeat.example"
            AppConfig.h5MainUrl = if (AppConfig.isBdt) "https://fat-bdt-driver.example/" else "https://fat-driver.example/"
        } else if (name == AppEnvs.UAT) {
            AppConfig.baseUrl = if (AppConfig.isBdt) "https://uat-bdt-driver.example/api/driver/" else "https://uat-driver.example/api/driver/"
            AppConfig.baseUrlHeartbeat = if (AppConfig.isBdt) "https://uat-bdt-heartbeat.example" else "https://uat-heartbeat.example"
            AppConfig.h5MainUrl = if (AppConfig.isBdt) "https://uat-bdt-driver.example/" else "https://uat-driver.example/"
        } else {
            AppConfig.baseUrl = if (AppConfig.isBdt) "https://driver-hk.example/api/driver/" else "https://driver.example/api/driver/"
            AppConfig.baseUrlHeartbeat = if (AppConfig.isBdt) "https://heartbeat-hk.example" else "https://heartbeat.example"
            AppConfig.h5MainUrl = if (AppConfig.isBdt) "https://driver-hk.example/" else "https://driver.example/"
        }
        val baseUrl = AppConfig.baseUrl
        // 通过反射替换 Retrofit 的 baseUrl
        try {
            // Swaps the host on the Retrofit instance that already exists instead of building a
            // new one. Any exception here, such as a missing instance or a missing field, is
            // swallowed. In that case AppConfig holds the new URLs while Retrofit keeps the old
            // host.
            val retrofit = RetrofitManager.instance.retrofit!!
            val declaredField = Retrofit::class.java.getDeclaredField("baseUrl")
            declaredField.isAccessible = true
            declaredField.set(retrofit, baseUrl.toHttpUrlOrNull())
        } catch (e: Exception) {
        }
        Logs.debug("changeBaseUrl==>BASE_URL：${AppConfig.baseUrl} BASE_URL_HEARTBEAT：${AppConfig.baseUrlHeartbeat} H5_MAIN_URL：${AppConfig.h5MainUrl}")
    }

    fun destroy() {
        isSaasSdkInit = false
    }

    // 定义一个全局变量来存储应用名称和应用图标
    private lateinit var _appName: String
    private var _appIcon: Int = 0

    // 获取当前应用的名称
    val appName: String
        get() = _appName

    // 获取当前应用的图标
    val appIcon: Int
        get() = _appIcon

    private var isSdkInit: Boolean = false

    val application: Application
        get() = _application ?: throw IllegalStateException("Application has not been initialized yet")

    val isDebug: Boolean
        get() = _isDebug

    val mainHandle: Handler
        get() = _mainHandle ?: throw IllegalStateException("mainHandle has not been initialized yet")

    val mainHandleID: Int
        get() = _mainHandleID

    fun init(application: Application, isDebug: Boolean, tenantId: String, isBdt: Boolean, wxAppId: String) {
        _application = application
        // A device id is made once from the current millis, "hey" and a random UUID. It is written
        // with commit() so it is on disk before use, and later launches read back the same value.
        // It is emitted into DriverManager.statusText, which initAliSdk later passes on as the
        // user nick.
        DriverManager.statusText.tryEmit(
            application.getSharedPreferences("config", Context.MODE_PRIVATE).getString("device_id", "").let { deviceId ->
                if (deviceId.isNullOrEmpty()) {
                    (System.currentTimeMillis().toString() + "hey" + UUID.randomUUID()).also {
                        application.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("device_id", it).commit()
                    }
                } else {
                    deviceId
                }
            }
        )
        // Needs _application set above. It does not depend on isBdt, so it may run before
        // setIsBdt.
        initGoogleKey()
        _isDebug = isDebug
        setTenantId(tenantId)
        setIsBdt(isBdt)
        // The mapType setter ignores its value, so this line changes nothing and the map type is
        // read from AppConfig.mapType.
        mapType = if (isBdt) MapType.GOOGLE else MapType.AMAP

        // Installed after _application is set because the handler is built with the application.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(application));
        _mainHandleID = android.os.Process.myTid()
        _mainHandle = Handler(Looper.getMainLooper())

        VellaraUtils.getAppManager().run {
            application.registerActivityLifecycleCallbacks(this)
        }
        // Reset so that the next initSdk call applies the map privacy consent again after a
        // re-init.
        isSdkInit = false
        // 音频下载缓存
        synchronized(AudioDownloads::class.java) {
            if (AudioDownloads.databaseProvider == null) {
                val applicationContext = this.application.applicationContext
                AudioDownloads.databaseProvider = n0.b_2(applicationContext, "exoplayer_internal.db", null, 1)
            }
            val cacheDir = this.application.cacheDir
            AudioDownloads.downloadDirectory = File(cacheDir, "audioDownloads")
            if (!AudioDownloads.downloadDirectory.exists()) {
                AudioDownloads.downloadDirectory.mkdir()
            }
            val databaseProvider = AudioDownloads.databaseProvider
            // If no database provider exists, no cache or source factory is set, yet initialized
            // still becomes true below.
            if (databaseProvider != null) {
                if (AudioDownloads.downloadCache == null) {
                    AudioDownloads.downloadCache = p0.s_2(AudioDownloads.downloadDirectory, p0.q_2(), databaseProvider)
                }
                val sourceFactory = CachedSourceFactory()
                sourceFactory.source = o0.q_2()
                sourceFactory.cache = AudioDownloads.downloadCache!!
                sourceFactory.settings = Y4.A_2(5)
                AudioDownloads.sourceFactory = sourceFactory
            }
            AudioDownloads.initialized = true
        }
        initSdkCommon()
        // Set only after initSdkCommon returns. Until then launch reports SDK_NOT_INIT, and
        // destroy clears it again.
        isSaasSdkInit = true
        stopBackgroundLocationService()
        // 获取应用程序的信息
        val packageManager = application.packageManager
        val applicationInfo = application.applicationInfo
        // 获取应用名称和应用图标
        _appName = packageManager.getApplicationLabel(applicationInfo).toString()
        _appIcon = applicationInfo.icon
        WeChatApi.pendingQuery = wxAppId
    }

    /**
     * SDK 共有的部分初始化
     */
    fun initSdkCommon() {
        O1.b_2.f().h(application)
        Logs.logger.appenders.add(LogAppender())
        // 初始化 Driver Manager
        DriverManager.application = application
        // Blocks the calling thread until the config update finishes, so the steps after it see
        // the updated config. syncCar is launched without waiting.
        runBlocking {
            DriverManager.updateConfig()
        }
        ScopeHolder.scope.launch {
            DriverManager.syncCar()
        }
        val toastApplication = application
        val toastStyle = k0_2(1)
        // Runs only while one of the three toast fields is unset, so a repeated init does not
        // register the activity callbacks twice.
        if (ToastUtil.application == null || ToastUtil.host == null || ToastUtil.style == null) {
            ToastUtil.application = toastApplication
            val activityCallbacks = ToastActivityCallbacks.getInstance()
            toastApplication.registerActivityLifecycleCallbacks(activityCallbacks)
            val host = ToastHost()
            ToastUtil.host = host
            host.application = ToastUtil.application
            ToastUtil.style = toastStyle
        }
        X1.c_2.g = false
    }

    /**
     * 检查初始化状态和 token，并通过回调返回结果.
     */
    fun launch(activity: Activity, merchantToken: String, callback: OnDoneCallback? = null) {
        // 初始化检查
        val error: Error? = when {
            !isSaasSdkInit -> Error.SDK_NOT_INIT
            AppConfig.tenantId.isEmpty() -> Error.TENANT_ID_IS_EMPTY
            merchantToken.isEmpty() -> Error.MERCHANT_TOKEN_IS_EMPTY
            else -> null
        }
        if (null != error) {
            callback?.let {
                it.onDone(VellaraResult(true, error))
            }
            return
        }
        callback?.let {
            it.onDone(VellaraResult(false, null))
        }
    }

    fun setTenantId(tenantId: String) {
        AppConfig.tenantId = tenantId
    }

    fun initSdk() {
        Logs.withTag("VellaraDriverHelper").log(3, "initSdk ${isSdkInit}")
        // Runs once; only init resets the flag.
        if (isSdkInit) {
            return
        }
        isSdkInit = true

        updateAMapPrivacyAgree()
    }

    fun updateAMapPrivacyAgree() {
        // The consent calls are posted to the main thread, so this returns before they are
        // applied.
        ScopeHolder.scope.launch(Dispatchers.Main) {
            ServiceSettings.updatePrivacyAgree(application, true)
            ServiceSettings.updatePrivacyShow(application, true, true)
            MapsInitializer.updatePrivacyAgree(application, true)
            MapsInitializer.updatePrivacyShow(application, true, true)
        }
    }

    fun initAliSdk() {
        Logs.withTag("VellaraDriverHelper").log(3, "isAliSdkInit ${isAliSdkInit}")
        // The flag is set at the end of this method, after both coroutines are launched but before
        // they run. destroy does not reset it.
        if (isAliSdkInit) {
            return
        }

        val packageManager = application.packageManager
        val applicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager?.getApplicationInfo(
                application.packageName,
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager?.getApplicationInfo(
                application.packageName,
                PackageManager.GET_META_DATA
            )
        }

        val metaData = applicationInfo?.metaData
        if (metaData != null) {
            // Bundle.getInt returns 0 when the key is absent, so appCode becomes "0". The two
            // getString calls can yield null.
            VellaraUtils.appCode = metaData.getInt("com.alibaba.app.appkey").toString()
            VellaraUtils.secretKey = metaData.getString("com.alibaba.app.appsecret")
            VellaraUtils.publicKey = metaData.getString("com.alibaba.app.tlogrsasecret")
            Log.d("l", "key ${metaData.getInt("com.alibaba.app.appkey").toString()} secret ***")
            Log.d("l", "key ${VellaraUtils.appCode} secret ***")
        } else {
            Log.d("l", "metaData is null")
        }

        // 初始化 HA 插件
        ScopeHolder.scope.launch(Dispatchers.Main) {
            val application = this@VellaraDriverHelper.application
            val config = O1.c_2()
            config.c = VellaraUtils.appCode
            var appVersion = ""
            try {
                val versionName = application.packageManager.getPackageInfo(
                    application.packageName, 0
                ).versionName
                if (versionName != null) {
                    appVersion = versionName
                }
            } catch (exception: PackageManager.NameNotFoundException) {
                exception.printStackTrace()
            }
            config.e = appVersion
            config.d = VellaraUtils.secretKey
            config.g = "examplechannel"
            config.h = DriverManager.statusText.value
            config.a = application
            config.b = application.applicationContext
            config.f = false
            config.i = VellaraUtils.publicKey
            O1.b_2.f().c(O1.d_2.crashreporter)
            O1.b_2.f().c(O1.d_2.tlog)
            O1.b_2.f().c(O1.d_2.apm)
            val debugAdapter = O1.b_2.f()
            TLogInitializer.getInstance().setDebugMode(true)
            SimpleApmInitiator.setDebug(true)
            debugAdapter.a = true
            val haAdapter = O1.b_2.f()
            val plugins = haAdapter.b as ArrayList<*>
            // Plugins start only when application, context, app key, secret and version are all
            // present. If the tlog plugin is listed, a non-empty RSA public key is needed too.
            // When the check fails, only the log level below is still applied.
            var configValid = false
            if (config.a == null) {
                Log.e("AliHaAdapter", "application is null ")
            } else if (config.b == null) {
                Log.e("AliHaAdapter", "context is null ")
            } else if (config.c != null && config.d != null && config.e != null) {
                if (plugins.contains(O1.d_2.tlog) && TextUtils.isEmpty(config.i)) {
                    Log.e("AliHaAdapter", "rsaPublicKey is empty ")
                } else {
                    haAdapter.c = config.b
                    configValid = true
                }
            } else {
                Log.e(
                    "AliHaAdapter",
                    "config is unlegal, ha plugin start failure  appKey is " + config.c + " appVersion is " + config.e +
                        " appSecret is " + (if (config.d == null) "null" else "***")
                )
            }
            if (configValid) {
                haAdapter.h(config.a)
                val pluginArgs = b2.a_2()
                pluginArgs.a = config.a
                pluginArgs.b = config.b
                pluginArgs.d = config.c
                pluginArgs.e = config.d
                // The app id is the app key plus a platform suffix. config.f is set to false
                // above, so this gives "@android", e.g. "12345" becomes "12345@android".
                if (config.f) {
                    pluginArgs.c = (pluginArgs.d as String?) + "@aliyunos"
                } else {
                    pluginArgs.c = (pluginArgs.d as String?) + "@android"
                }
                pluginArgs.f = config.e
                pluginArgs.g = config.g
                pluginArgs.h = config.h
                try {
                    // With the crash reporter plugin listed, sending starts through that plugin.
                    // Otherwise SendService is initialised directly with the same arguments.
                    if (plugins.contains(O1.d_2.crashreporter)) {
                        val crashPlugin = P1.a_2()
                        T2.c_2.e(pluginArgs, crashPlugin)
                    } else {
                        SendService.getInstance().init(
                            pluginArgs.b as Context?, pluginArgs.c as String?, pluginArgs.d as String?,
                            pluginArgs.f as String?, pluginArgs.g as String?, pluginArgs.h as String?
                        )
                        SendService.getInstance().appSecret = pluginArgs.e as String?
                        Log.i(
                            "AliHaAdapter",
                            "init send service success, appId is " + (pluginArgs.c as String?) + " appKey is " +
                                (pluginArgs.d as String?) + " appVersion is " + (pluginArgs.f as String?) +
                                " channel is " + (pluginArgs.g as String?) + " userNick is " + (pluginArgs.h as String?)
                        )
                    }
                    SendService.getInstance().setNoCollectionDataType(0)
                    if (plugins.contains(O1.d_2.ut)) {
                        val plugin = com.bumptech.glide.e_2.k(O1.d_2.ut)
                        a2.a_2.a.d(plugin)
                    }
                    if (plugins.contains(O1.d_2.tlog)) {
                        val plugin = com.bumptech.glide.e_2.k(O1.d_2.tlog)
                        a2.a_2.a.d(plugin)
                        val rsaPublicKey = config.i
                        if (rsaPublicKey != null) {
                            TLogInitializer.getInstance().changeRsaPublishKey(rsaPublicKey)
                        }
                    }
                    if (plugins.contains(O1.d_2.watch)) {
                        val plugin = com.bumptech.glide.e_2.k(O1.d_2.watch)
                        a2.a_2.a.d(plugin)
                    }
                    if (plugins.contains(O1.d_2.apm)) {
                        val plugin = com.bumptech.glide.e_2.k(O1.d_2.apm)
                        a2.a_2.a.d(plugin)
                    }
                    if (plugins.contains(O1.d_2.networkmonitor)) {
                        val plugin = com.bumptech.glide.e_2.k(O1.d_2.networkmonitor)
                        if (plugin is P1.c_2) {
                            plugin.a_5 = config.i
                        }
                        a2.a_2.a.d(plugin)
                    }
                    if (plugins.contains(O1.d_2.olympic)) {
                        val plugin = com.bumptech.glide.e_2.k(O1.d_2.olympic)
                        a2.a_2.a.d(plugin)
                    }
                    // Every plugin queued by the checks above is started with the same arguments,
                    // in the order it was added.
                    @Suppress("UNCHECKED_CAST")
                    for (plugin in a2.a_2.a.a as ArrayList<b2.b_2>) {
                        T2.c_2.e(pluginArgs, plugin)
                    }
                    (pluginArgs.a as Application).registerActivityLifecycleCallbacks(R1.c_2())
                    haAdapter.g(config)
                } catch (e: Exception) {
                    Log.e("AliHaAdapter", "start plugin error ", e)
                }
            }
            TLogInitializer.getInstance().updateLogLevel(V1.a_2.VERBOSE.name)
        }

        // 初始化 MAN 统计
        ScopeHolder.scope.launch(Dispatchers.Main) {
            val application = this@VellaraDriverHelper.application
            val service = MANServiceProvider.getService()
            // The MAN crash reporter is turned off before init, so only the HA crash reporter
            // plugin above may report crashes.
            service.getMANAnalytics().turnOffCrashReporter()
            service.getMANAnalytics().setChannel("examplechannel")
            service.getMANAnalytics().init(
                application, application.applicationContext,
                VellaraUtils.appCode, VellaraUtils.secretKey
            )
        }
        isAliSdkInit = true
    }

    fun initFaceVerify(appId: String, license: String) {
        DebugFlags.faceAppId = appId
        DebugFlags.faceLicense = license
        Log.d("FaceVerifyUtils", "init ${DebugFlags.faceAppId} ***")
    }

}
