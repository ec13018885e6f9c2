package logging

import android.util.Log
import app.logging.Appender

/**
 * Writes the app's log lines to logcat, under the line's tag or the app's.
 */
class LogAppender : Appender {
    override fun append(priority: Int, tag: String?, message: String) {
        Log.println(priority, tag ?: "VellaraDriver", message)
    }
}
