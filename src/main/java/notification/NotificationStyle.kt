package notification

/**
 * The kinds of notification CommonHelper.sendAppNotification posts. The value travels in the tap
 * intent's "action" extra, so NotificationReceiver can tell a chat message from the others.
 */
class NotificationStyle {
    enum class Action(val value: String) {
        DEFAULT("default"),
        CHAT("chat"),
        APP_MESSAGE("app_message"),
    }
}
