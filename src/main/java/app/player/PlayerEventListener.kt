package app.player

import android.util.Log
import androidx.media3.common.G_2
import androidx.media3.common.J_2
import app.callbacks.LogFormatter

class PlayerEventListener : J_2 {
    override fun i(playbackState: Int) {
        LogFormatter.logValue(playbackState, "onPlaybackStateChanged: ", "ExoPlayerUtil")
        // State 4 releases the player outright; all other states are only logged.
        if (playbackState == 4) {
            ExoPlayerUtil.releasePlayer()
        }
    }

    override fun x(error: G_2) {
            val player = ExoPlayerUtil.player
            if (player != null) {
                val timeline = player.o()
                // An empty timeline counts as -1, which falls through to releasing the player
                // instead of trying to recover.
                val previousWindowIndex = if (timeline.p()) -1 else {
                    val currentWindowIndex = player.l()
                    player.D()
                    player.D()
                    timeline.e(currentWindowIndex, 0, false)
                }
                if (previousWindowIndex != -1) {
                    // The timeline is read again here rather than reusing the first one, and the
                    // index is recomputed against it.
                    val timeline2 = player.o()
                    val previousWindowIndex2 = if (timeline2.p()) -1 else {
                        val currentWindowIndex2 = player.l()
                        player.D()
                        player.D()
                        timeline2.e(currentWindowIndex2, 0, false)
                    }
                    if (previousWindowIndex2 == -1) {
                        player.D()
                    } else if (previousWindowIndex2 == player.l()) {
                        player.e(player.l(), true)
                    } else {
                        player.e(previousWindowIndex2, false)
                    }
                    player.w()
                    player.D()
                    player.A(1, true)
                } else {
                    ExoPlayerUtil.releasePlayer()
                }
            } else {
                ExoPlayerUtil.releasePlayer()
            }
            // Logged after either branch, so the error is recorded whether the player recovered or
            // was released.
            Log.d("ExoPlayerUtil", "onPlayerError: ${error.message}")
    }
}
