/*
 * Rewrites every outgoing OkHttp request before it is sent. It adds device, app version, language,
 * device id, trace id and map type headers, and redirects heartbeat log calls to the configured
 * base URL. All values are gathered fresh on each call from Build, the package manager and app
 * helpers. They are applied to a copy of the request through its builder, and that copy is passed
 * on with chain.proceed.
 */
package app.network

import config.AppConfig
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.vellara.driver.model.DriverManager
import com.vellara.driver.network.HttpInterceptor
import com.vellara.driver.util.ClipboardHelper
import com.vellara.driver.util.VellaraDriverHelper
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.UUID

class HeaderInterceptor(val config: HttpInterceptor): Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url
        var manufacturer = ""
        var model = ""
        var androidVersion = ""
        var uuid = ""
        // versionCode stays 0 if the package lookup fails; versionName stays empty if the lookup
        // fails or the name is null.
        var versionCode = 0
        var versionName = ""
        // platform carries its own leading '&', so it is appended straight after appversionname in
        // Device-Info.
        var platform = "&platform=Android"
        var lang = ""
        manufacturer = Build.BRAND
        model = Build.MODEL
        androidVersion = Build.VERSION.RELEASE
        // A new random UUID is made per request, so the uuid value differs on every call.
        uuid = UUID.randomUUID().toString()
        try {
            val context: Context = VellaraDriverHelper.getApplication();
            val packageManager: PackageManager = context.packageManager
            val packageName: String = context.packageName
            val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
            versionCode = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        try {
            val context: Context = VellaraDriverHelper.getApplication()
            val packageManager: PackageManager = context.packageManager
            val packageName: String = context.packageName
            val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
            if (packageInfo.versionName != null)
                versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        lang = ClipboardHelper.getSystemLanguage()


        var request: Request = chain.request()
        var newBuilder: Request.Builder = request.newBuilder()

        // heartbeat log requests are sent to the scheme, host and port of the configured base URL
        if (request?.url.toString().contains("/api/rest/v2/heartbeat/heartbeatLog")){
            val httpUrl: HttpUrl? = AppConfig.BASE_URL.toHttpUrlOrNull();
            // Only the scheme, host and port come from BASE_URL; the path is set explicitly and
            // the original query is kept. BASE_URL must parse as a URL, otherwise the !! throws.
            val newUrl = request.url.newBuilder()
                .scheme(httpUrl?.scheme!!)
                .host(httpUrl.host)
                .port(httpUrl.port)
                .encodedPath("/api/rest/v2/heartbeat/heartbeatLog")
                .build()

            newBuilder = newBuilder.url(newUrl)
        }


        // header() replaces any existing value with the same name. An example Device-Info is
        // brand=X&model=Y&sysversion=14&uuid=…&appversion=12&appversionname=1.2&platform=Android&lang=en.
        // DriverManager.deviceId must hold a non-null String for the cast to succeed.
        newBuilder?.header("Device-Info", "brand=${manufacturer}&model=${model}&sysversion=${androidVersion}&uuid=${uuid}&appversion=${versionCode}&appversionname=${versionName}${platform}&lang=${lang}")
            ?.header("deviceId", DriverManager.deviceId.value as String)
            ?.header("traceLogId",UUID.randomUUID().toString())
            ?.header("Accept-Language", ClipboardHelper.getSystemLanguage())
            ?.header("mapType", VellaraDriverHelper.mapType.code.toString());


        request = newBuilder.build()
        return chain.proceed(request);
    }
}
