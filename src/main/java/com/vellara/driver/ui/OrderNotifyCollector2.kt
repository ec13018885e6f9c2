/*
 * Receives order lists from a flow and logs each one with the notification-enabled flag; it asks
 * for the notification permission only when the list has entries.
 */
package com.vellara.driver.ui

import android.Manifest
import com.vellara.driver.model.DriverManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import app.logging.Logs
import com.hjq.permissions.XXPermissions

/**
 * 收集接送机订单通知，有订单时申请通知权限
 */
internal class OrderNotifyCollector2(val host: HomeFragment) : FlowCollector<List<String>?> {
    override suspend fun emit(value: List<String>?) {
        onOrdersReceived(value)
    }
    suspend fun onOrdersReceived(list: List<String>?) {
        // first() takes one value of the flag, so the log line waits until that flow has a value.
        Logs.withTag("w").log(3, "接送机订单通知：${list}  appInBackground:${DriverManager.isNotificationEnabled.first()}")
        // Null and empty lists are only logged; the permission callback receives the non-empty
        // list itself.
        if (!list.isNullOrEmpty()) {
            //申请通知权限
            val request = XXPermissions.with(host.activity)
            request.permission(Manifest.permission.POST_NOTIFICATIONS)
            request.request(NotificationPermissionCallback(list, host, 1))
        }
    }
}
