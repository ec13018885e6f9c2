/*
 * Collects helpers for several separate features: rectangle geometry for directional focus search,
 * tolerant parsing of numeric settings delivered as strings, builders that turn JSON into file and
 * trigger objects, a blocking HTTP POST, AES and RSA encryption to Base64, and hex and array
 * conversions. The only instance behaviour is the decoding pair, where decode checks the buffer
 * layout and then hands the buffer to a subclass's decodeBuffer. All other members sit in the
 * companion object and keep no shared state, so they can be called in any order. The focus helpers
 * take the direction codes 17, 33, 66 and 130 (View.FOCUS_LEFT, FOCUS_UP, FOCUS_RIGHT, FOCUS_DOWN)
 * and throw IllegalArgumentException for any other value.
 */
package app.util

import android.app.Activity
import android.graphics.Rect
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.media3.common.C_2
import analytics.EventReporter
import app.wrapper.Holder
import callback.CancelPolicyCallback
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.mtl.appmonitor.event.c_2
import com.alibaba.mtl.appmonitor.event.d_2
import com.google.common.collect.ImmutableMap
import com.taobao.tao.log.TLogInitializer
import com.taobao.tao.log.monitor.TLogStage
import crypto.VideoCryptoConfig
import decoder.ImageDecodeRequest
import fileinfo.FileInfo
import files.FileItem
import http.HttpResponse
import http.HttpResponseBuilder
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.PrintWriter
import java.io.Serializable
import java.net.URL
import java.net.URLConnection
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Random
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import locator.ServiceLocator
import log.AppLogger
import request.HeaderEntry
import request.NetworkRequest
import request.RequestInfo
import security.EncryptionException
import trigger.BackgroundTrigger
import trigger.EventTrigger
import trigger.LifecycleTrigger
import trigger.NotificationTrigger
import trigger.TimerTrigger
import trigger.Trigger
import urlutil.HttpUrlUtils
import java.util.HashMap

// Members that R8 merged into AppUtils from other classes (image decoding, focus search, CDN
// settings, face-SDK triggers, ...), moved out of AppUtils.kt, which keeps the network base of
// the models. Nothing calls them under AppUtils; their areas bring them in.
abstract class AppUtilsMerged {

    /**
     * Template step: the buffer layout is checked here once, so every decodeBuffer implementation
     * receives the request's own data buffer after that check.
     */
    open fun decode(request: ImageDecodeRequest): C_2? {
        val data = request.data
        // The condition requires that reading starts at byte 0 and that the whole backing array
        // belongs to this buffer, so an implementation can use data.array() directly without
        // adjusting for an offset or position.
        HttpUrlUtils.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        return decodeBuffer(request, data)
    }

    /**
     * Subclasses produce the decoded result from the checked buffer; returning null is allowed by
     * the signature.
     */
    abstract fun decodeBuffer(request: ImageDecodeRequest, buffer: ByteBuffer): C_2?

