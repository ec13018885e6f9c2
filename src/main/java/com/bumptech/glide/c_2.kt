/*
 * Static helpers kept in the companion of an abstract class. They cover reflective system probes,
 * whitespace and clamp utilities, app-monitor commits, RecyclerView scrollbar arithmetic,
 * permission-label mapping, a binary metadata reader and a checked-change listener binder. The
 * monitor methods g and h share one path: validate module and monitorPoint, pass a gate of
 * initialization, config, event type and sampling, then write the event to the repository. The
 * scrollbar methods i, j and k take the same inputs and share the same zero-return guard. Of
 * these, only j reads reverseLayout.
 */
package com.bumptech.glide

import android.app.Activity
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.a0_2
import androidx.databinding.h_2
import androidx.recyclerview.widget.B_2
import androidx.recyclerview.widget.U_2
import androidx.recyclerview.widget.j0_2
import binding.CheckedChangeListenerAdapter
import config.ConfigManager
import locking.LogLockHolder
import logging.Logger
import metadata.MetadataTable
import app.monitor.delegate.AppMonitorImpl
import permission.ui.PermissionStringIds
import platform.PlatformVersion
import platformreflect.SuppressedReflection
import app.player.ExoPlayerUtil
import app.util.AppUtils
import statistics.StatisticsManager
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer

/**
 * Apart from the companion helpers, the class only overrides two animation callbacks from a0_2,
 * and both have empty bodies.
 */
