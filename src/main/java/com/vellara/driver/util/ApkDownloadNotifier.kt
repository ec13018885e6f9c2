/*
 * Posts the progress and failure notifications of an APK download and empties the folder that
 * downloaded APKs go into. Both notification methods first need a top activity with
 * POST_NOTIFICATIONS granted, and post nothing otherwise. They share one channel and one
 * notification ID, so progress calls update a single entry and a failure notification takes its
 * place. showDownloadProgress builds its text with formatFileSize, and clearApkUpdateDir logs
 * errors instead of throwing them.
 */
package com.vellara.driver.util

import android.Manifest
import android.app.Notification
import android.os.Environment
import kotlinx.coroutines.Job
import app.logging.Logs
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.hjq.permissions.XXPermissions
import app.res.StringRes
import java.io.File
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

object ApkDownloadNotifier {
    var isDownloading = false
    var downloadJob: Job? = null
    var retryCount: Int = 0

    /**
     * Notify user of download failure
     */
    fun showDownloadFailure() {
        val application = VellaraDriverHelper.application
        val appManager = AppManager.lazyInstance
        val topActivity = VellaraUtils.getAppManager().getTopActivity2()
        // Permission is checked against the top activity, so with no activity in front nothing is
        // shown even if the permission is granted.
        if (topActivity != null && XXPermissions.isGranted(topActivity, Manifest.permission.POST_NOTIFICATIONS)) {
            val notificationSender = NotificationManagerCompat.from(application)
            val appName = application.packageManager.getApplicationLabel(
                VellaraDriverHelper.application.applicationInfo
            )
            val notification = NotificationCompat.Builder(application, DOWNLOAD_CHANNEL_ID).apply {
                // Set title
                setContentTitle(application.getString(StringRes.download_fail, appName.toString(), ""))
                setContentText(application.getString(StringRes.error_during_download))
                setSmallIcon(VellaraDriverHelper.application.applicationInfo.icon)

                // Error state: no progress bar, auto-cancel
                setAutoCancel(true)
            }.build()

            // The ID is the one the progress notification uses, so the ongoing progress entry is
            // removed before the auto-cancelling failure one is posted.
            notificationSender.cancel(null, DOWNLOAD_NOTIFICATION_ID)  // Cancel any existing notification
            notificationSender.notify(DOWNLOAD_NOTIFICATION_ID, notification)
        }
    }
    fun clearApkUpdateDir() {
        try {
            // getExternalFilesDir can return null when shared storage is unavailable; File then
            // treats "apkupdate" as a relative path, and the check below returns unless it is an
            // existing directory.
            val baseDir = VellaraDriverHelper.application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            val upgradeDir = File(baseDir, "apkupdate")

            if (!upgradeDir.exists() || !upgradeDir.isDirectory) {
                return
            }

            // Only regular files are deleted and subfolders stay; a null listing skips the loop,
            // and a failed delete is ignored.
            upgradeDir.listFiles()?.forEach { file ->
                if (file.isFile) {
                    file.delete()
                }
            }
        } catch (e: Exception) {
            // The error goes to both loggers and is swallowed, so callers never see an exception.
            Logs.withTag(TAG).logError("clearApkUpdateDir error: ${e.message}")
            VellaraUtils.logError(TAG, "clearApkUpdateDir error: ${e.message}", e)
        }
    }
    // Format file size display
    fun formatFileSize(bytes: Long): String {
        // Thresholds are powers of 1024: 512 gives "512 B", 1536 gives "1.5 KB" and 5242880 gives
        // "5.0 MB". Negative values fall to the bytes branch, and the decimal separator follows
        // the default locale.
        return if (bytes >= 1024 * 1024 * 1024) {  // >= 1GB
            String.format(Locale.getDefault(), "%.1f GB", bytes / (1024.0 * 1024.0 * 1024.0))
        } else if (bytes >= 1024 * 1024) {  // >= 1MB
            String.format(Locale.getDefault(), "%.1f MB", bytes / (1024.0 * 1024.0))
        } else if (bytes >= 1024) {  // >= 1KB
            String.format(Locale.getDefault(), "%.1f KB", bytes / 1024.0)
        } else {  // < 1KB
            "$bytes B"
        }
    }
    /**
     * progress is a percentage clamped to 0..100; isIndeterminate replaces all byte details with
     * the connecting text.
     */
    fun showDownloadProgress(
        progress: Int,
        downloadedBytes: Long,
        totalBytes: Long,
        isIndeterminate: Boolean
    ) {
        val application = VellaraDriverHelper.application
        val appManager = AppManager.lazyInstance
        val topActivity = VellaraUtils.getAppManager().getTopActivity2()
        val lacksPermission = (topActivity == null || !XXPermissions.isGranted(topActivity, Manifest.permission.POST_NOTIFICATIONS))
        if (lacksPermission) {
            return
        }

        val notificationSender = NotificationManagerCompat.from(application)
        val appName = application.packageManager.getApplicationLabel(
            VellaraDriverHelper.application.applicationInfo
        ).toString()
        // Ensure progress is within valid range (0-100)
        val safeProgress = max(0, min(100, progress))

        // Build progress details text
        val progressDetail = if (isIndeterminate) {
            // Indeterminate progress: show connecting state
            application.getString(StringRes.is_connecting)
        } else {
            // Normal progress: show detailed information
            val downloadedStr = formatFileSize(downloadedBytes)
            // Example: downloadedBytes 5242880, totalBytes 10485760 and progress 50 give "5.0 MB /
            // 10.0 MB (50%)"; a totalBytes of 0 or less shows the unknown string instead.
            val totalStr = if (totalBytes > 0) {
                formatFileSize(totalBytes)
            } else {
                application.getString(StringRes.unknown)
            }
            "$downloadedStr / $totalStr ($safeProgress%)"
        }

        val content = application.getString(StringRes.downloading, appName)
        // Build notification
        val notification = NotificationCompat.Builder(application, DOWNLOAD_CHANNEL_ID).apply {
            // Set title
            setContentTitle(content)
            setContentText(progressDetail)
            setSmallIcon(VellaraDriverHelper.application.applicationInfo.icon)

            // Progress bar configuration
            // When indeterminate, the bar animates and ignores the progress value.
            setProgress(100, safeProgress, isIndeterminate)

            // Notification state: ongoing, not auto-cancel
            setOngoing(true)
        }.build()

        // The fixed ID makes each call replace the previous progress notification instead of
        // adding another.
        notificationSender.notify(DOWNLOAD_NOTIFICATION_ID, notification)
    }

    private const val TAG = "LoadApkUtil"
    /**
     * On Android 8 and later a notification on a channel that has not been created is not shown,
     * and this object never creates it.
     */
    private const val DOWNLOAD_CHANNEL_ID = "apk_download_channel"
    private const val DOWNLOAD_NOTIFICATION_ID = 1001
}
