package com.vellara.driver.ui

import com.vellara.driver.util.CommonHelper
import notification.NotificationStyle
import app.res.StringRes

class NewOrderNotificationSender(private val fragment: HomeFragment) {
    operator fun invoke() {
        // Sending is skipped when the fragment has no context; both strings are looked up after
        // this check.
        fragment.context?.let {
            val title = it.getString(StringRes.new_order_notification_title)
            val content = it.getString(StringRes.new_order_notification_content)
            CommonHelper.sendAppNotification(
                it, title, content, NotificationStyle.Action.DEFAULT, Unit
            )
        }
    }
}
