/*
 * Keeps one shared ExoPlayer that speaks a queue of prompt URLs, alongside small helpers for
 * random codes, stack frames, rounding and tinting. play releases any earlier player, builds one
 * that reads through AudioDownloads' cache factory when there is one, rewrites each URL with
 * serverUrl and starts playback. PlayerEventListener calls releasePlayer when the queue ends or
 * when an error leaves no next item.
 */
package app.player

import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import audio.AudioDownloads
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.dokit.ServerManager
import java.security.SecureRandom
import java.util.Collections
import java.util.Random

object ExoPlayerUtil {
    var player: ExoPlayer? = null
    /** Whether VellaraDriverHelper.init set up the prompts' download cache. */
    val isInitialized: Boolean get() = AudioDownloads.initialized
    /** True from play until the player is released (the navigation voice keeps quiet then). */
    var isSpeaking: Boolean = false


    var manufacturer = "unknown"
    var model = "unknown"
    var osVersion = "unknown"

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
        // isSpeaking is cleared before the check, so it is false even when the check throws
        // IllegalStateException because AudioDownloads is not initialized.
        isSpeaking = false
        check(isInitialized) { "ExoPlayerUtil is not initialized" }
        player?.let {
            it.stop()
            it.clearMediaItems()
            Log.d("ExoPlayerImpl", "Release " + Integer.toHexString(System.identityHashCode(it)))
            it.release()
        }
        player = null
    }

    /**
     * Plays the prompts one after another through the download cache, releasing any earlier
     * player first (the player releases itself when it has played them all).
     */
    fun play(urls: Array<String>) {
        // Because releasePlayer runs first, play also throws before building anything while
        // AudioDownloads is not initialized.
        releasePlayer()
        val application = VellaraDriverHelper.application
        val builder = ExoPlayer.Builder(application)
        val cacheFactory = AudioDownloads.sourceFactory
        if (cacheFactory != null) {
            builder.setMediaSourceFactory(DefaultMediaSourceFactory(cacheFactory))
        }
        val exoPlayer = builder.build()
        player = exoPlayer
        Log.d("ExoPlayerUtil", "url: " + urls.joinToString(", ") { "\"" + it + "\"" })
        exoPlayer.volume = 1.0f
        for (url in urls) {
            exoPlayer.addMediaItem(MediaItem.fromUri(serverUrl(url)))
        }
        exoPlayer.prepare()
        // At STATE_ENDED this listener releases the player, which sets player back to null and
        // isSpeaking back to false.
        exoPlayer.addListener(PlayerEventListener())
        exoPlayer.playWhenReady = true
        isSpeaking = true
    }

    /**
     * Where a prompt is fetched: with the server setting (ServerManager) the server it names serves
     * the prompts' hosts under media/<host>/; without it the URL stays as written.
     */
    private fun serverUrl(url: String): String {
        // A null config or a null h5MainUrl keeps the URL as it is; otherwise only the host and
        // path are kept, so any query is dropped, e.g. host h and path /a.mp3 give root +
        // "media/h/a.mp3".
        val root = ServerManager.loadServerConfig(null)?.h5MainUrl ?: return url
        val uri = Uri.parse(url)
        return root + "media/" + uri.host + uri.path
    }

    fun randomDigits(): String {
        var code = ""
        try {
            val r: Random = SecureRandom.getInstance("SHA1PRNG")
            // Each of the ten passes appends one digit, so the break is reached on the tenth pass;
            // if SecureRandom fails, the digits built so far, possibly none, are returned.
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

    fun createStackFrame(name: String, e: Exception): StackTraceElement {
        // The file and line are copied from the top frame, and an empty stack trace throws here;
        // e.g. name "load" gives class "_COROUTINE.load" with method "_".
        val element = e.stackTrace[0]
        return StackTraceElement("_COROUTINE." + name, "_", element.fileName, element.lineNumber)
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
                // nextInt() % 52 lies in -51..51, so abs gives 0..51: values 0–25 plus 65 give
                // 'A'–'Z', and values 26–51 plus 71 give 97–122, 'a'–'z', e.g. 30 becomes 'e'.
                var value = Math.abs(random.nextInt() % 52)
                if (value >= 26) {
                    value += 71
                    buffer.append(value.toChar())
                } else {
                    value += 65
                    buffer.append(value.toChar())
                }
            }
            letters = buffer.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure to get SHA1PRNG gives an empty string rather than an exception.
            letters = ""
        }
        return letters
    }

    fun roundChecked(value: Float): Int {
        // Math.round would turn NaN into 0, so NaN is rejected here; other values round half up,
        // e.g. 2.5f to 3 and -2.5f to -2.
        if (value.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        return Math.round(value)
    }

    fun setTint(drawable: Drawable, color: Int) {
        drawable.setTint(color)
    }
}
