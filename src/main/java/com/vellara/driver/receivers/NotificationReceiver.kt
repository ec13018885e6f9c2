package com.vellara.driver.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.vellara.driver.util.VellaraUtils

/**
 * Receives the tap on a new-order or chat notification (CommonHelper.sendAppNotification): brings
 * the app to the front, and a chat notification (with its driverOrderId) opens that order's chat
 * page.
 */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            context.startActivity(launch)
        }
        val driverOrderId = intent.getLongExtra("driverOrderId", 0L)
        if (driverOrderId > 0) {
            VellaraUtils.openInstantMessaging(driverOrderId.toString(), intent.getStringExtra("passengerVirtualPhone"))
        }
    }
}
