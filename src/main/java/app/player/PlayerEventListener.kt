package app.player

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.callbacks.LogFormatter

class PlayerEventListener : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        Log.d("ExoPlayerUtil", LogFormatter.concat(playbackState, "onPlaybackStateChanged: "))
        // STATE_ENDED releases the player outright; all other states are only logged.
        if (playbackState == Player.STATE_ENDED) {
            ExoPlayerUtil.releasePlayer()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
            val player = ExoPlayerUtil.player
            if (player != null) {
                // An empty timeline or the last item has no next item, which falls through
                // to releasing the player instead of trying to recover.
                if (player.hasNextMediaItem()) {
                    player.seekToNextMediaItem()
                    player.prepare()
                    player.playWhenReady = true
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
