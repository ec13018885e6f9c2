package app.player

import app.callbacks.SwitchListener
import app.callbacks.WaitCondition
import app.dispatch.DispatchRunnable
import app.media.ImmutableItemList
import android.graphics.drawable.Drawable
import androidx.datastore.preferences.core.j_2
import androidx.media3.exoplayer.D_2
import async.Completion
import caching.PlayerCache
import chunks.Chunk
import chunks.MalformedChunkException
import collectors.CollectorListener
import collectors.DefaultDistrictCollector
import com.google.common.collect.ImmutableList
import com.vellara.driver.model.BusinessModel
import drawables.TintWrapper
import drawables.TintWrapperImpl
import functions.SuspendFunction2
import holders.LazyValue
import layouts.IncludedLayouts
import mediautil.DeviceInfo
import mediautil.MediaUtils
import reporting.EventReporter
import settings.PlayerSettings
import storage.PreferenceStore
import text.StringHelper
import java.io.File
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Collections
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList

object ExoPlayerUtil {
    var settings: PlayerSettings? = null
    var httpFactory: IncludedLayouts? = null
    var player: D_2? = null
    var cache: PlayerCache? = null
    var cacheDir: File? = null
    var initialized = false
    var released: Boolean = false


    var manufacturer = "unknown"
    var model = "unknown"
    var osVersion = "unknown"

