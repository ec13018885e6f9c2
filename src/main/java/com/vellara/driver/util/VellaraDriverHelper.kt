/*
 * Holds the app-wide setup of the driver app: init() stores the Application and walks through the
 * setup steps, and every later call reads the Application back through the throwing application
 * getter, so init() must come first. Environment, tenant, map choice and keys live in AppConfig;
 * this object only writes them. Separate flags guard the stages: isSaasSdkInit is set by init()
 * and checked by launch(), while initSdk() and initAliSdk() each run their body once per flag. Map
 * privacy consent, the crash and log plugins and the analytics setup run as coroutines on the main
 * dispatcher, so they finish after the method that starts them has returned.
 */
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
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import audio.AudioDownloads
import com.alibaba.ha.adapter.AliHaAdapter
import com.alibaba.ha.adapter.AliHaConfig
import com.alibaba.ha.adapter.Plugin
import com.alibaba.ha.adapter.service.tlog.TLogLevel
import com.alibaba.ha.adapter.service.tlog.TLogService
import com.alibaba.sdk.android.man.MANServiceProvider
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.amap.api.maps.MapsInitializer
import com.amap.api.services.core.ServiceSettings
import com.vellara.driver.bean.Error
import com.vellara.driver.bean.VellaraResult
import com.vellara.driver.enums.MapType
import com.vellara.driver.model.DriverManager
import com.vellara.driver.service.LocationService
import config.AppConfig
import config.AppEnv
import config.AppEnvs
import com.vellara.driver.util.FaceVerifyUtils
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.LogAppender
import app.logging.Logs
import com.vellara.driver.network.RetrofitManager
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import retrofit2.Retrofit

object VellaraDriverHelper {
    const val TAG = "VellaraDriverHelper"
    private var _application: Application? = null
    private var _isDebug: Boolean = false
    private var _mainHandle: Handler? = null
    /**
     * Holds -1 until init() stores the id of the thread that called it.
     */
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