    companion object {
        // Measures the empty space between the near edges of two rectangles along a direction,
        // where rect is the source and rect2 is the candidate; a null rect throws through !!.
        fun getGapInDirection(direction: Int, rect: Rect?, rect2: Rect?): Int {
            val coordinate1: Int
            val coordinate2: Int
            when (direction) {
                // Left: source.left minus candidate.right, so source left 100 and candidate right
                // 80 gives 20.
                17 -> {
                    coordinate1 = rect!!.left
                    coordinate2 = rect2!!.right
                }

                33 -> {
                    coordinate1 = rect!!.top
                    coordinate2 = rect2!!.bottom
                }

                66 -> {
                    coordinate1 = rect2!!.left
                    coordinate2 = rect!!.right
                }

                130 -> {
                    coordinate1 = rect2!!.top
                    coordinate2 = rect!!.bottom
                }

                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            // Overlapping or wrong-side rectangles give a negative difference, which is clamped to
            // 0, so the result is never negative.
            return Math.max(0, coordinate1 - coordinate2)
        }

        // Measures how far apart the centres lie on the axis across the direction of travel, as a
        // tie-breaker alongside the gap along that direction.
        fun getCenterDistanceInDirection(
            direction: Int,
            rect: Rect,
            rect2: Rect
        ): Int {
            when (direction) {
                // Horizontal moves compare vertical centres: top 0 height 10 gives 5, top 20
                // height 30 gives 35, result 30. Integer division truncates odd heights.
                17, 66 -> {
                    val intValue = rect.top + rect.height() / 2
                    val intValue2 = rect2.top + rect2.height() / 2
                    return java.lang.Math.abs(intValue - intValue2)
                }

                33, 130 -> {
                    val intValue = rect.left + rect.width() / 2
                    val intValue2 = rect2.left + rect2.width() / 2
                    return java.lang.Math.abs(intValue - intValue2)
                }

                else -> throw java.lang.IllegalArgumentException(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
                )
            }
        }

        // Builds one FileItem per array element, keeping the index, so the result always has the
        // input's size; a non-object element or a malformed typed field makes fastjson throw and
        // nothing is returned.
        fun parseFileInfoArray(jsonArray: JSONArray): Array<FileItem?> {
            val fileItems = arrayOfNulls<FileItem>(jsonArray.size)

            // 遍历每个文件信息对象
            for (i in 0 until jsonArray.size) {
                // Each element must be a JSON object.
                val fileInfoJson: JSONObject = jsonArray.getJSONObject(i)
                val fileItem = FileItem()

                // 解析 FileInfo
                if (fileInfoJson.containsKey("fileInfo")) {
                    // Only the keys that are present are copied, so absent fields keep whatever
                    // FileInfo() starts with.
                    val fileInfoObj = fileInfoJson.getJSONObject("fileInfo")
                    val fileInfo = FileInfo()

                    if (fileInfoObj.containsKey("fileName")) {
                        fileInfo.fileName = fileInfoObj.getString("fileName")
                    }
                    if (fileInfoObj.containsKey("absolutePath")) {
                        fileInfo.absolutePath = fileInfoObj.getString("absolutePath")
                    }
                    if (fileInfoObj.containsKey("lastModified")) {
                        fileInfo.lastModified = fileInfoObj.getDate("lastModified")
                    }
                    if (fileInfoObj.containsKey("contentLength")) {
                        fileInfo.contentLength = fileInfoObj.getLong("contentLength")
                    }
                    if (fileInfoObj.containsKey("contentType")) {
                        fileInfo.contentType = fileInfoObj.getString("contentType")
                    }
                    if (fileInfoObj.containsKey("contentMD5")) {
                        fileInfo.contentMD5 = fileInfoObj.getString("contentMD5")
                    }
                    if (fileInfoObj.containsKey("contentEncoding")) {
                        fileInfo.contentEncoding = fileInfoObj.getString("contentEncoding")
                    }

                    fileItem.fileInfo = fileInfo
                }

                // 解析 FileItem 其他键
                for (entry in fileInfoJson.entries) {
                    // Every top-level string value, whatever its key, is also stored in the item;
                    // the nested fileInfo object and numeric or boolean values are skipped because
                    // they are not String.
                    val key = entry.key
                    val value = entry.value
                    // 处理字符串类型的键
                    if (value is String) {
                        fileItem.put(key, value.toString())
                    }
                }

                fileItems[i] = fileItem
            }

            return fileItems
        }

        // Parses a remotely delivered setting and falls back to defaultValue when the text is
        // empty, cannot be parsed or is below 0.0; each outcome is logged under the given key.
        fun getCdnDouble(value: String?, defaultValue: Double, key: String): Double {
            var result: Double = defaultValue
            if (TextUtils.isEmpty(value)) {
                AppLogger.debug("Utils", "cdn拉取的" + key + "为空！use DEFAULT!")
            } else {
                try {
                    // If parsing throws, result has not been reassigned yet, so the catch block
                    // leaves the default in place.
                    result = value!!.toDouble()
                    AppLogger.debug("Utils", "cdn拉取的$key=$result")
                    // Zero is accepted; "-0.5" is logged and replaced by the default.
                    if (result < 0.0) {
                        AppLogger.warn("Utils", "cdn拉取的" + key + "小于阈值0.0,use DEFAULT!")
                        result = defaultValue
                    }
                } catch (e: Exception) {
                    // The exception is swallowed, so callers always get a number back.
                    e.printStackTrace()
                    AppLogger.warn("Utils", "cdn拉取的" + key + "不合法！use DEFAULT!")
                }
            }
            return result
        }

        // Float counterpart of getCdnDouble with the same rules: empty or unparsable text gives
        // the default, and so does a negative value, while 0.0 passes.
        fun getCdnFloat(value: String?, defaultValue: Float, key: String): Float {
            var result = defaultValue
            if (TextUtils.isEmpty(value)) {
                AppLogger.debug("Utils", "cdn拉取的" + key + "为空！use DEFAULT!")
            } else {
                try {
                    result = value!!.toFloat()
                    AppLogger.debug("Utils", "cdn拉取的$key=$result")
                    if (result < 0.0f) {
                        AppLogger.warn("Utils", "cdn拉取的" + key + "小于阈值0.0,use DEFAULT!")
                        result = defaultValue
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.warn("Utils", "cdn拉取的" + key + "不合法！use DEFAULT!")
                }
            }
            return result
        }

        // Like getCdnFloat but without the lower bound, so "-3.5" is returned as -3.5; only empty
        // or unparsable text falls back.
        fun getCdnFloatUnchecked(value: String?, defaultValue: Float, key: String): Float {
            var result = defaultValue
            if (TextUtils.isEmpty(value)) {
                AppLogger.debug("Utils", "cdn拉取的" + key + "为空！use DEFAULT!")
            } else {
                try {
                    result = value!!.toFloat()
                    AppLogger.debug("Utils", "cdn拉取的$key=$result")
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.warn("Utils", "cdn拉取的" + key + "不合法！use DEFAULT!")
                }
            }
            return result
        }

        // Argument order is default, value, key, unlike getCdnLongWithMin, which takes the value
        // first; swapping them at a call site still compiles for the Int variant only if types
        // line up, so check order when editing callers.
        fun getCdnInt(defaultValue: Int, value: String?, key: String): Int {
            return getCdnIntWithMin(defaultValue, value, 0, key)
        }

        // Example: default 5, value "-3", min 0 gives -3 < 0, so 5; value "abc" throws
        // NumberFormatException and also gives 5; value "0" gives 0.
        fun getCdnIntWithMin(defaultValue: Int, value: String?, min: Int, key: String): Int {
            var result = defaultValue
            if (TextUtils.isEmpty(value)) {
                AppLogger.debug("Utils", "cdn拉取的" + key + "为空！use DEFAULT!")
            } else {
                try {
                    result = value!!.toInt()
                    AppLogger.debug("Utils", "cdn拉取的$key=$result")
                    if (result < min) {
                        AppLogger.warn("Utils", "cdn拉取的" + key + "小于阈值" + min + ",use DEFAULT!")
                        result = defaultValue
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.warn("Utils", "cdn拉取的" + key + "不合法！use DEFAULT!")
                }
            }
            return result
        }

        // Delegates with a minimum of 0, so negative longs fall back to the default.
        fun getCdnLong(defaultValue: Long, value: String?, key: String): Long {
            return getCdnLongWithMin(value, defaultValue, key, 0)
        }

        // Long parse without a lower bound: only empty or unparsable text yields the default.
        fun getCdnLongUnchecked(defaultValue: Long, value: String?, key: String): Long {
            var result = defaultValue
            if (TextUtils.isEmpty(value)) {
                AppLogger.debug("Utils", "cdn拉取的" + key + "为空！use DEFAULT!")
            } else {
                try {
                    result = value!!.toLong()
                    AppLogger.debug("Utils", "cdn拉取的$key:$result")
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.warn("Utils", "cdn拉取的" + key + "不合法！use DEFAULT!")
                }
            }
            return result
        }

        // Same flow as getCdnIntWithMin for Long; a value that overflows Long fails to parse and
        // yields the default.
        fun getCdnLongWithMin(value: String?, defaultValue: Long, key: String, min: Long): Long {
            var result = defaultValue
            if (TextUtils.isEmpty(value)) {
                AppLogger.debug("Utils", "cdn拉取的" + key + "为空！use DEFAULT!")
            } else {
                try {
                    result = value!!.toLong()
                    AppLogger.debug("Utils", "cdn拉取的$key:$result")
                    if (result < min) {
                        AppLogger.warn("Utils", "cdn拉取的" + key + "小于阈值" + min + ",use DEFAULT!")
                        result = defaultValue
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.warn("Utils", "cdn拉取的" + key + "不合法！use DEFAULT!")
                }
            }
            return result
        }

        // Accepts only values in the closed range 1.0 to 10.0; both ends count as valid, so "10"
        // is kept while "10.5" or "0.5" falls back to the default.
        fun getCdnFloatInRange(value: String?, defaultValue: Float, key: String): Float {
            var result = defaultValue
            val minVal = 1.0f
            val maxVal = 10.0f
            if (TextUtils.isEmpty(value)) {
                AppLogger.debug("Utils", "cdn拉取的" + key + "为空！use DEFAULT!")
            } else {
                try {
                    result = value!!.toFloat()
                    AppLogger.debug("Utils", "cdn拉取的$key=$result")
                    // NaN fails both comparisons, so a parsed "NaN" is not replaced here.
                    if (result < minVal || result > maxVal) {
                        AppLogger.warn("Utils", "cdn拉取的" + key + "不在阈值范围[$minVal,$maxVal],use DEFAULT!")
                        result = defaultValue
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppLogger.warn("Utils", "cdn拉取的" + key + "不合法！use DEFAULT!")
                }
            }
            return result
        }

        // Sends params as the raw POST body and returns the response body, blocking the calling
        // thread while it does so.
        fun postRequest(url: String, params: String): String {
            val buf = StringBuilder()
            //缓冲字符输入流
            var reader: BufferedReader? = null
            //向服务器发送post请求
            var os: PrintWriter? = null
            // Any failure (bad URL, connection error, non-success status raising on
            // getInputStream) is logged and the text read so far is returned, so an empty string
            // can mean either an empty reply or an error.
            try {
                val realUrl = URL(url)
                //根据URL对象打开链接
                val connection: URLConnection = realUrl.openConnection()
                //设置请求头
                connection.setRequestProperty("accept", "*/*")
                connection.setRequestProperty("connection", "Keep-Alive")
                connection.setRequestProperty(
                        "user-agent",
                        "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)"
                )
                connection.doOutput = true
                connection.doInput = true
                // doOutput must be set before getOutputStream, and the body must be written and
                // flushed before getInputStream, which is what sends the request.
                os = PrintWriter(connection.getOutputStream())
                //发送post请求参数
                os.print(params)
                os.flush()
                //根据URLConnection对象获取输入流
                reader = BufferedReader(InputStreamReader(connection.getInputStream()))
                //读取服务器返回过来的数据
                var temp: String = ""
                // readLine strips line terminators and the loop stops on null, so a multi-line
                // reply is joined without any separators.
                while ((reader.readLine().also { if (it != null) temp = it }) != null) {
                    buf.append(temp)
                }
            } catch (e: Exception) {
                // The failure is reported to the TLog monitor at the send stage and then
                // swallowed.
                TLogInitializer.getInstance().gettLogMonitor()
                    .stageError(TLogStage.MSG_SEND,"RPC SEND ERROR",e)
                e.printStackTrace()
            } finally {
                // Both streams are closed here even after an error; a failure while closing is
                // reported under a separate message.
                try {
                    os?.close()
                    reader?.close()
                } catch (ex: IOException) {
                    TLogInitializer.getInstance().gettLogMonitor()
                        .stageError(TLogStage.MSG_SEND,"RPC SEND CLOSE ERROR",ex)
                    ex.printStackTrace()
                }
            }
            // Always returns a non-null string.
            return buf.toString()
        }

        // 加密本地返回的视频
        fun encryptLocalVideo(
            mActivity: Activity?,
            ambEncryptDto: VideoCryptoConfig,
            videoKey: String, videoData: ByteArray
        ): String? {
            // 加密后统一用base64编码
            try {
                // The key bytes come from the UTF-8 text of videoKey, so AES needs that text to
                // encode to 16, 24 or 32 bytes; other lengths throw and the method returns null.
                val key: ByteArray = videoKey.toByteArray(charset("utf8"))
                // CBC with PKCS5 padding pads the output to a multiple of 16 bytes, and the IV
                // must be exactly 16 bytes.
                val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val keySpec: SecretKeySpec = SecretKeySpec(key, "AES")
                // The IV is taken from the config's iv string through the platform default
                // charset.
                val ivSpec: IvParameterSpec = IvParameterSpec(ambEncryptDto.iv.toByteArray())
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
                val cipherText: ByteArray = cipher.doFinal(videoData)
                // Base64.DEFAULT inserts line breaks into long output, so a receiver must accept
                // wrapped Base64.
                val encryptResult: String = Base64.encodeToString(cipherText, Base64.DEFAULT)
                return encryptResult
            } catch (e: Exception) {
                // On any failure the error is logged and reported as a facepage_encrypt_error
                // event for the given activity, and null is returned instead of throwing.
                AppLogger.warn("Utils", "加密本地返回视频失败：" + e + e.toString())
                EventReporter.getInstance()
                EventReporter.report(mActivity, "facepage_encrypt_error", "userVideo 加密本地返回视频失败：" + e.toString(), null)
            }
            return null
        }

        // Never lets an exception escape: both paths throw inside the try and the catch prints the
        // stack trace; the alarm call runs only when the locator has no d_2 registered. The
        // argument e is not read.
        fun reportFailure(e: Throwable) {
            try {
                if (ServiceLocator.instance.get(d_2::class.java) == null) {
                    c_2.ALARM.a()
                    throw NullPointerException()
                }
                throw ClassCastException()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        // Encrypts data with the embedded public key and returns Base64 text; any failure inside
        // is printed and rethrown as EncryptionException, so callers see only that type.
        @Throws(EncryptionException::class)
        fun rsaEncrypt(data: ByteArray): String {
            try {
                // The Holder constructor arguments and key handling are defined by Holder; this
                // method only sets the key and asks it to encrypt.
                val holder = Holder(13, false)
                holder.setRsaPublicKey(
                        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA2OXYSHK17mwXtXP2G0yowfGOG3aYplI/hpc6FnZTl5PjGzZFzCnxi68XAKEtKkmkCDTCvSE13kbRxzw0nyMqEIbKgIZmg8K7G3ylCTUCJPVy8qNZh7WQ7piqSK4aQ74ibby1Jtw8MqWsd41kV5v48lkm1bc596dZcfMBM0KEqlRuMD8uwIzPCVI+rVjLduogMPRQNsV6aLsWLRnFzTTWb2mSXWvhZKQWU/g+XQGE6H1t+NKSJVGdj26F3Q5dzEcZyDzhpbuEWKmCZugmMjXxWjLj6XeuTvvWrAsKzwulOAHZ9nMibBZj6hnLhGbTEFKMtXe9P8jUmEPzRmd6nxVG5wIDAQAB"
                )
                val encryptedBytes = holder.encryptWithRsa(data)

                // Output uses Base64.DEFAULT, which wraps long lines.
                return Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
            } catch (e: Exception) {
                e.printStackTrace()
                throw EncryptionException()
            }
        }

        // Returns true only when rect1 lies in the source's beam and rect2 does not; every other
        // beam combination returns false at once.
        fun isBetterCandidate(
            direction: Int,
            sourceRect: Rect,
            rect1: Rect,
            rect2: Rect
        ): Boolean {
            val isCandidateBeamMatch: Boolean = isInDirectionBeam(direction, sourceRect, rect1)
            val isOtherBeamMatch: Boolean = isInDirectionBeam(direction, sourceRect, rect2)
            // Example: rect1 overlaps the source vertically for a left move and rect2 does not, so
            // the checks below run.
            if (isOtherBeamMatch || !isCandidateBeamMatch) {
                return false
            }

            // rect2 不在 sourceRect 的该方向上时，rect1 更优
            val isOtherInDirection = when (direction) {
                // Each case asks whether rect2 lies wholly past the source's leading edge in the
                // direction of travel.
                17 -> sourceRect.left >= rect2.right
                33 -> sourceRect.top >= rect2.bottom
                66 -> sourceRect.right <= rect2.left
                130 -> sourceRect.bottom <= rect2.top
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            // A rect2 that is not wholly past the source cannot beat an in-beam rect1.
            if (!isOtherInDirection) {
                return true
            }

            // The distance comparison runs only for up and down; left and right return true below.
            if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) {
                val distance = getGapInDirection(direction, sourceRect, rect1)
                // 到 rect2 远端边缘的距离
                val threshold = when (direction) {
                    // Threshold is the distance to rect2's far edge. Example for 130: source
                    // bottom 100, rect1 top 150 gives gap 50; rect2 bottom 300 gives 200, and 50 <
                    // 200 is true.
                    17 -> sourceRect.left - rect2.left
                    33 -> sourceRect.top - rect2.top
                    66 -> rect2.right - sourceRect.right
                    130 -> rect2.bottom - sourceRect.bottom
                    else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
                // Math.max keeps the threshold at least 1, so a gap of 0 still wins when rect2's
                // far edge is level with the source.
                return distance < Math.max(1, threshold)
            }

            return true
        }

        // Tests whether target overlaps the source on the axis across the movement; comparisons
        // are inclusive, so rectangles that only share an edge still count.
        fun isInDirectionBeam(direction: Int, source: Rect, target: Rect): Boolean {
            return when (direction) {
                // Horizontal moves compare vertical extents: source 0..100 and target 100..150
                // overlap at 100, giving true.
                17, 66  // FOCUS_LEFT, FOCUS_RIGHT
                     -> target.bottom >= source.top && target.top <= source.bottom
                33, 130 // FOCUS_UP, FOCUS_DOWN
                     -> target.right >= source.left && target.left <= source.right
                else
                     -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        // Assembles an HttpResponse from the request, its base URL and the connection's path,
        // start and length.
        fun buildHttpResponse(
            request: NetworkRequest, url: String, urlConnection: RequestInfo,
            requestParams: Int, paramMap: ImmutableMap<String, String>
        ): HttpResponse {
            // Later assignments win: the -1 length and empty headers are replaced by
            // urlConnection.length and paramMap before build.
            val responseBuilder = HttpResponseBuilder()
            responseBuilder.httpMethod = 1
            responseBuilder.headers = Collections.emptyMap()
            responseBuilder.length = -1L
            // The connection path is resolved against url, so a relative path becomes a full URI.
            responseBuilder.uri = HttpUrlUtils.resolve(url, urlConnection.path)
            responseBuilder.position = urlConnection.start
            responseBuilder.length = urlConnection.length
            // When the request supplies no cache key, the key becomes the resolved URL of its
            // first entry; that entry must be a HeaderEntry and the list must not be empty, or the
            // cast or index throws.
            responseBuilder.key = request.cacheKey()
                ?: HttpUrlUtils.resolve(
                    (request.entries[0] as HeaderEntry).url,
                    urlConnection.path
                ).toString()
            responseBuilder.flags = requestParams
            responseBuilder.headers = paramMap
            return responseBuilder.build()
        }

        // Maps a type name from config to a new Trigger; names are case-sensitive and any unknown
        // name returns null, so callers must handle null.
        fun createTriggerByType(type: String, triggerConfig: JSONObject): Trigger? {
            // handle different types
            return when (type) {
                "event" -> {
                    EventTrigger()
                }

                "timer" -> {
                    val timerTrigger = TimerTrigger()
                    // waitMilliseconds is set only when the key exists; otherwise TimerTrigger
                    // keeps its own starting value.
                    if (triggerConfig.containsKey("waitMilliseconds")) {
                        timerTrigger.waitMilliseconds = triggerConfig.getInteger("waitMilliseconds")
                    }
                    timerTrigger
                }

                "notification" -> {
                    val notificationTrigger = NotificationTrigger()
                    if (triggerConfig.containsKey("action")) {
                        notificationTrigger.action = triggerConfig.getString("action")
                    }
                    if (triggerConfig.containsKey("uri")) {
                        val uri = triggerConfig.getString("uri")
                    }
                    notificationTrigger
                }

                "startup" -> {
                    // startup, background and foreground all produce the same BackgroundTrigger
                    // with no settings read from config.
                    BackgroundTrigger()
                }

                "background" -> {
                    BackgroundTrigger()
                }

                "foreground" -> {
                    BackgroundTrigger()
                }

                "lifecycle" -> {
                    LifecycleTrigger()
                }

                else -> {
                    // Unknown types are not logged here.
                    null
                }
            }
        }

        // Tells whether rect1 extends past the source in the direction of travel: its leading edge
        // lies beyond the source's, and its trailing edge either also does or rect1 sits wholly
        // beyond.
        fun isBeyondInDirection(direction: Int, sourceRect: Rect, rect1: Rect): Boolean {
            when (direction) {
                // Left example: source left 100 right 200, rect1 left 50 right 150: 200 > 150 and
                // 100 > 50, so true.
                17 -> return (sourceRect.right > rect1.right ||
                        sourceRect.left >= rect1.right) && sourceRect.left > rect1.left

                33 -> return (sourceRect.bottom > rect1.bottom ||
                        sourceRect.top >= rect1.bottom) && sourceRect.top > rect1.top

                66 -> return (sourceRect.left < rect1.left ||
                        sourceRect.right <= rect1.left) && sourceRect.right < rect1.right

                130 -> return (sourceRect.top < rect1.top ||
                        sourceRect.bottom <= rect1.top) && sourceRect.bottom < rect1.bottom

                else ->
                    throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        // toIndex equal to size is allowed, since it is an exclusive bound; only larger values
        // throw.
        fun checkToIndex(toIndex: Int, size: Int) {
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        // Widens an IntArray element by element into a new LongArray; a LongArray is returned as
        // the same instance; null or any other type gives null.
        fun toLongArray(serializable: Serializable?): LongArray? {
            return if (serializable is IntArray) {
                val array: IntArray = serializable as IntArray
                val longArray = LongArray(array.size)
                val size: Int = array.size
                for (index in 0 until size) {
                    longArray[index] = array[index].toLong()
                }
                longArray
            } else {
                // No copy is made for a LongArray, so changes to the result show in the argument.
                if (serializable is LongArray) serializable as LongArray else null
            }
        }

        // Produces two lowercase hex digits per byte; Formatter treats a negative Byte as
        // unsigned, so -1 becomes "ff" and the output length is always twice the input length.
        fun bytesToHex(bytes: ByteArray): String? {
            val sb = StringBuilder(bytes.size * 2)
            for (i in bytes.indices) {
                // An empty array gives an empty string.
                sb.append(String.format("%02x", bytes[i]))
            }
            return sb.toString()
        }

        // Reverses bytesToHex: each pair of characters becomes one byte, and values above 127 wrap
        // through toByte, so "ff" gives -1.
        fun hexToBytes(hexString: String): ByteArray {
            // An odd-length string drops its last character; a non-hex pair throws
            // NumberFormatException.
            val byteArray = ByteArray(hexString.length / 2)
            for (i in byteArray.indices) {
                val index = i * 2
                // toInt(16) accepts upper- or lowercase digits.
                val byte = hexString.substring(index, index + 2).toInt(16).toByte()
                byteArray[i] = byte
            }
            return byteArray
        }

        // Returns one character whose code lies in the inclusive range 0x4e00 to 0x9fa5.
        fun randomChineseChar(): String {
            val value = (0 until 1).map {
                // nextInt gets the range size plus one so the upper end can be chosen; a new
                // Random is created on each call.
                val strRan = Integer.parseInt("4e00", 16) + Random().nextInt(
                    Integer.parseInt("9fa5", 16) - Integer.parseInt("4e00", 16) + 1
                )
                (strRan.toChar()).toString()
            }
            // The range 0 until 1 maps to exactly one element, so index 0 always exists.
            return value[0]
        }
    }
}