    // Inserts the random digits at a random position inside the random letters.
    fun generateKey(): String? {
        // Any failure here, including an empty letter string, is reported and yields null rather
        // than a partial key.
        try {
            val digits = randomDigits()
            val letters = randomLetters()
            val random = try {
                // Picks an insertion point from 0 to 5. If SecureRandom is unavailable, the digits
                // go in front.
                SecureRandom.getInstance("SHA1PRNG").nextInt(6)
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            // For example, letters "abcDEF", position 2 and digits "0123456789" give
            // "ab0123456789cDEF", 16 characters.
            return letters.substring(0, random) + digits + letters.substring(random)
        } catch (e: Exception) {
            com.vellara.driver.logger.AppLogger.error(
                "AESEncryptUtil",
                StringHelper.builderOf("generateKey failed!", e).append(e.toString()).toString()
            )

            EventReporter.instance()
            EventReporter.report(
                null,
                "faceservice_generate_key_fail",
                "generateKey failed!" + e.toString(),
                null
            )
        }
        return null
    }

    var brand = "unknown"
    var device = "unknown"
    var product = "unknown"
    var hardware = "unknown"
    var board = "unknown"
    var fingerprint = "unknown"

    var sdkVersion = "unknown"
    var appVersion = "unknown"
    var platform = "unknown"

    var locale = "unknown"

    fun releasePlayer() {
        // This is cleared before the check, so it is reset even when the check then throws.
        released = false
        // Throws IllegalStateException before touching the player, which is then left assigned.
        check(initialized) { "ExoPlayerUtil is not initialized" }
        player?.let {
            it.D()
            it.z(null)
            val list = ImmutableList.of<Any>()
            val position = it.W.s
            ImmutableItemList(list)
        }
        player?.let {
            val builder = StringBuilder("Release ")
                .append(Integer.toHexString(System.identityHashCode(it))).append(" [AndroidXMedia3/1.7.1] [")
                .append(DeviceInfo.summary).append("] [")
            val registered = androidx.media3.common.y_2.a
            val modules = synchronized(androidx.media3.common.y_2::class.java) {
                androidx.media3.common.y_2.b
            }
            MediaUtils.logInfo("ExoPlayerImpl", builder.append(modules).append("]").toString())
            it.D()
            it.y.i()
            it.z.c(false)
            it.A.c(false)
            val internalPlayer = it.l
            // Waits for the internal player to release unless it already has or its thread is gone.
            val joined = synchronized(internalPlayer) {
                if (!internalPlayer.D && internalPlayer.j.thread.isAlive) {
                    internalPlayer.h.e(7)
                    internalPlayer.w0(WaitCondition(internalPlayer, 3), internalPlayer.u)
                    internalPlayer.D
                } else {
                    true
                }
            }
            if (!joined) {
                // This runs only when the wait above timed out without the internal player
                // reporting release.
                it.m.e(10, SwitchListener(11))
            }
            it.m.d()
            it.j.a.removeCallbacksAndMessages(null)
            val meter = it.u
            val collector = it.s
            val listeners = (meter as DefaultDistrictCollector).dispatcher.listeners as CopyOnWriteArrayList<CollectorListener>
            // CopyOnWriteArrayList iterates over a snapshot, so removing holders inside the loop
            // does not break iteration.
            for (holder in listeners) {
                if (holder.listener === collector) {
                    // The holder is flagged before removal, so a dispatch already holding it can
                    // see it was released.
                    holder.released = true
                    listeners.remove(holder)
                }
            }
            val playerInfo2 = it.W
            var playerInfo = playerInfo2
            if (playerInfo2.p) {
                playerInfo = playerInfo2.a()
            }
            val t = D_2.t(playerInfo, 1)
            it.W = t
            it.W = t.c(t.b)
            // Resets the position fields of the final player info so nothing stale remains after
            // release.
            it.W.q = it.W.s
            it.W.r = 0L
            val collector2 = it.s
            val handler = collector2.handler
            // Posting needs a handler; this fails fast instead of dropping the release callback.
            MediaUtils.checkNotNull(handler)
            handler.post(DispatchRunnable(collector2, 27))
            it.M?.release()
            it.M = null
            val defaultIndex = ImmutableItemList.defaultIndex
        }
        // Reached only when the check passed, whether or not a player existed.
        player = null
    }

    fun randomDigits(): String {
        var code = ""
        try {
            val r: Random = SecureRandom.getInstance("SHA1PRNG")
            // Always appends ten digits. If SecureRandom fails first, the partial, possibly empty,
            // string is returned.
            for (i in 0..9) {
                code += r.nextInt(10).toString()

                if (code.length >= 10) {
                    break
                }
            }

            return code.substring(0, 10)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return code
    }

    @Throws(MalformedChunkException::class)
    fun throwIf(condition: Boolean) {
        if (condition) {
            throw MalformedChunkException(null)
        }
    }

    fun createStackFrame(name: String, e: Exception): StackTraceElement {
        val element = e.stackTrace[0]
        // Reads the first frame of e, so an exception with an empty stack trace makes this throw.
        return StackTraceElement("_COROUTINE." + name, "_", element.fileName, element.lineNumber)
    }

    fun editPreferences(store: PreferenceStore, transform: SuspendFunction2, completion: Completion): Any? {
        return store.update(j_2(transform, null), completion)
    }

    fun businessModel(): BusinessModel {
        return (BusinessModel.instanceHolder as LazyValue).value as BusinessModel
    }

    fun singletonListOf(element: Any?): List<Any?> {
        return Collections.singletonList(element)
    }

    // Six random letters, upper or lower case.
    fun randomLetters(): String {
        var letters: String
        try {
            val random: Random = SecureRandom.getInstance("SHA1PRNG")
            val buffer = StringBuffer()
            for (i in 0 until 6) {
                var value = Math.abs(random.nextInt() % 52)
                if (value >= 26) {
                    // Values 26 to 51 become 97 to 122, 'a' to 'z'. For example, 30 becomes 101,
                    // 'e'.
                    value += 71
                    buffer.append(value.toChar())
                } else {
                    // Values 0 to 25 become 65 to 90, 'A' to 'Z'.
                    value += 65
                    buffer.append(value.toChar())
                }
            }
            letters = buffer.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            // An empty result makes the substring call in generateKey throw unless the position is
            // 0.
            letters = ""
        }
        return letters
    }

    fun roundChecked(value: Float): Int {
        // Math.round maps NaN to 0, which would hide the bad input, so NaN is rejected here.
        if (value.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        return Math.round(value)
    }

    fun setTint(drawable: Drawable, color: Int) {
        drawable.setTint(color)
    }

    // Each chunk starts with a header byte: bits 3-6 hold the type, bit 2 marks one extra byte to skip,
    // bit 1 marks a varint length; without it the chunk runs to the end of the buffer.
    fun parseChunks(buffer: ByteBuffer): ArrayList<Chunk> {
        // Works on a read-only view, so the caller's buffer position and limit are left untouched.
        val readOnly = buffer.asReadOnlyBuffer()
        val list = ArrayList<Chunk>()
        while (readOnly.hasRemaining()) {
            val header = readOnly.get().toInt()
            val type = header shr 3 and 0xf
            if ((header shr 2 and 1) != 0) {
                // The skipped byte is not kept in the chunk.
                readOnly.get()
            }
            var length: Int
            if ((header shr 1 and 1) != 0) {
                length = 0
                for (shift in 0 until 8) {
                    val next = readOnly.get().toInt()
                    // Seven bits per byte, least significant first. For example, bytes 0x96 0x01
                    // give 0x16 | (1 shl 7) = 150.
                    length = length or ((next and 0x7f) shl (shift * 7))
                    if ((next and 0x80) == 0) {
                        break
                    }
                }
            } else {
                length = readOnly.remaining()
            }
            // The slice shares content with the input buffer. Its limit marks the chunk end, and a
            // length past the data makes this throw.
            val slice = readOnly.duplicate()
            (slice as Buffer).limit(readOnly.position() + length)
            list.add(Chunk(slice, type))
            (readOnly as Buffer).position(readOnly.position() + length)
        }
        return list
    }

    fun unwrapDrawable(drawable: Drawable): Drawable? {
        // Any TintWrapper gives null; the cast throws if it is not a TintWrapperImpl.
        if (drawable is TintWrapper) {
            drawable as TintWrapperImpl
            return null
        }
        return drawable
    }
}
