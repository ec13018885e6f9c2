/*
 * Base Service that promotes itself to the foreground with an ongoing notification. On Android O
 * and later it first creates a silent notification channel under the app's name. The notification
 * is built once, cached in foregroundNotification, and reused by later start calls until onDestroy
 * clears it.
 */
package com.vellara.driver.base

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.app.NotificationChannel
import android.os.Build
import androidx.core.app.NotificationCompat
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.VellaraUtils

abstract class BaseService : Service() {

    var foregroundNotification: Notification? = null

    val appName = VellaraDriverHelper.appName
    val appIcon = VellaraDriverHelper.appIcon

    /**
     * Builds an ongoing, non-auto-cancelling notification with no sound or vibration.
     */
    fun buildNotification(smallIcon: Int,
                          notificationChannelId: String,
                          tickerText: String,
                          contentText: String): Notification {
        val builder = NotificationCompat.Builder(this, notificationChannelId)
        builder.setOngoing(true)
        builder.priority = 2
        builder.setSmallIcon(smallIcon)
        builder.setAutoCancel(false)
        builder.setContentText(contentText)
        builder.setVisibility(1)
        builder.setVibrate(null)
        builder.setSound(null)
        return builder.build().apply {
            this.tickerText = tickerText
            // This assignment replaces every flag the builder set, leaving only the ongoing and
            // foreground-service flags.
            this.flags = Notification.FLAG_ONGOING_EVENT or Notification.FLAG_FOREGROUND_SERVICE
        }
    }

    fun startForegroundNotification(id: Int, notificationChannelId: String, notificationContent: String) {
        // Built only once: later calls reuse the cached notification even when they pass a
        // different channel or content.
        if (null == foregroundNotification) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // A silent channel: no sound, vibration or lights.
                    val channel = NotificationChannel(notificationChannelId, appName, NotificationManager.IMPORTANCE_HIGH).apply {
                        description = appName
                        setSound(null, null)
                        enableVibration(false)
                        enableLights(false)
                        setShowBadge(false)
                    }
                    // Channel creation is done only on O and later, where notification channels
                    // exist.
                    this.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
                }
                foregroundNotification = buildNotification(
                    smallIcon = appIcon,
                    notificationChannelId = notificationChannelId,
                    tickerText = appName,
                    contentText = notificationContent
                )
            } catch (e: Exception) {
                e.printStackTrace()
                VellaraUtils.logError("BaseService", "createPendingIntent", e)
            }
        }
        // Called on every invocation, including those that reuse the cached notification.
        startForeground(id, foregroundNotification)
    }

    override fun onDestroy() {
        // Cleared so that the next start builds a new notification.
        foregroundNotification = null
        super.onDestroy()
    }
}