abstract class c_2 : a0_2 {
    companion object {
        @JvmField
        var a: String = ""

        /**
         * Same kind of field as a: mutable, initially empty, and exposed without accessors.
         */
        @JvmField
        var b: String = ""

        /**
         * 是否有华为标识
         */
        @JvmStatic
        fun a(): Boolean {
            // The class is looked up by reflection, so a device without it throws, and the method
            // returns false. getOsBrand is invoked with the Class object as receiver, which a
            // static method ignores. Only a non-empty brand yields true.
            try {
                val build = Class.forName("com.huawei.system.BuildEx")
                val osBrand = build.getMethod("getOsBrand").invoke(build) as String?
                return !TextUtils.isEmpty(osBrand)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

        /**
         * Adds [exception] as suppressed to [e], through reflection below API 19.
         */
        @JvmStatic
        fun b(e: Throwable, exception: Throwable) {
            // Self-suppression is skipped because Throwable.addSuppressed throws
            // IllegalArgumentException when given the same instance.
            if (e !== exception) {
                val sdkInt = PlatformVersion.sdkInt
                // A null sdkInt takes the direct call. Below 19 the reflective handle is used
                // instead, and nothing happens when that handle is null.
                if (sdkInt != null && sdkInt < 19) {
                    val method = SuppressedReflection.addSuppressed
                    method?.invoke(e, exception)
                } else {
                    (e as java.lang.Throwable).addSuppressed(exception)
                }
            }
        }

        @JvmStatic
        fun c(property: String?): String? {
            try {
                // SystemProperties is hidden from the public SDK, so its static get(String) is
                // reached by reflection. Any reflective failure prints the trace and returns null.
                val systemProperties = Class.forName("android.os.SystemProperties")
                return systemProperties.getDeclaredMethod("get", String::class.java)
                    .invoke(systemProperties, property) as String?
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        @JvmStatic
        fun d(text: String?): Boolean {
            // True when the text has at least one non-whitespace character. For example, " a "
            // gives true, while "   ", "" and null give false.
            return !l(text)
        }

        @JvmStatic
        fun e(value: Float, min: Float, max: Float): Float {
            // min is checked before max. When min > max, values below min return min and all other
            // values return max. Examples: e(5, 0, 3) = 3, e(-1, 0, 3) = 0, e(2, 0, 3) = 2.
            if (value < min) {
                return min
            }
            return if (value > max) max else value
        }

        @JvmStatic
        fun f(value: Int, min: Int, max: Int): Int {
            // Integer form of e, with the same order of checks and the same result when min > max.
            if (value < min) {
                return min
            }
            return if (value > max) max else value
        }

        @JvmStatic
        fun g(module: String?, monitorPoint: String?, errorCode: String?, errorMsg: String?, map: HashMap<String, String>?) {
            try {
                // Records a failed monitor point. An empty or null module or monitorPoint is
                // logged and dropped before any gate is checked.
                if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint)) {
                    Logger.e("AppMonitorDelegate", "module & monitorPoint must not null")
                    return
                }
                synchronized(LogLockHolder::class.java) {
                }
                // The failure path gives the sampler false plus this status map holding _status
                // "0". The success path in h gives true and null, so the two outcomes can be
                // sampled differently.
                val statusMap = HashMap<String, String>()
                statusMap["_status"] = "0"
                // An event is kept only if the monitor is initialized, config has not disabled it,
                // the ALARM type is open, and either sampling is ignored or the point is sampled.
                // Every other case ends at the discard log.
                if (AppMonitorImpl.initialized && !ConfigManager.disabled) {
                    val eventType = com.alibaba.mtl.appmonitor.a.c_2.ALARM
                    if (eventType.isOpen() && (AppMonitorImpl.ignoreSampling || StatisticsManager.isSampled(module, monitorPoint, false, statusMap))) {
                        Logger.info("AppMonitorDelegate", "commitFail module:", module, " monitorPoint:", monitorPoint, " errorCode:", errorCode, "errorMsg:", errorMsg)
                        synchronized(LogLockHolder::class.java) {
                        }
                        val repo = com.alibaba.mtl.appmonitor.a.b_2.c()
                        val eventId = eventType.a()
                        // errorCode and errorMsg only appear in the log line. The repository
                        // receives the event built from the event id and map, plus module and
                        // monitorPoint.
                        repo.i(com.alibaba.mtl.appmonitor.a.b_2.e(eventId, map), module, monitorPoint)
                        return
                    }
                }
                Logger.e("log discard !", "")
            } catch (th: Throwable) {
                // Any Throwable, including one from the repository, is reported and not rethrown,
                // so callers never see a monitoring failure.
                AppUtils.reportFailure(th)
            }
        }

        /**
         * Success counterpart of g. It has the same validation and gate, but it is sampled with
         * true and no status map, and it logs commitSuccess without error details.
         */
        @JvmStatic
        fun h(module: String?, map: HashMap<String, String>?, monitorPoint: String?) {
            try {
                if (TextUtils.isEmpty(module) || TextUtils.isEmpty(monitorPoint)) {
                    Logger.e("AppMonitorDelegate", "module & monitorPoint must not null")
                    return
                }
                synchronized(LogLockHolder::class.java) {
                }
                if (AppMonitorImpl.initialized && !ConfigManager.disabled) {
                    val eventType = com.alibaba.mtl.appmonitor.a.c_2.ALARM
                    if (eventType.isOpen() && (AppMonitorImpl.ignoreSampling || StatisticsManager.isSampled(module, monitorPoint, true, null))) {
                        Logger.info("AppMonitorDelegate", "commitSuccess module:", module, " monitorPoint:", monitorPoint)
                        synchronized(LogLockHolder::class.java) {
                        }
                        val repo = com.alibaba.mtl.appmonitor.a.b_2.c()
                        val eventId = eventType.a()
                        // The write is the same call g makes, so at the repository a success and a
                        // failure differ only by the map the caller passes.
                        repo.i(com.alibaba.mtl.appmonitor.a.b_2.e(eventId, map), module, monitorPoint)
                        return
                    }
                }
                Logger.e("log discard !", "")
            } catch (th: Throwable) {
                AppUtils.reportFailure(th)
            }
        }

        @JvmStatic
        fun i(state: j0_2, helper: B_2, startChild: View?, endChild: View?, layoutManager: U_2, smoothScrollbar: Boolean): Int {
            // The result is 0 when there are no children, when state.b() is 0, or when either edge
            // child is null. The same guard opens j and k.
            if (layoutManager.getChildCount() == 0 || state.b() == 0 || startChild == null || endChild == null) {
                return 0
            }
            if (!smoothScrollbar) {
                // Without smooth scrolling, the result is the count of positions the two children
                // span, inclusive. For example, positions 3 and 7 give 5, in either order.
                return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
            }
            // With smooth scrolling, the result is helper.b(endChild) - helper.e(startChild),
            // capped at helper.l(). For example, 480 capped at 400 gives 400.
            return Math.min(helper.l(), helper.b(endChild) - helper.e(startChild))
        }

        @JvmStatic
        fun j(state: j0_2, helper: B_2, startChild: View?, endChild: View?, layoutManager: U_2, smoothScrollbar: Boolean, reverseLayout: Boolean): Int {
            if (layoutManager.getChildCount() == 0 || state.b() == 0 || startChild == null || endChild == null) {
                return 0
            }
            val minPosition = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
            val maxPosition = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
            // itemsBefore is the lower position when not reversed. When reversed, it is state.b()
            // - maxPosition - 1, floored at 0. With state.b() = 20 and positions 5..9, that gives
            // 5 normally and 20 - 9 - 1 = 10 reversed.
            val itemsBefore = if (reverseLayout) Math.max(0, (state.b() - maxPosition) - 1) else Math.max(0, minPosition)
            if (!smoothScrollbar) {
                return itemsBefore
            }
            // Scales itemsBefore by the average span per position, |helper.b(endChild) -
            // helper.e(startChild)| divided by the inclusive position count, then adds helper.k()
            // - helper.e(startChild) and rounds. For example, span 500 over 5 positions with
            // itemsBefore 5 gives 500 plus that difference.
            return Math.round(
                itemsBefore * (Math.abs(helper.b(endChild) - helper.e(startChild)).toFloat()
                        / (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1))
                        + (helper.k() - helper.e(startChild))
            )
        }

        @JvmStatic
        fun k(state: j0_2, helper: B_2, startChild: View?, endChild: View?, layoutManager: U_2, smoothScrollbar: Boolean): Int {
            if (layoutManager.getChildCount() == 0 || state.b() == 0 || startChild == null || endChild == null) {
                return 0
            }
            if (!smoothScrollbar) {
                // Without smooth scrolling, the result is state.b() unchanged.
                return state.b()
            }
            // Takes the same span-per-position ratio as j, but without abs on the span, times
            // state.b(), truncated by toInt. For example, span 500 over 5 positions with state.b()
            // = 20 gives 2000.
            return ((helper.b(endChild) - helper.e(startChild)).toFloat()
                    / (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1)
                    * state.b()).toInt()
        }

        /**
         * True for null, empty or whitespace-only text.
         */
        @JvmStatic
        fun l(text: String?): Boolean {
            if (text != null) {
                val length = text.length
                if (length != 0) {
                    for (index in 0 until length) {
                        if (!Character.isWhitespace(text[index])) {
                            return false
                        }
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun m(): String? {
            val key = ExoPlayerUtil.generateKey()
            // A null or empty first key leads to exactly one more call. That second result is
            // returned as is, even if it is also empty.
            return if (TextUtils.isEmpty(key)) ExoPlayerUtil.generateKey() else key
        }

        @JvmStatic
        fun n(activity: Activity, permissionList: ArrayList<String>): String {
            if (permissionList.isEmpty()) {
                // An empty list yields the localized unknown-permission text instead of an empty
                // string.
                return activity.getString(PermissionStringIds.common_permission_unknown)
            }
            val buffer = StringBuilder()
            for (permLabel in permissionList) {
                // A separator is added only once the buffer holds text, so labels are joined with
                // the ideographic comma 、 and no leading separator. For example, ["Camera",
                // "Phone"] gives "Camera、Phone".
                if (buffer.isEmpty()) {
                    buffer.append(permLabel)
                } else {
                    buffer.append("、")
                    buffer.append(permLabel)
                }
            }
            return buffer.toString()
        }

        @JvmStatic
        fun o(activity: Activity, permissionList: ArrayList<String>): ArrayList<String> {
            val result = ArrayList<String>()
            for (permission in permissionList) {
                // Each permission name maps to a string id, and -1 means no label. Unknown names,
                // and names gated on an SDK level above the device's, get -1 and produce nothing.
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
                            // The background label applies only on SDK 29+ when neither fine nor
                            // coarse location is in the list. So a list with only
                            // ACCESS_BACKGROUND_LOCATION shows it, but if either fine or coarse is
                            // present, all three names map to the plain location label.
                            PermissionStringIds.common_permission_location_background
                        } else {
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
                            // On SDK 33+ the background body-sensors label is chosen only when
                            // BODY_SENSORS itself is absent from the list. Otherwise the plain
                            // label is used.
                            PermissionStringIds.common_permission_body_sensors_background
                        } else {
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
                            // Activity recognition splits into two label ids at SDK 30. Both
                            // resolve, so this permission is never dropped.
                            PermissionStringIds.common_permission_activity_recognition_api30
                        } else {
                            PermissionStringIds.common_permission_activity_recognition_api29
                        }
                    "android.permission.RECORD_AUDIO" ->
                        PermissionStringIds.common_permission_microphone
                    "android.permission.ACCESS_MEDIA_LOCATION" ->
                        if (Build.VERSION.SDK_INT >= 29) PermissionStringIds.common_permission_access_media_location else -1
                    else -> -1
                }
                if (labelId != -1) {
                    val permLabel = activity.getString(labelId)
                    // Several names share a label, such as the five SMS-related permissions.
                    // Deduplication happens on the resolved text and keeps first-seen order.
                    if (!result.contains(permLabel)) {
                        result.add(permLabel)
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun p(mappedByteBuffer: MappedByteBuffer): MetadataTable {
            // Working on a duplicate leaves the caller's mapped buffer at its own position and
            // order. The duplicate still shares the same content.
            val duplicate: ByteBuffer = mappedByteBuffer.duplicate()
            duplicate.order(ByteOrder.BIG_ENDIAN)
            duplicate.position(duplicate.position() + 4)
            // Masking with 0xffff reads the count as unsigned, so a stored 0x8000 is 32768, not
            // negative. Any count above 100 is refused.
            val tableCount = duplicate.short.toInt() and 0xffff
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            duplicate.position(duplicate.position() + 6)
            var metaOffset = -1L
            // Each directory record is 16 bytes: tag, 4 skipped bytes, an unsigned offset, and 4
            // more skipped bytes. The scan stops at the first matching tag.
            for (index in 0 until tableCount) {
                val tag = duplicate.int
                duplicate.position(duplicate.position() + 4)
                // The offset is widened to Long and masked, so values of 2^31 and above stay
                // positive.
                val offset = duplicate.int.toLong() and 0xffffffffL
                duplicate.position(duplicate.position() + 4)
                // 'meta' table tag
                if (1835365473 == tag) {
                    metaOffset = offset
                    break
                }
            }
            if (metaOffset != -1L) {
                // The net effect sets the position to metaOffset. The next 12 bytes are then
                // skipped to reach the unsigned entry count.
                duplicate.position(duplicate.position() + (metaOffset - duplicate.position()).toInt())
                duplicate.position(duplicate.position() + 12)
                val entryCount = duplicate.int.toLong() and 0xffffffffL
                var entry = 0
                // Each entry is 12 bytes: tag, an offset relative to metaOffset, and an int that
                // is read and discarded. Entries with other tags are passed over.
                while (entry < entryCount) {
                    val tag = duplicate.int
                    val offset = duplicate.int.toLong() and 0xffffffffL
                    duplicate.int
                    // 'Emji' or 'emji' entry tag
                    if (1164798569 != tag && 1701669481 != tag) {
                        entry++
                        continue
                    }
                    // Moves to the matching entry's data. For example, metaOffset 1000 and entry
                    // offset 40 give position 1040.
                    duplicate.position((offset + metaOffset).toInt())
                    val table = MetadataTable()
                    // From here on the data is read little-endian. table.buffer is this same
                    // duplicate, so later reads through the MetadataTable use that order too.
                    duplicate.order(ByteOrder.LITTLE_ENDIAN)
                    val rootOffset = duplicate.getInt(duplicate.position())
                    val start = duplicate.position() + rootOffset
                    table.buffer = duplicate
                    table.start = start
                    // The int stored at start is subtracted from start to locate vtableOffset, and
                    // the short read there becomes vtableSize.
                    val vtableOffset = start - duplicate.getInt(start)
                    table.vtableOffset = vtableOffset
                    table.vtableSize = table.buffer.getShort(vtableOffset).toInt()
                    return table
                }
            }
            // Reached when no 'meta' record exists or no entry matches. Both cases raise the same
            // IOException as an oversized table count.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun q(compoundButton: CompoundButton, listener: h_2?) {
            // A null listener clears any existing checked-change listener. Otherwise the h_2
            // listener is wrapped in an adapter that replaces the previous one.
            if (listener == null) {
                compoundButton.setOnCheckedChangeListener(null)
            } else {
                compoundButton.setOnCheckedChangeListener(CheckedChangeListenerAdapter(listener))
            }
        }
    }

    /**
     * Animation cancel and start callbacks from a0_2 do nothing here or in any subclass that does
     * not override them.
     */
    override fun onAnimationCancel() {}

    override fun onAnimationStart() {}
}
