package com.vellara.driver.base

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.os.Build
import com.amap.api.col._3nsl.u3
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.VellaraUtils
import notifier.AudioAttributesBuilders
import notifier.NotificationBuilder

/**
 * A base for foreground services. It keeps one notification per service instance.
 */
abstract class BaseService : Service() {

    var foregroundNotification: Notification? = null

    val appName = VellaraDriverHelper.appName
    val appIcon = VellaraDriverHelper.appIcon

    /**
     * Builds an ongoing, silent notification: vibration and sound are cleared.
     */
    fun buildNotification(smallIcon: Int,
                          notificationChannelId: String,
                          tickerText: String,
                          contentText: String): Notification {
        val builder = NotificationBuilder(this, notificationChannelId)
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true)
        builder.priority = 2
        builder.notification.icon = smallIcon
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, false)
        builder.contentText = NotificationBuilder.clampText(contentText)
        builder.visibility = 1
        val builderNotification = builder.notification
        builderNotification.vibrate = null
        builderNotification.sound = null
        builderNotification.audioStreamType = -1
        builderNotification.audioAttributes = AudioAttributesBuilders.build(
            AudioAttributesBuilders.withUsage(
                AudioAttributesBuilders.withContentType(AudioAttributesBuilders.newBuilder(), 4), 5
            )
        )
        return builder.build().apply {
            this.tickerText = tickerText
            // This assignment replaces every flag set earlier, leaving only ongoing and
            // foreground-service.
            this.flags = Notification.FLAG_ONGOING_EVENT or Notification.FLAG_FOREGROUND_SERVICE
        }
    }

    /**
     * Builds the notification only once. Later calls reuse it, so a new channel or content is
     * ignored until onDestroy clears it.
     */
    fun startForegroundNotification(id: Int, notificationChannelId: String, notificationContent: String) {
        if (null == foregroundNotification) {
            try {
                // Notification channels exist only from API 26, so the channel is created only
                // there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    u3.A()
                    val channel = u3.d(appName, notificationChannelId).apply {
                        description = appName
                        u3.p(this)
                        u3.B(this)
                        u3.C(this)
                        u3.D(this)
                    }
                    this.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
                }
                foregroundNotification = buildNotification(
                    smallIcon = appIcon,
                    notificationChannelId = notificationChannelId,
                    tickerText = appName,
                    contentText = notificationContent
                )
            } catch (e: Exception) {
                // If building fails, foregroundNotification stays null and the next call tries
                // again.
                e.printStackTrace()
                VellaraUtils.logError("BaseService", "createPendingIntent", e)
            }
        }
        startForeground(id, foregroundNotification)
    }

    override fun onDestroy() {
        foregroundNotification = null
        super.onDestroy()
    }
}
