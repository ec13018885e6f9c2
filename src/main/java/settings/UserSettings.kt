package settings

import com.iflytek.tts.TtsManager
import com.vellara.driver.R
import com.vellara.driver.model.DriverManager
import com.vellara.driver.service.ServiceController
import com.vellara.driver.util.ScopeHolder
import com.vellara.driver.util.VellaraDriverHelper

/**
 * The driver's prompts while the app runs in the background behind the floating window.
 */
object UserSettings {
    /** Going to the background with an order in hand: asks the driver to keep the app in front. */
    @JvmStatic
    fun notifyOnline() {
        TtsManager.instance.startSpeaking(VellaraDriverHelper.application.getString(R.string.keep_foreground))
    }

    /** The floating window starts to pulse for a new order: announces it. */
    @JvmStatic
    fun notifyOrdersReceived() {
        TtsManager.instance.startSpeaking(VellaraDriverHelper.application.getString(R.string.orders_received))
    }

    /**
     * Every two minutes while an order is in hand in the background (OrderHeartbeatTask, on its
     * timer's thread): brings the window's text up to date on the main thread.
     */
    @JvmStatic
    fun refresh() {
        ScopeHolder.runOnMainThread {
            ServiceController.updateDriverState(
                DriverManager.isLocationEnabled.value,
                DriverManager.lastOnlineTime.value,
                false
            )
        }
    }

    /** The driver asked to go online or offline and the server agreed: announces the new status. */
    @JvmStatic
    fun saveLocationEnabled(online: Boolean) {
        val text = if (online) R.string.main_service_in_service else R.string.main_service_rest
        TtsManager.instance.startSpeaking(VellaraDriverHelper.application.getString(text))
    }

    /** A relay-order notice that must reach the driver was posted: announces it as well. */
    @JvmStatic
    fun markNotified() {
        TtsManager.instance.startSpeaking(VellaraDriverHelper.application.getString(R.string.orders_received))
    }
}
