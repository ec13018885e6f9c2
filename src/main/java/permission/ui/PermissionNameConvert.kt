/*
 * Turns runtime permission strings into localized labels for permission hints and joins labels
 * into one line. permissionsToNames maps each permission to a string resource. Some labels depend
 * on the device API level or on the other permissions in the same list. Entries with no label are
 * dropped and repeated labels are kept once. listToString joins such a list into one display
 * string.
 */
package permission.ui

import android.app.Activity
import android.os.Build

/**
 * Readable names of runtime permissions for the permission hints (PermissionInterceptor): the
 * permission-name part of the R8-merged com.bumptech.glide.c_2 (its n and o), which stays out of
 * the build.
 */
object PermissionNameConvert {

    /**
     * The strings are joined unchanged, with no lookup, and a one-element list returns that
     * element alone.
     */
    @JvmStatic
    fun listToString(activity: Activity, permissionList: List<String>): String {
        // An empty list yields the localized "unknown" label instead of an empty string.
        if (permissionList.isEmpty()) {
            return activity.getString(PermissionStringIds.common_permission_unknown)
        }
        val buffer = StringBuilder()
        for (permLabel in permissionList) {
            if (buffer.isEmpty()) {
                buffer.append(permLabel)
            } else {
                // Labels are joined with "、" and no leading separator, so [A, B, C] gives
                // "A、B、C".
                buffer.append("、")
                buffer.append(permLabel)
            }
        }
        return buffer.toString()
    }