    /**
     * Reads the Google Maps key from the manifest meta-data, using the flags-object overload on
     * API 33 and newer and the int-flag overload before that. A missing key, missing meta-data or
     * any exception leaves the empty string in AppConfig.googleMapKey, never null.
     */
    private fun initGoogleKey() {
        var key: String? = ""
        try {
            val packageManager = application.packageManager
            key = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager?.getApplicationInfo(
                    application.packageName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )?.metaData?.getString("com.google.android.geo.API_KEY")
            } else {
                @Suppress("DEPRECATION")
                packageManager?.getApplicationInfo(
                    application.packageName,
                    PackageManager.GET_META_DATA
                )?.metaData?.getString("com.google.android.geo.API_KEY")
            }
        } catch (e: Exception) {
        }
        AppConfig.googleMapKey = key ?: ""
        Logs.withTag("VellaraDriverHelper").log(3, "GOOGLE_MAP_KEY:${AppConfig.googleMapKey}")
    }

    /**
     * Stops LocationService when GPS is off or location permission is missing. When both are
     * present, a running service is left alone.
     */
    private fun stopBackgroundLocationService() {
        val locationManager =
            application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            !PermissionHelper.hasLocationPermissions()
        ) {
            application.stopService(Intent(application, LocationService::class.java))
        }
    }

    /**
     * Picks the three endpoints from the environment: FAT, UAT, or the production hosts for any
     * other value. isBdt picks the variant inside each branch, so setIsBdt must run before this
     * for the right hosts to be chosen.
     */
    fun changeBaseUrl(name: AppEnv) {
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
            // The base URL is a private field of the Retrofit instance held by RetrofitManager, so
            // it is overwritten by reflection. Any exception here, including a null instance, is
            // caught, and the AppConfig values set above stay changed either way.
            val retrofit = RetrofitManager.instance.retrofit!!
            val declaredField = Retrofit::class.java.getDeclaredField("baseUrl")
            declaredField.isAccessible = true
            // toHttpUrlOrNull yields null for a string that is not a valid http(s) URL.
            declaredField.set(retrofit, baseUrl.toHttpUrlOrNull())
        } catch (e: Exception) {
        }
        Logs.logDebug("changeBaseUrl==>BASE_URL：${AppConfig.baseUrl} BASE_URL_HEARTBEAT：${AppConfig.baseUrlHeartbeat} H5_MAIN_URL：${AppConfig.h5MainUrl}")
    }

    // Dials the customer service line, the tenant's service phone, from the screen on top.
    fun dialHotline() {
        CommonHelper.dialPhone(VellaraUtils.getAppManager().getTopActivity2() ?: application, DriverManager.servicePhone.value)
    }

    // Leaves the session for the login screen: the cleared login state makes MainActivity show
    // it, and the screens above MainActivity close.
    fun navigateToLoginPage() {
        DriverManager.reset()
        VellaraUtils.getAppManager().finishActivitiesExceptMain()
    }

    /**
     * After this, launch() reports SDK_NOT_INIT until init() runs again.
     */
    fun destroy() {
        isSaasSdkInit = false
    }

    // 定义一个全局变量来存储应用名称和应用图标
    private lateinit var _appName: String
    /**
     * Zero until init() reads the icon resource from the applicationInfo.
     */
    private var _appIcon: Int = 0

    // 获取当前应用的名称
    val appName: String
        get() = _appName

    // 获取当前应用的图标
    val appIcon: Int
        get() = _appIcon

    private var isSdkInit: Boolean = false

    val application: Application
        /**
         * Renames the getter for the JVM, so the property does not clash with the getApplication()
         * function below. Java callers see requireApplication().
         */
        @JvmName("requireApplication")
        get() = _application ?: throw IllegalStateException("Application has not been initialized yet")

    fun getApplication(): Application = application

    val isDebug: Boolean
        get() = _isDebug

    val mainHandle: Handler
        get() = _mainHandle ?: throw IllegalStateException("mainHandle has not been initialized yet")

    /**
     * Equals the main thread's id only when init() was called on the main thread. mainHandle is
     * bound to the main looper either way.
     */
    val mainHandleID: Int
        get() = _mainHandleID

    /**
     * The steps run in a fixed order. The Application is stored first because every later step
     * reads it. Tenant and isBdt are set before initSdkCommon, and isSaasSdkInit becomes true only
     * after the audio cache and common setup are done, so launch() cannot pass before then.
     */
    fun init(application: Application, isDebug: Boolean, tenantId: String, isBdt: Boolean, wxAppId: String) {
        _application = application
        // A device id is made once from the current millis, "hey" and a random UUID. It is written
        // with commit() so it is on disk before use, and later launches read back the same value.
        // It is emitted into DriverManager.deviceId, which initAliSdk later passes on as the
        // user nick.
        DriverManager.deviceId.tryEmit(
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
        initGoogleKey()
        _isDebug = isDebug
        setTenantId(tenantId)
        setIsBdt(isBdt)
        // Chooses the map from isBdt: true selects GOOGLE, false selects AMAP.
        mapType = if (isBdt) MapType.GOOGLE else MapType.AMAP

        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(application));
        _mainHandleID = android.os.Process.myTid()
        _mainHandle = Handler(Looper.getMainLooper())

        VellaraUtils.getAppManager().run {
            // Removing the callbacks before adding them keeps a repeated init() from registering
            // the same listener twice.
            application.unregisterActivityLifecycleCallbacks(this)
            application.registerActivityLifecycleCallbacks(this)
        }
        // Reset on every init(), so a later initSdk() runs its body again even if it already ran
        // in this process.
        isSdkInit = false
        // 音频下载缓存
        synchronized(AudioDownloads::class.java) {
            if (AudioDownloads.databaseProvider == null) {
                val applicationContext = this.application.applicationContext
                AudioDownloads.databaseProvider = StandaloneDatabaseProvider(applicationContext)
            }
            val cacheDir = this.application.cacheDir
            AudioDownloads.downloadDirectory = File(cacheDir, "audioDownloads")
            if (!AudioDownloads.downloadDirectory.exists()) {
                AudioDownloads.downloadDirectory.mkdir()
            }
            val databaseProvider = AudioDownloads.databaseProvider
            if (databaseProvider != null) {
                // A SimpleCache owns its folder, and media3 refuses a second instance on the same
                // directory. It is therefore created only once and reused on later init() calls.
                if (AudioDownloads.downloadCache == null) {
                    // NoOpCacheEvictor never removes entries, so the cache under
                    // cacheDir/audioDownloads grows until the files are deleted.
                    AudioDownloads.downloadCache = SimpleCache(AudioDownloads.downloadDirectory, NoOpCacheEvictor(), databaseProvider)
                }
                // Reads go through the cache and fall back to plain HTTP for data not yet cached.
                val sourceFactory = CacheDataSource.Factory()
                sourceFactory.setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
                sourceFactory.setCache(AudioDownloads.downloadCache!!)
                AudioDownloads.sourceFactory = sourceFactory
            }
            // Set even when no database provider exists and sourceFactory was not assigned.
            AudioDownloads.initialized = true
        }
        initSdkCommon()
        isSaasSdkInit = true
        stopBackgroundLocationService()
        // 获取应用程序的信息
        val packageManager = application.packageManager
        val applicationInfo = application.applicationInfo
        // 获取应用名称和应用图标
        _appName = packageManager.getApplicationLabel(applicationInfo).toString()
        _appIcon = applicationInfo.icon
        // The WeChat app id is only stored here.
        WeChatApi.pendingQuery = wxAppId
    }

    /**
     * SDK 共有的部分初始化
     */
    fun initSdkCommon() {
        // Checks by type, so repeated calls add at most one LogAppender.
        if (Logs.logger.appenders.none { it is LogAppender }) {
            Logs.logger.appenders.add(LogAppender())
        }
        // 初始化 Driver Manager
        DriverManager.application = application
        // Blocks the calling thread until the config update finishes, so the config is in place
        // before init() continues.
        runBlocking {
            DriverManager.updateConfig()
        }
        // Car sync is launched without waiting. It may still be running when init() returns.
        ScopeHolder.getScope().launch {
            DriverManager.syncCar()
        }
        val toastApplication = application
        // A repeated init keeps the first application, so nothing is registered twice.
        Toaster.init(toastApplication)
        XXPermissions.setCheckMode(false)
    }

    /**
     * The package of the app that opens map locations (geo: links) by default, or null when there
     * is none or the user has not chosen one.
     */
    fun getDefaultNavApp(): String? {
        val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("geo:0,0"))
        // MATCH_DEFAULT_ONLY limits the match to activities that accept CATEGORY_DEFAULT.
        val info = application.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        val packageName = info?.activityInfo?.packageName
        // "android" is the system's own chooser: no default is set.
        return if (packageName == null || packageName == "android") null else packageName
    }

    /**
     * 检查初始化状态和 token，并通过回调返回结果.
     */
    fun launch(activity: Activity, merchantToken: String, callback: OnDoneCallback? = null) {
        // 初始化检查
        val error: Error? = when {
            // The checks run in order and only the first failure is reported. For example, with
            // the SDK not initialised and an empty token, only SDK_NOT_INIT is returned.
            !isSaasSdkInit -> Error.SDK_NOT_INIT
            AppConfig.tenantId.isEmpty() -> Error.TENANT_ID_IS_EMPTY
            merchantToken.isEmpty() -> Error.MERCHANT_TOKEN_IS_EMPTY
            else -> null
        }
        // With a null callback, both the failure and the success paths return silently.
        if (null != error) {
            callback?.let {
                it.onDone(VellaraResult(false, error))
            }
            return
        }
        callback?.let {
            it.onDone(VellaraResult(true, null))
        }
    }

    fun setTenantId(tenantId: String) {
        AppConfig.tenantId = tenantId
    }

    /**
     * Runs once per isSdkInit cycle: the first call sets the flag and triggers the map privacy
     * update, and later calls only log, until init() clears the flag.
     */
    fun initSdk() {
        Logs.withTag("VellaraDriverHelper").log(3, "initSdk ${isSdkInit}")
        if (isSdkInit) {
            return
        }
        isSdkInit = true

        updateAMapPrivacyAgree()
    }

    fun updateAMapPrivacyAgree() {
        // The privacy calls run on the main dispatcher through ScopeHolder's scope. Both the
        // search services and the map SDK are marked as shown and agreed.
        ScopeHolder.getScope().launch(Dispatchers.Main) {
            ServiceSettings.updatePrivacyAgree(application, true)
            ServiceSettings.updatePrivacyShow(application, true, true)
            MapsInitializer.updatePrivacyAgree(application, true)
            MapsInitializer.updatePrivacyShow(application, true, true)
        }
    }

    /**
     * isAliSdkInit is set at the end of this method, right after the two coroutines are launched
     * and before they run. A second call returns early even if those coroutines have not finished.
     */
    fun initAliSdk() {
        Logs.withTag("VellaraDriverHelper").log(3, "isAliSdkInit ${isAliSdkInit}")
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
            // The app key is stored in the manifest as an integer and kept as its decimal string.
            // When the meta-data is missing, the VellaraUtils values keep whatever they held
            // before.
            VellaraUtils.appCode = metaData.getInt("com.alibaba.app.appkey").toString()
            VellaraUtils.secretKey = metaData.getString("com.alibaba.app.appsecret")
            VellaraUtils.publicKey = metaData.getString("com.alibaba.app.tlogrsasecret")
            Log.d("l", "key ${metaData.getInt("com.alibaba.app.appkey").toString()} secret ***")
            Log.d("l", "key ${VellaraUtils.appCode} secret ***")
        } else {
            Log.d("l", "metaData is null")
        }

        // 初始化 HA 插件
        ScopeHolder.getScope().launch(Dispatchers.Main) {
            // Reads the Application again inside the coroutine, which shadows the outer local of
            // the same name.
            val application = this@VellaraDriverHelper.application
            val config = AliHaConfig()
            config.appKey = VellaraUtils.appCode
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
            config.appVersion = appVersion
            config.appSecret = VellaraUtils.secretKey
            config.channel = "examplechannel"
            // Uses the device id that init() created or restored.
            config.userNick = DriverManager.deviceId.value
            config.application = application
            config.context = application.applicationContext
            config.isAliyunos = false
            config.rsaPublicKey = VellaraUtils.publicKey
            // Crash reporting, tlog and APM are registered before start(config).
            AliHaAdapter.getInstance().addPlugin(Plugin.crashreporter)
            AliHaAdapter.getInstance().addPlugin(Plugin.tlog)
            AliHaAdapter.getInstance().addPlugin(Plugin.apm)
            val debugAdapter = AliHaAdapter.getInstance()
            debugAdapter.openDebug(true)
            val haAdapter = AliHaAdapter.getInstance()
            // The plugins start only when application, context, app key, secret and version are
            // all present (and the RSA public key with the tlog plugin); the adapter checks that.
            haAdapter.start(config)
            TLogService.updateLogLevel(TLogLevel.VERBOSE)
        }

        // 初始化 MAN 统计
        ScopeHolder.getScope().launch(Dispatchers.Main) {
            val application = this@VellaraDriverHelper.application
            val service = MANServiceProvider.getService()
            // MAN's own crash reporter is turned off, so crash reporting is left to the HA
            // crashreporter plugin.
            service.getMANAnalytics().turnOffCrashReporter()
            service.getMANAnalytics().setChannel("examplechannel")
            // Reads the same key and secret that the metadata block stored, since the coroutine
            // runs after this method has filled them in.
            service.getMANAnalytics().init(
                application, application.applicationContext,
                VellaraUtils.appCode, VellaraUtils.secretKey
            )
        }
        isAliSdkInit = true
    }

    /**
     * Only stores the face-verify app id and licence in FaceVerifyUtils and logs the app id.
     */
    fun initFaceVerify(appId: String, license: String) {
        FaceVerifyUtils.openApiAppId = appId
        FaceVerifyUtils.keyLicence = license
        Log.d("FaceVerifyUtils", "init ${FaceVerifyUtils.openApiAppId} ***")
    }

}
