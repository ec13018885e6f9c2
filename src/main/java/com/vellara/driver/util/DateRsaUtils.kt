/*
 * Turns "yyyy-MM-dd HH:mm" strings into countdowns, day-labelled dates and times of day, reading
 * the unit and day labels from the application's string resources. Every function that formats a
 * date string returns an empty string on null, empty or unparsable input. Each call builds its own
 * SimpleDateFormat instances, so no formatter is shared between calls. RSA encryption builds a
 * public key once, caches it in a shared field, encrypts the UTF-8 bytes block by block and
 * Base64-encodes the joined ciphertext. Two permission callbacks either show a failure toast or
 * start the location service.
 */
package com.vellara.driver.util

import com.vellara.driver.util.dokit.ServerManager
import android.util.Base64
import android.util.Log
import com.vellara.driver.service.ServiceController
import permission.ui.PermissionStringIds
import app.logging.Logs
import app.res.StringRes
import com.vellara.driver.util.ToastMessage
import com.vellara.driver.util.ToastUtil
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher

/**
 * As a singleton, it shares one cached publicKey among all callers of encryptRsa.
 */
object DateRsaUtils {
    /**
     * 格式化倒计时
     * @param date 日期字符串
     */
    fun formatRemainingTime(date: String?): String {
        // Returns "-1" once the target time has passed. Otherwise it returns days, hours and
        // minutes, leaving out any part that is zero.
        if (date.isNullOrEmpty()){
            return ""
        }
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault(Locale.Category.FORMAT))
            val trafficLocalTime = sdf.parse(date)
            val currentMills = System.currentTimeMillis()
            // A null parse result counts as epoch 0, which makes the difference negative and
            // returns "-1".
            val targetMills = trafficLocalTime?.time ?: 0
            val mills = targetMills - currentMills

            if (mills <= 0) {
                return "-1"
            }
            // Days and hours truncate. For example, 90,000,000 ms left gives 1 day (86,400,000)
            // and 1 hour, and the 0 ms remainder gives 0 minutes.
            val days = mills / (1000 * 60 * 60 * 24)
            val hours = (mills%(1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
            // Minutes round up, because one minute less a millisecond is added before dividing.
            // For example, 30 s left gives (30,000 + 59,999) / 60,000 = 1, and 59 min 30 s left
            // shows as 60 minutes.
            val minutes = (mills%(1000 * 60 * 60) + (1000 * 60) - 1) / (1000 * 60)

            // Parts are joined with no separator. Because minutes round up, a positive remainder
            // always produces at least one non-empty part.
            val dayStr = if (days > 0) "$days${VellaraDriverHelper.application.getString(StringRes.day)}" else ""
            val hourStr = if (hours > 0) "$hours${VellaraDriverHelper.application.getString(StringRes.hour)}" else ""
            val minuteStr = if (minutes > 0) "$minutes${VellaraDriverHelper.application.getString(StringRes.minute)}" else ""

            return "$dayStr$hourStr$minuteStr"
        } catch (e: Exception) {
            // A parse error is printed and yields an empty string, the same as empty input.
            e.printStackTrace()
            return ""
        }
    }
    /**
     * 格式化短日期（今天、明天、后天带标注）
     * 与当前年月日比较，格式如下：
     * 今天: 05-22 (今天) 08:30
     * 明天: 05-23 (明天) 08:30
     * 后天: 05-24 (后天) 08:30
     * 不是近三天: 05-25 08:30
     */
    fun formatShortDateWithDayName(dateStr: String?): String {
        if (dateStr.isNullOrEmpty()){
            return ""
        }
        try {
            val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault(Locale.Category.FORMAT))
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault(Locale.Category.FORMAT))
            // SimpleDateFormat.parse reads from the start of the string and ignores any text after
            // the minutes.
            val date = dateTimeFormat.parse(dateStr) ?: return ""

            // Days are compared as yyyy-MM-dd strings in the default time zone, so the time of day
            // plays no part in choosing the label.
            val dateStrOnly = dateFormat.format(date)