    /**
     * Returns labels, not permissions. The result can be shorter than the input because unlabeled
     * entries are dropped and shared labels appear once. An empty input gives an empty list, not
     * the unknown label.
     */
    @JvmStatic
    fun permissionsToNames(activity: Activity, permissionList: List<String>): ArrayList<String> {
        // The result follows the order in which each label first appears in the input.
        val result = ArrayList<String>()
        // Version handling differs by entry. Most newer permissions get -1 below their API level.
        // Call-log entries below 29 fall back to the phone label instead. Location and body-sensor
        // entries also look at the whole list.
        for (permission in permissionList) {
            // -1 means "no label": unlisted permissions, and permissions checked against an
            // API level the device does not reach.
            val labelId: Int = when (permission) {
                "android.permission.WRITE_SETTINGS" ->
                    PermissionStringIds.common_permission_modify_system_settings
                "android.permission.READ_SMS",
                "android.permission.RECEIVE_WAP_PUSH",
                "android.permission.RECEIVE_MMS",
                "android.permission.RECEIVE_SMS",
                "android.permission.SEND_SMS" ->
                    PermissionStringIds.common_permission_sms
                "android.permission.READ_CALENDAR",
                "android.permission.WRITE_CALENDAR" ->
                    PermissionStringIds.common_permission_calendar
                "android.permission.POST_NOTIFICATIONS" ->
                    if (Build.VERSION.SDK_INT >= 33) PermissionStringIds.common_permission_post_notifications else -1
                "android.permission.READ_CALL_LOG",
                "android.permission.WRITE_CALL_LOG",
                "android.permission.PROCESS_OUTGOING_CALLS" ->
                    if (Build.VERSION.SDK_INT >= 29) PermissionStringIds.common_permission_call_logs else PermissionStringIds.common_permission_phone
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_BACKGROUND_LOCATION" ->
                    if (Build.VERSION.SDK_INT >= 29 && !permissionList.contains("android.permission.ACCESS_FINE_LOCATION")
                        && !permissionList.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                        // Reached on API 29+ only when neither fine nor coarse location is in
                        // the list, that is, a background-only request.
                        PermissionStringIds.common_permission_location_background
                    } else {
                        // A fine or coarse entry in the list, or an API level below 29, gives the
                        // plain location label. For example, [FINE, BACKGROUND] on API 30 yields a
                        // single location label, because the second copy is skipped.
                        PermissionStringIds.common_permission_location
                    }
                "android.permission.MANAGE_EXTERNAL_STORAGE" ->
                    if (Build.VERSION.SDK_INT >= 30) PermissionStringIds.common_permission_all_file_access else -1
                "android.permission.ACCESS_NOTIFICATION_POLICY" ->
                    PermissionStringIds.common_permission_do_not_disturb_access
                "android.permission.ANSWER_PHONE_CALLS",
                "android.permission.READ_PHONE_NUMBERS",
                "android.permission.READ_PHONE_STATE",
                "android.permission.CALL_PHONE",
                "android.permission.USE_SIP",
                "com.android.voicemail.permission.ADD_VOICEMAIL" ->
                    PermissionStringIds.common_permission_phone
                "android.permission.NOTIFICATION_SERVICE" ->
                    PermissionStringIds.common_permission_allow_notifications
                "android.permission.SYSTEM_ALERT_WINDOW" ->
                    PermissionStringIds.common_permission_display_over_other_apps
                "com.android.permission.GET_INSTALLED_APPS" ->
                    PermissionStringIds.common_permission_get_installed_apps
                "android.permission.BODY_SENSORS",
                "android.permission.BODY_SENSORS_BACKGROUND" ->
                    if (Build.VERSION.SDK_INT >= 33 && !permissionList.contains("android.permission.BODY_SENSORS")) {
                        // Reached on API 33+ only when BODY_SENSORS is absent from the list,
                        // so the request is background-only.
                        PermissionStringIds.common_permission_body_sensors_background
                    } else {
                        // When BODY_SENSORS is present, both entries share this label, so
                        // [BODY_SENSORS, BODY_SENSORS_BACKGROUND] gives one label. Below API 33, a
                        // background-only request also gets this label.
                        PermissionStringIds.common_permission_body_sensors
                    }
                "android.permission.NEARBY_WIFI_DEVICES" ->
                    if (Build.VERSION.SDK_INT >= 33) PermissionStringIds.common_permission_nearby_devices else -1
                "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_ADVERTISE",
                "android.permission.BLUETOOTH_SCAN" ->
                    if (Build.VERSION.SDK_INT >= 31) PermissionStringIds.common_permission_nearby_devices else -1
                "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS" ->
                    PermissionStringIds.common_permission_ignore_battery_optimize
                "android.permission.PICTURE_IN_PICTURE" ->
                    PermissionStringIds.common_permission_picture_in_picture
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE" ->
                    PermissionStringIds.common_permission_storage
                "android.permission.BIND_VPN_SERVICE" ->
                    PermissionStringIds.common_permission_vpn
                "android.permission.PACKAGE_USAGE_STATS" ->
                    PermissionStringIds.common_permission_apps_with_usage_access
                "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE" ->
                    PermissionStringIds.common_permission_allow_notifications_access
                "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO" ->
                    if (Build.VERSION.SDK_INT >= 33) PermissionStringIds.common_permission_image_and_video else -1
                "android.permission.WRITE_CONTACTS",
                "android.permission.GET_ACCOUNTS",
                "android.permission.READ_CONTACTS" ->
                    PermissionStringIds.common_permission_contacts
                "android.permission.CAMERA" ->
                    PermissionStringIds.common_permission_camera
                "android.permission.READ_MEDIA_AUDIO" ->
                    if (Build.VERSION.SDK_INT >= 33) PermissionStringIds.common_permission_music_and_audio else -1
                "android.permission.SCHEDULE_EXACT_ALARM" ->
                    PermissionStringIds.common_permission_alarms_reminders
                "android.permission.REQUEST_INSTALL_PACKAGES" ->
                    PermissionStringIds.common_permission_install_unknown_apps
                "android.permission.ACTIVITY_RECOGNITION" ->
                    if (Build.VERSION.SDK_INT >= 30) {
                        // API 30 and above use a different label resource from the lower levels.
                        // This branch never returns -1.
                        PermissionStringIds.common_permission_activity_recognition_api30
                    } else {
                        // Every level below 30 gets this label, including levels below 29.
                        PermissionStringIds.common_permission_activity_recognition_api29
                    }
                "android.permission.RECORD_AUDIO" ->
                    PermissionStringIds.common_permission_microphone
                "android.permission.ACCESS_MEDIA_LOCATION" ->
                    if (Build.VERSION.SDK_INT >= 29) PermissionStringIds.common_permission_access_media_location else -1
                else -> -1
            }
            // Unlabeled entries are dropped without notice. For example, [CAMERA, an unlisted
            // permission] yields only the camera label.
            if (labelId != -1) {
                // The label is resolved in the activity's current locale, so the duplicate check
                // compares localized text. Two resources with the same text in that language
                // collapse into one label.
                val permLabel = activity.getString(labelId)
                // Several permissions share a label, for example the SMS group. Each label is
                // added once, in order of first appearance.
                if (!result.contains(permLabel)) {
                    result.add(permLabel)
                }
            }
        }
        // Nothing maps to a label when the result is empty. Passing that empty list to
        // listToString gives the unknown label.
        return result
    }
}
