/*
 * Collects app-wide helpers: unit and status-bar measurements, file MD5, keyword highlighting, a
 * network check, logging, error reporting, and launchers for web pages built from
 * AppConfig.baseUrl. Every launcher goes through openH5Url, which appends a language parameter and
 * starts H5Activity from the activity that AppManager last recorded as created. When no activity
 * is tracked, nothing opens.
 */
package com.vellara.driver.util

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.annotation.ColorInt
import config.AppConfig
import com.alibaba.ha.adapter.AliHaAdapter
import app.logging.Logs
import com.vellara.driver.model.DriverManager
import com.vellara.driver.ui.H5Activity
import com.taobao.tao.log.TLog
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

object VellaraUtils {

    val commonHelper: CommonHelper = CommonHelper

    var publicKey: String="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCuYlXQF3HCdl70+VYyJ18pOFGz/YMjSJV0y2faGrtTXOnqiM2uVkZEacF52ehs0I63F78kpwxhOKR27+uXTTa5Dku+xBmRecowlDTZ8vP0Tn4WR4Ei7RXaZZlx4Zfk8oVokAe0gxt7YTSbh880Nzca20mzonuYHMM3jc7hVugq0wIDAQAB"
    var appCode: String = "YOUR_APP_CODE"
    var secretKey: String = "YOUR_SECRET_KEY"



    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // E.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which truncates to 28.
        val px = (dp * density + 0.5f).toInt() // +0.5f 是为了四舍五入，提高精度
        return px
    }

    fun getFileMd5(file: File): String {
        // Missing paths and directories give an empty string, as does any read error below.
        if (!file.exists() || !file.isFile) {
            return ""
        }

        return try {
            val digest = MessageDigest.getInstance("MD5")
            val buffer = ByteArray(1024)
            val fis = FileInputStream(file)

            var bytesRead: Int
            // Reads in 1 KB chunks until read returns -1, feeding only the bytes actually read.
            while (fis.read(buffer).also { bytesRead = it } != -1) {
                digest.update(buffer, 0, bytesRead)
            }
            fis.close()

            val md5Bytes = digest.digest()
            val sb = StringBuilder()
            for (b in md5Bytes) {
                // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32
                // characters; %02x formats a negative Byte as its unsigned value, e.g. -1 as ff.
                sb.append(String.format("%02x", b))
            }
            sb.toString()

        } catch (e: Exception) {
            Logs.withTag("FileUtils").logError("getFileMD5 error: " + e.message)
            ""
        }
    }

    fun getAppManager(): AppManager {
        return AppManager.lazyInstance.value
    }

    fun getStatusBarHeight(context: Context): Int {
        var statusHeight = 0
        val applicationContext = context.applicationContext
        // Looks up the platform's status_bar_height dimension by name; if no id is found (0), the
        // height stays 0.
        val resourceId = applicationContext.resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        if (resourceId > 0) {
            val appContext = context.applicationContext
            statusHeight = appContext.resources.getDimensionPixelSize(resourceId)
        }
        return statusHeight
    }

    fun highlightKeywords(text: String, highlightWords: List<String>, @ColorInt color: Int): SpannableString {
        // Empty text or an empty word list returns an empty SpannableString.
        if (text.isEmpty() || highlightWords.isEmpty()) return SpannableString("")

        val spannableString = SpannableString(text)

        for (word in highlightWords) {
            // Only the first occurrence of each word is styled, and words not found are skipped;
            // e.g. text abcab with word ab styles indices 0 to 2 only.
            val startIndex = text.indexOf(word)


            if (startIndex != -1) {
                val endIndex = startIndex + word.length

                // 设置文字颜色
                spannableString.setSpan(
                    ForegroundColorSpan(color), startIndex, endIndex,  0
                )

                // 设置文字大小为 1.28 倍
                spannableString.setSpan(
                    RelativeSizeSpan(1.28f), startIndex, endIndex,  0
                )
            }
        }

        return spannableString
    }

    fun isNetworkAvailable(): Boolean {
        val cm = VellaraDriverHelper.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val network = cm?.activeNetwork
        val nc = if (cm != null && network != null) cm.getNetworkCapabilities(network) else null
        // True only when the active network has a cellular, Wi-Fi or Ethernet transport; no
        // network, no capabilities or other transports give false, and reachability of the
        // internet is not checked.
        return nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
    }

    fun logError(module: String?, content: String, e: Throwable) {
        TLog.loge(module, content, e)
    }

    fun logInfo(module: String?, tag: String, message: String) {
        TLog.logi(module, tag, message)
    }

    /**
     * A null passengerVirtualPhone is appended as the text null; e.g. order 42 gives baseUrl +
     * instant-messaging/?driverOrderId=42&passengerVirtualPhone=..., and openH5Url then adds
     * &language=.
     */
    fun openInstantMessaging(driverOrderId: String, passengerVirtualPhone: String?) {
        openH5Url(
            StringBuilder()
                .append(AppConfig.baseUrl)
                .append("instant-messaging/")
                .append("?")
                .append("driverOrderId=")
                .append(driverOrderId)
                .append("&")
                .append("passengerVirtualPhone=")
                .append(passengerVirtualPhone)
                .toString()
        )
    }

    fun openFeeDetail(orderId: String) {
        openH5Url(AppConfig.baseUrl+"fee-detail/?driverOrderId="+orderId)
    }

    fun openOrderList(){
        openH5Url(AppConfig.baseUrl+"order")
    }

    fun openOrderHall(){
        openH5Url(AppConfig.baseUrl+"order/hall")
    }

    //车主 代驾策略
    fun openOwnerPolicy(){
        openH5Url(AppConfig.baseUrl+"user/policy/?agreement=owner&tenantId="+ AppConfig.tenantId)
    }

    //钱包转账资金管理规范
    fun openWalletPolicy(){
        openH5Url(AppConfig.baseUrl+"user/policy/?agreement=wallet&tenantId="+ AppConfig.tenantId)
    }
    //注册页
    fun openRegisterPage(){
        // The flag is set before the page opens, even when no tracked activity exists to open it
        // from.
        DriverManager.isTracking = true
        openH5Url(AppConfig.baseUrl+"register")
    }


    fun openH5Url(url: String) {
        // Uses the last created tracked activity, which is not necessarily the resumed one; null
        // means nothing is started.
        val topActivity = getAppManager().getTopActivity2()
        if (topActivity != null) {
            val webUrl: String = run {
                // A URL that already has a query gets &language=...; otherwise /?language=... is
                // appended, e.g. baseUrl + order becomes baseUrl + order/?language=zh.
                if (url.contains("?")) {
                    StringBuilder()
                        .append(url)
                        .append("&")
                        .append("language=")
                        .append(ClipboardHelper.getSystemLanguage())
                        .toString()
                } else {
                    StringBuilder()
                        .append(url)
                        .append("/?")
                        .append("language=")
                        .append(ClipboardHelper.getSystemLanguage())
                        .toString()
                }
            }
            // The intent carries one bundle extra holding WEB_SHOW_TOOLBAR=false and WEB_URL.
            topActivity.startActivity(
                Intent(
                    topActivity, H5Activity::class.java
                ).putExtra(
                    "bundle", Bundle().apply {
                        putBoolean("WEB_SHOW_TOOLBAR", false)
                        putString("WEB_URL", webUrl)
                    }
                ))
        }
    }

    fun openUserPolicy() {
        openH5Url(AppConfig.baseUrl+"user/policy/?agreement=user&tenantId="+AppConfig.tenantId)
    }

    fun reportError(throwable: Exception) {
        try {
            // Any Throwable from the reporting SDK is swallowed, so this call never throws to its
            // caller.
            AliHaAdapter.getInstance().reportCustomError(throwable)
        } catch (th: Throwable) {
        }
    }
}