            // 默认格式
            val shortFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault(Locale.Category.FORMAT))

            // 获取今天的日期字符串
            val today = Calendar.getInstance()
            val todayStr = dateFormat.format(today.time)

            // 获取明天的日期字符串
            val tomorrow = Calendar.getInstance().apply {
                // Calendar.add rolls over month and year ends, so on the last day of a year,
                // tomorrow is the first day of the next.
                add(Calendar.DATE, 1)
            }
            val tomorrowStr = dateFormat.format(tomorrow.time)

            // 获取后天的日期字符串
            val dayAfterTomorrow = Calendar.getInstance().apply {
                add(Calendar.DATE, 2)
            }
            val dayAfterTomorrowStr = dateFormat.format(dayAfterTomorrow.time)

            // 根据日期设置格式
            val formatter = when {
                // The label sits in parentheses between the month-day and the time. A date after
                // the day after tomorrow, or before today, falls to MM-dd HH:mm, which carries no
                // year.
                todayStr == dateStrOnly -> SimpleDateFormat("MM-dd (${VellaraDriverHelper.application.getString(StringRes.today)}) HH:mm", Locale.getDefault(Locale.Category.FORMAT))
                tomorrowStr == dateStrOnly -> SimpleDateFormat("MM-dd (${VellaraDriverHelper.application.getString(StringRes.tomorrow)}) HH:mm", Locale.getDefault(Locale.Category.FORMAT))
                dayAfterTomorrowStr == dateStrOnly -> SimpleDateFormat("MM-dd (${VellaraDriverHelper.application.getString(StringRes.after_tomorrow)}) HH:mm", Locale.getDefault(Locale.Category.FORMAT))
                else -> shortFormat
            }

            return formatter.format(date)
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * 格式化日期与时间
     * 与当前年月日比较，格式如下：
     * 今天: 今天 07:00
     * 明天: 明天 07:00
     * 其他: yyyy-MM-dd 07:00
     */
    fun formatDayNameWithTime(dateStr: String?): String {
        // As in formatShortDateWithDayName, an empty input or any exception gives an empty string.
        if (dateStr.isNullOrEmpty()){
            return ""
        }
        try {
            val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault(Locale.Category.FORMAT))
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault(Locale.Category.FORMAT))
            val date = dateTimeFormat.parse(dateStr) ?: return ""

            val dateStrOnly = dateFormat.format(date)

            // 默认格式
            val shortFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault(Locale.Category.FORMAT))

            // 获取今天的日期字符串
            val today = Calendar.getInstance()
            val todayStr = dateFormat.format(today.time)

            // 获取明天的日期字符串
            val tomorrow = Calendar.getInstance().apply {
                add(Calendar.DATE, 1)
            }
            val tomorrowStr = dateFormat.format(tomorrow.time)


            // 根据日期设置格式
            val formatter = when {
                // Today and tomorrow replace the date with a label, so today at 07:00 becomes the
                // label followed by 07:00. Any other day, past days included, keeps the full
                // yyyy-MM-dd HH:mm.
                todayStr == dateStrOnly -> SimpleDateFormat("${VellaraDriverHelper.application.getString(StringRes.today)} HH:mm", Locale.getDefault(Locale.Category.FORMAT))
                tomorrowStr == dateStrOnly -> SimpleDateFormat("${VellaraDriverHelper.application.getString(StringRes.tomorrow)} HH:mm", Locale.getDefault(Locale.Category.FORMAT))
                else -> shortFormat
            }

            return formatter.format(date)
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * 格式化相对日期
     * 与当前年月日比较，格式如下：
     * 今天: 今天
     * 明天: 明天
     * 大于今年: 下一年 05-22
     * 其他: 05-25
     */
    fun formatRelativeDate(dateStr: String?): String {
        if (dateStr.isNullOrEmpty()){
            return ""
        }
        try {
            val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault(Locale.Category.FORMAT))
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault(Locale.Category.FORMAT))
            val date = dateTimeFormat.parse(dateStr) ?: return ""

            val dateStrOnly = dateFormat.format(date)

            // 默认格式：月-日
            val shortFormat = SimpleDateFormat("MM-dd", Locale.getDefault(Locale.Category.FORMAT))

            // 获取今天的日期字符串
            val today = Calendar.getInstance()
            val todayStr = dateFormat.format(today.time)

            // 获取明天的日期字符串
            val tomorrow = Calendar.getInstance().apply {
                add(Calendar.DATE, 1)
            }
            val tomorrowStr = dateFormat.format(tomorrow.time)


            // 根据日期返回相对描述
            return when {
                // The today and tomorrow labels come back alone, with no time. No branch of this
                // function includes the time of day.
                todayStr == dateStrOnly -> VellaraDriverHelper.application.getString(StringRes.today)
                tomorrowStr == dateStrOnly -> VellaraDriverHelper.application.getString(StringRes.tomorrow)
                else -> {

                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    val year = calendar.get(Calendar.YEAR)
                    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                    // Any later calendar year gets the next-year label, however far ahead it is.
                    // Past years and the current year both show only MM-dd.
                    if (year > currentYear){
                        "${VellaraDriverHelper.application.getString(StringRes.next_year)} ${shortFormat.format(date)}"
                    }else{
                        return shortFormat.format(date)
                    }
                }
            }
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * 格式化时间
     * @param dateStr 日期字符串
     * 返回格式：HH:mm
     */
    fun formatTimeOfDay(dateStr: String?): String {
        try {
            // The empty check sits inside the try, and a failed parse is swallowed, so every
            // failure reaches the empty return below.
            if (dateStr.isNullOrEmpty()){
                return ""
            }
            val stringFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault(Locale.Category.FORMAT))
            val date = stringFormat.parse(dateStr)
            val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault(Locale.Category.FORMAT))
            return dateFormat.format(date!!)
        } catch (ignored: Exception) {
        }
        return ""
    }

    /**
     * 解析时间
     * @param timeStr 时间字符串：HH:mm
     */
    fun parseTimeOfDay(timeStr: String): Date {
        // Parsing HH:mm alone gives that time on the epoch day in the default time zone, not
        // today. Unparsable input returns the current instant instead.
        val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault(Locale.Category.FORMAT))
        return try {
            dateFormat.parse(timeStr) ?: Date()
        } catch (e: Exception) {
            Date()
        }
    }
    /**
     * 格式化时间
     * @param date 日期
     * 返回格式：HH:mm
     */
    fun formatTime(date: Date): String {
        // HH is the 24-hour field, so a 3:05 pm Date formats as 15:05.
        val dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault(Locale.Category.FORMAT))
        return dateFormat.format(date)
    }
    /**
     * 格式化时间
     * @param date 日期
     * 返回格式：yyyy-MM-dd HH:mm:ss
     */
    fun formatDateTime(date: Date): String {
        // Seconds are included, which matches the layout that millisSinceDateTime parses.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault(Locale.Category.FORMAT))
        return dateFormat.format(date)
    }

    /**
     * 判断两个日期是否为同一天
     * @param date1 日期1
     * @param date 日期2
     */
    fun isSameDay(date1: Calendar, date: Calendar): Boolean {
        // Each Calendar's fields are read in its own time zone. Calendar.DATE is the day of the
        // month, so year, month and day must all match.
        return date1.get(Calendar.YEAR) == date.get(Calendar.YEAR) && date1.get(Calendar.MONTH) == date.get(Calendar.MONTH) && date1.get(Calendar.DATE) == date.get(Calendar.DATE)
    }


    fun millisSinceDateTime(startDateTime: String?): Int {
        var result = 0
        if (!startDateTime.isNullOrEmpty()) {
            try {
                // Seconds are required here, unlike the yyyy-MM-dd HH:mm inputs of the formatters
                // above. A string without seconds fails to parse and is only logged.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault(Locale.Category.FORMAT));
                val start = dateFormat.parse(startDateTime);
                val end = Date();
                // The difference is clamped to the Int range, so the result stops at
                // 2,147,483,647 ms, about 24.8 days. A null start counts from epoch 0. Empty input
                // or a parse error returns 0.
                result = ((end.time - (start?.time ?: 0)).coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt())
            } catch (e: Exception) {
                Log.e("DateUtils", "getTimeDiffCurrent: ${e.message}")
            }
        }
        // A start time in the future gives a negative result.
        return result
    }

    /**
     * Cached public key, built on the first encryptRsa call and reused by every later call.
     */
    private var publicKey: RSAPublicKey? = null

    fun encryptRsa(str: String):String {
        // Stays empty if any step below throws, so callers receive an empty string on failure.
        var outStr = ""
        Logs.withTag("EncryptUtils").log(3, "encode before")
        try {
            // The outer check skips locking once the key exists. The inner check stops a second
            // thread that also passed the outer check from building the key again.
            if (publicKey == null) {
                synchronized(this) {
                    if (publicKey == null) {
                        // A key supplied through the system property named by
                        // ServerManager.PUBLIC_KEY_PROPERTY takes precedence over the built-in
                        // Base64 key. Either way, the decoded bytes are read as an X.509 encoded
                        // public key.
                        val keyBytes = Base64.decode(System.getProperty(ServerManager.PUBLIC_KEY_PROPERTY) ?: "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCJwADTenu7gO3Ty8zq2cK5nShMFDkotgaQTC70XuY7NC6J9r6lPBiEPmzF898aWIz4jbSaennDBN+6hcRHJfC0RFzl4ayekNXQNKf8YAFXU9V1c0i69DrYRY3Gm9QUZKEm6jGVRJ3IqXuXPZDmdj7yir/gkWTLRW88IItEwYNu7wIDAQAB",Base64.DEFAULT)
                        val keySpec = X509EncodedKeySpec(keyBytes)
                        val keyFactory = KeyFactory.getInstance("RSA")
                        val pubKey = keyFactory.generatePublic(keySpec)
                        publicKey = pubKey as RSAPublicKey
                    }
                }
            }
            //采用PKCS1Padding填充方案，公钥加密，一次只加密117个字节
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            val inputBytes = str.toByteArray(Charset.forName("UTF-8"))
            // Empty input skips the loop, leaving nothing to encode.
            val length = inputBytes.size
            val out: ByteArrayOutputStream = ByteArrayOutputStream()
            var offSet = 0
            var cache: ByteArray = ByteArray(0);
            var remainingLength = length
            // With 250 input bytes, blocks of 117, 117 and 16 bytes are encrypted. offSet steps 0,
            // 117, 234, 351 and remainingLength goes 250, 133, 16, -101, which ends the loop. Each
            // block's ciphertext is appended in order.
            while (remainingLength > 0) {
                if (remainingLength > 117) {
                    cache = cipher.doFinal(inputBytes, offSet, 117)
                } else {
                    cache = cipher.doFinal(inputBytes, offSet, remainingLength)
                }
                out.write(cache, 0, cache.size)
                offSet += 117
                remainingLength = length - offSet
            }
            // Base64.DEFAULT wraps lines at 76 characters and adds a trailing newline, and both
            // stay in the returned text.
            outStr = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
        } catch (e: Exception) {
            Logs.withTag("EncryptUtils").log(3, "encode fail $e")
        }
        Logs.withTag("EncryptUtils").log(3, "encode outStr $outStr")
        return outStr;
    }

    fun onPermissionResult(permissions: ArrayList<*>, all: Boolean) {
        // The location service starts only when every permission was granted. Otherwise a failure
        // toast is shown, and the permissions list is never read.
        if (!all) {
            val failHint = PermissionStringIds.common_permission_fail_hint
            // Errors from the resource lookup or the toast are swallowed, so a failure here shows
            // nothing.
            try {
                val tipString =
                    VellaraDriverHelper.application.getResources().getString(failHint)
                val toastMessage = ToastMessage(6).apply {
                    message = tipString
                    duration = 0
                }
                ToastUtil.show(toastMessage)
            } catch (e: Exception) {
            }
        } else {
            ServiceController.startLocationService()
        }
    }

    fun onPermissionDenied(permissions: ArrayList<*>, never: Boolean) {
        // Shows the same failure toast as a partial grant in onPermissionResult, whatever the
        // never flag says. Neither argument is read.
        val failHint = PermissionStringIds.common_permission_fail_hint
        try {
            val tipString = VellaraDriverHelper.application.getResources().getString(failHint)
            val toastMessage = ToastMessage(6).apply {
                message = tipString
                duration = 0
            }
            ToastUtil.show(toastMessage)
        } catch (e: Exception) {
        }
    }


}
