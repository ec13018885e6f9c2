package com.vellara.driver.ui

import com.vellara.driver.util.CommonHelper
import notification.NotificationStyle
import app.res.StringRes

class NewOrderNotificationSender(private val fragment: HomeFragment) {
    operator fun invoke() {
        val title = fragment.getString(StringRes.new_order_notification_title)
        val content = fragment.getString(StringRes.new_order_notification_content)
        // Sending is skipped when the fragment has no context; both strings are looked up before
        // this check.
        fragment.context?.let {
            CommonHelper.sendAppNotification(
                it, title, content, NotificationStyle.Action.DEFAULT, Unit
            )
        }
    }
}
