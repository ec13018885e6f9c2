package config

import android.os.Build
import com.vellara.driver.BuildConfig
import com.vellara.driver.enums.MapType
import com.vellara.driver.util.dokit.ServerManager
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * The app's settings: tenant, server hosts (VellaraDriverHelper.changeBaseUrl switches them) and
 * map engine. The hosts start at the production ones unless ServerManager's server setting names
 * another server.
 */
object AppConfig {
    @JvmField
    var tenantId: String = BuildConfig.TENANTID

    @JvmField
    var tenantName: String = ""

    @JvmField
    var isBdt: Boolean = false

    @JvmField
    var baseUrl: String = "https://driver.example/api/driver/"

    @JvmField
    var baseUrlHeartbeat: String = "https://heartbeat.example"

    @JvmField
    var h5MainUrl: String = "https://driver.example/"

    @JvmField
    var googleMapKey: String = ""

    @JvmField
    var isStatusRequestDisabled: Boolean = false

    @JvmField
    val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()

    @JvmField
    val apiLevel: Int = Build.VERSION.SDK_INT

    val BASE_URL: String
        get() = baseUrl

    val h5BaseUrl: String
        get() = h5MainUrl

    val webBaseUrl: String
        get() = h5MainUrl

    /**
     * Follows isBdt: the BDT build runs on Google maps.
     */
    val mapType: MapType
        get() = if (isBdt) MapType.GOOGLE else MapType.AMAP

    init {
        ServerManager.loadServerConfig(null)?.let {
            baseUrl = it.baseUrl
            h5MainUrl = it.h5MainUrl
            baseUrlHeartbeat = it.h5MainUrl.trimEnd('/')
        }
    }
}
