/*
 * Turns each Boolean new-order notice into sound and a notification permission request for
 * HomeFragment. A false notice, or notifications being disabled in DriverManager, ends the call
 * after only a log line. Otherwise two audio addresses, one built from the tenant name and one
 * from a language code, are played on the main thread. After that, POST_NOTIFICATIONS is requested
 * with a callback bound to the fragment.
 */
package com.vellara.driver.ui

import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.ScopeHolder
import config.AppConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import app.logging.Logs
import app.callbacks.LogFormatter
import com.hjq.permissions.XXPermissions
import app.player.ExoPlayerUtil
import java.util.Locale

class OrderNotifyCollector(private val owner: HomeFragment) : FlowCollector<Any?> {

    suspend fun showNewOrderNotice(showNotification: Boolean) {
        Logs.withTag("w")
            .log(3, "新订单通知：" + showNotification + "  appInBackground:" + DriverManager.isNotificationEnabled.first())

        if (!showNotification) {
            return
        }

        if (DriverManager.isNotificationEnabled.first()) {
            val soundUrl = "https://media-bucket.example/recording/cn/tenantName/${AppConfig.tenantName}.MP3"
            val urlBuilder = StringBuilder("https://media-bucket.example/recording/cn/ThereAreNewOrdersInTheOrderGrabbingHall-")
            val languageTag = Locale.getDefault().toLanguageTag()
            LogFormatter.log("language：", languageTag, "getSystemLanguage", languageTag)
            val languageCode: String
            // Simplified Chinese tags map to zh, and everything else, including non-Chinese
            // locales, maps to zh-TW. For example, zh-Hans-CN and zh-CN give zh, while zh-TW and
            // en-US give zh-TW.
            if (!languageTag.contains("Hans") && languageTag != "zh-CN") {
                languageCode = "zh-TW"
            } else {
                languageCode = "zh"
            }
            LogFormatter.logAndAppend("res：", languageCode, "getSystemLanguage", languageCode, urlBuilder)
            val urls = arrayOf(soundUrl, urlBuilder.append(".mp3").toString())
            if (!ExoPlayerUtil.isInitialized) {
                // Throwing here also skips the permission request below, and the exception
                // propagates out of emit into the collecting coroutine.
                throw IllegalStateException("ExoPlayerUtil is not initialized")
            }
            if (urls.isNotEmpty()) {
                ScopeHolder.runOnMainThread { ExoPlayerUtil.play(urls) }
            }
            val permissionRequest2 = XXPermissions.with(owner.activity)
            permissionRequest2.permission("android.permission.POST_NOTIFICATIONS")
            permissionRequest2.request(FragmentPermissionCallback(owner))
        }
    }

    override suspend fun emit(value: Any?) {
        showNewOrderNotice(value as Boolean)
    }
}
