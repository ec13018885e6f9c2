/*
 * Downloads an APK over HTTP into the app's external downloads folder and resumes from whatever
 * part of the file is already there. It first sends a Range request from the current file length,
 * then writes the response body at the offset the server reports. Callbacks and notifications run
 * on the main thread, and on success a notification is posted that opens the system installer. The
 * shared ApkDownloadNotifier object holds the last reported progress, and its isDownloading flag
 * is cleared on every exit path.
 */
package com.vellara.driver.util

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Environment
import androidx.core.content.FileProvider
import com.taobao.tao.log.TLog
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import app.logging.Logs
import okhttp3.OkHttpClient
import okhttp3.Request
import com.hjq.permissions.XXPermissions
import app.res.StringRes

suspend fun CoroutineScope.downloadApkFileWithResume(
    keyCode: String,
    apkUrl: String,
    onStarted: () -> Unit,
    onFinished: (Boolean) -> Unit,
    onProgress: (Int) -> Unit
) {
    val client = OkHttpClient()
    try {
        withContext(Dispatchers.Main) { onStarted() }

        val dir = File(
            VellaraDriverHelper.application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            "apkupdate"
        )
        if (!dir.exists()) dir.mkdirs()
        // The name depends only on keyCode, so a later call with the same keyCode finds the
        // partial file and resumes it.
        val apkFile = File(dir, "${keyCode}_driver.apk")

        // The length of the existing file is the resume offset; a missing file means a fresh
        // download from byte 0.
        var downloadedBytes = if (apkFile.exists()) apkFile.length() else 0L
        val requestBuilder = Request.Builder().url(apkUrl)
        if (downloadedBytes > 0) {
            requestBuilder.addHeader("Range", "bytes=$downloadedBytes-")
        }

        var response = client.newCall(requestBuilder.build()).execute()
        // A 416 response means the server cannot satisfy the requested range, for example because
        // the stored file already covers the whole resource or more. The stale file is then
        // deleted and the download restarts with a plain request that has no Range header.
        if (response.code == 416 && downloadedBytes > 0) {
            response.close()
            apkFile.delete()
            downloadedBytes = 0L
            response = client.newCall(Request.Builder().url(apkUrl).build()).execute()
        }
        // Any code outside 2xx ends the call here, after the failure notification and the
        // onFinished(false) callback.
        if (!response.isSuccessful && response.code != 206) {
            val error = "HTTP CODE ${response.code}"
            withContext(Dispatchers.Main) {
                ApkDownloadNotifier.showDownloadFailure()
                TLog.loge("LoadApkUtil", "downloadApkFileWithResume", error)
            }
            withContext(Dispatchers.Main) { onFinished(false) }
            response.body?.close()
            return@downloadApkFileWithResume
        }

        val body = response.body ?: run {
            withContext(Dispatchers.Main) {
                ApkDownloadNotifier.showDownloadFailure()
                TLog.loge("LoadApkUtil", "downloadApkFileWithResume", "响应体为空")
            }
            withContext(Dispatchers.Main) { onFinished(false) }
            return@downloadApkFileWithResume
        }

        val contentRange = response.header("Content-Range") ?: ""
        val totalFileSize: Long
        if (response.code == 206) {
            // Content-Range has the form "bytes start-end/total"
            totalFileSize = contentRange.substringAfter("/").trim().toLongOrNull() ?: 0L
            // For example, "bytes 500-999/1000" gives a total of 1000 and a start of 500. The
            // server's start offset replaces the local file length as the write position.
            downloadedBytes = contentRange
                .substringAfter("bytes ")
                .substringBefore("/")
                .substringBefore("-")
                .toLongOrNull() ?: 0L
        } else {
            // A 200 reply means the server ignored the Range header and sent the whole file, so
            // writing restarts at offset 0. contentLength() can be -1 when the size is unknown.
            totalFileSize = body.contentLength()
            downloadedBytes = 0
        }

        var currentDownloaded = downloadedBytes
        val raf = RandomAccessFile(apkFile, "rw")
        // Bytes are written in place from the start offset.
        raf.seek(downloadedBytes)
        val input = body.byteStream()
        input.use {
            raf.use {
                response.use {
                    val buffer = ByteArray(8192)
                    var bytesRead: Int = 0
                    withContext(Dispatchers.Main) {
                        onProgress(0)
                        ApkDownloadNotifier.showDownloadProgress(0, downloadedBytes, totalFileSize, true)
                    }
                    // The loop also stops when the coroutine is no longer active, which leaves a
                    // partial file that a later call can resume.
                    while (coroutineContext.isActive && input.read(buffer).also { bytesRead = it } != -1) {
                        raf.write(buffer, 0, bytesRead)
                        currentDownloaded += bytesRead
                        // For example, 750 of 1000 bytes gives 75. With an unknown total, progress
                        // stays at 0.
                        val progress = if (totalFileSize > 0) {
                            ((currentDownloaded * 100) / totalFileSize).toInt().coerceIn(0, 100)
                        } else {
                            0
                        }
                        // Callbacks and notifications are sent only when the whole percent
                        // changes, which limits main-thread switches to about one per percent.
                        if (progress != ApkDownloadNotifier.retryCount) {
                            ApkDownloadNotifier.retryCount = progress
                            withContext(Dispatchers.Main) {
                                onProgress(progress)
                                ApkDownloadNotifier.showDownloadProgress(progress, currentDownloaded, totalFileSize, false)
                            }
                        }
                    }
                }
            }
        }

        val finalFileSize = apkFile.length()
        // An unknown total (0 or less) always counts as complete. Otherwise, the file on disk must
        // be at least as long as the reported total.
        val isComplete = totalFileSize <= 0 || finalFileSize >= totalFileSize
        withContext(Dispatchers.Main) {
            if (isComplete) {
                onProgress(100)
                try {
                    ApkDownloadNotifier.showDownloadProgress(100, finalFileSize, totalFileSize, false)
                } catch (e: Exception) {
                }
                // A 500 ms pause separates the final 100% progress update from the completion
                // notification.
                withContext(Dispatchers.Default) {
                    delay(500)
                }

                val context = VellaraDriverHelper.application
                val activity = VellaraUtils.getAppManager().getTopActivity2()
                val notificationHelper = NotificationManagerCompat.from(context)
                val appName = context.packageManager.getApplicationLabel(context.applicationInfo).toString()
                try {
                    // With no top activity the permission is not checked, and the notification is
                    // attempted anyway.
                    val notificationsEnabled = activity == null ||
                        XXPermissions.isGranted(activity, "android.permission.POST_NOTIFICATIONS")

                    if (notificationsEnabled) {
                        Logs.withTag("LoadApkUtil").log(3, "notification showDownloadCompleteNotification")
                        // Any notification with id 1001 is cleared first, and the completion
                        // notice is then posted under the same id.
                        notificationHelper.cancel(null, 1001)
                        val openIntent = Intent(Intent.ACTION_VIEW).apply {
                            setDataAndType(
                                FileProvider.getUriForFile(context, context.packageName + ".fileprovider", apkFile),
                                "application/vnd.android.package-archive"
                            )
                            // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content
                            // URI of the private file.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                        }
                        val pendingIntent = PendingIntent.getActivity(
                            context,
                            (System.currentTimeMillis() and 0xFFFFFF).toInt(),
                            openIntent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                        val builder = NotificationCompat.Builder(context, "apk_download_channel")
                        builder.setContentTitle(
                            context.getString(StringRes.download_is_complete, appName)
                        )
                        builder.setContentText(context.getString(StringRes.click_install_update))
                        builder.setSmallIcon(VellaraDriverHelper.application.applicationInfo.icon)
                        builder.setContentIntent(pendingIntent)
                        builder.setAutoCancel(true)
                        builder.setOngoing(false)

                        notificationHelper.notify(1001, builder.build())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logs.withTag("LoadApkUtil").log(
                        3,
                        "notification error showDownloadCompleteNotification 通知配置错误，请检查FileProvider配置"
                    )
                    TLog.loge("LoadApkUtil", "showDownloadCompleteNotification", "通知配置错误，请检查FileProvider配置")
                }

                // onFinished(true) is called even when the notification step failed or was
                // skipped.
                onFinished(true)
            } else {
                onFinished(false)
                ApkDownloadNotifier.showDownloadFailure()
                TLog.loge("LoadApkUtil", "downloadApkFileWithResume", "下载不完整，请重新下载")
            }
        }
    } catch (e: Exception) {
        // Network, file and URI errors from any step above all end here as a failed download.
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            onFinished(false)
            ApkDownloadNotifier.showDownloadFailure()
            TLog.loge("LoadApkUtil", "downloadApkFileWithResume", "下载失败: ${e.message}")
        }
    } finally {
        // Because this runs in finally, the flag is reset after early returns and exceptions as
        // well as after success.
        ApkDownloadNotifier.isDownloading = false
    }
}
