/*
 * Sends local notifications once the notification permission request returns. Mode 0 treats items
 * as chat records, and any other mode treats them as message texts. If not every permission was
 * granted, both modes only log an error and send nothing.
 */
package com.vellara.driver.ui

import com.hjq.permissions.OnPermissionCallback
import notification.NotificationStyle
import settings.UserSettings
import com.vellara.driver.bean.ImRecord
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.CommonHelper
import com.vellara.driver.util.VellaraDriverHelper
import com.taobao.tao.log.TLog

internal class NotificationPermissionCallback(
    private val items: List<*>,
    private val fragment: HomeFragment,
    private val mode: Int,
) : OnPermissionCallback {
    override fun onGranted(
        permissions: MutableList<String>,
        allGranted: Boolean,
    ) {
        when (mode) {
            0 -> {
                if (!allGranted) {
                    TLog.loge(
                        "sendAppNotification",
                        "MainFragment",
                        "Notification permission not granted"
                    )
                } else {
                    // Each record supplies its own title, content and payload. The context check
                    // runs for each item, so a detached fragment skips every record.
                    for (record in items as List<ImRecord>) {
                        val context = fragment.context ?: continue
                        CommonHelper.sendAppNotification(
                            context,
                            record.title,
                            record.content,
                            NotificationStyle.Action.CHAT,
                            record
                        )
                    }
                }
            }

            else -> {
                if (!allGranted) {
                    TLog.loge(
                        "sendAppNotification",
                        "MainFragment",
                        "Notification permission not granted"
                    )
                } else {
                    val types = DriverManager.pendingRecord.value
                    var index = 0
                    for (record in items) {
                        val index2 = index + 1
                        val title = record as String
                        // The type is read from the same position as the text. A missing list, a
                        // non-numeric entry or any exception from the lookup gives -1. For
                        // example, with items ["a","b"] and types [1], "a" gets 1 and "b" gets -1.
                        val type = try {
                            (types?.get(index) as? Number)?.toInt() ?: -1
                        } catch (e: Exception) {
                            -1
                        }
                        val context = fragment.context
                        if (context != null) {
                            // Type 1 always sends a notification. Other types send one only while
                            // isNotificationEnabled is true. The app label is used as the title
                            // and the text as the body.
                            if (type == 1 || DriverManager.isNotificationEnabled.value) {
                                val app = VellaraDriverHelper.getApplication()
                                val appName =
                                    app.packageManager.getApplicationLabel(app.applicationInfo).toString()
                                CommonHelper.sendAppNotification(
                                    context,
                                    appName,
                                    title,
                                    NotificationStyle.Action.APP_MESSAGE,
                                    Unit
                                )
                            }
                            // markNotified runs only for type 1, and only on the same path as that
                            // notification, so it is skipped when the fragment has no context.
                            if (type == 1) {
                                UserSettings.markNotified()
                            }
                        }
                        // index advances once per item, so it stays aligned with the position of
                        // the current text.
                        index = index2
                    }
                }
            }
        }
    }
}
