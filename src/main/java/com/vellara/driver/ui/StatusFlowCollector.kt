/*
 * Applies values from order-complete flows to the fragment's views, reading each value by kind: 0
 * takes a relay order status string, 1 a Boolean for an unpaid fare, and any other kind a Boolean
 * for the money icon's arrow. Each branch casts value, so the flow feeding a collector must emit
 * the type its kind expects, or emit throws ClassCastException. Kind 0 also resets DriverManager's
 * service state. Kind 1 plays a recorded voice prompt when isBdt is true.
 */
package com.vellara.driver.ui

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import com.vellara.driver.model.DriverManager
import com.vellara.driver.util.VellaraDriverHelper
import com.vellara.driver.util.ScopeHolder
import kotlinx.coroutines.flow.FlowCollector
import app.logging.Logs
import app.player.ExoPlayerUtil
import com.vellara.driver.R
import app.res.StringRes
import java.util.Locale

class StatusFlowCollector(
    private val fragment: OrderCompleteFragment,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        var drawable: Drawable? = null

        when (kind) {
            0 -> {
                val status = value as String
                Logs.logDebug("relayOrderCancelStatus===>$status")
                if (status == "CANCEL_BY_CS" || status == "CANCEL_BY_USER") {
                    // The serviceStarted check and its reset below let a cancellation act once: a
                    // repeated cancel status after the flag is false changes nothing.
                    if (DriverManager.serviceStarted) {
                        val cancelMessage = fragment.getString(StringRes.main_relay_order_canceled_other)
                        fragment.showDialog(cancelMessage, false)
                        fragment.binding.backHomeButton.visibility = View.GONE
                        fragment.binding.finishContinueButton.visibility = View.VISIBLE
                        fragment.binding.restButton.visibility = View.VISIBLE
                        DriverManager.serviceStarted = false
                        // Emits null to pendingOrders without suspending; tryEmit returns false
                        // instead of waiting if the flow cannot take the value.
                        DriverManager.pendingOrders.tryEmit(null)
                    }
                }
                return
            }

            1 -> {
                val needAdvance = value as Boolean
                if (needAdvance) {
                    if (VellaraDriverHelper.isBdt()) {
                        fragment.binding.moneyNotPaidTipsBdt.visibility = View.VISIBLE
                        fragment.binding.moneyNotPaidTips.visibility = View.GONE
                        val base = "https://media.example/recording/cn/PleaseRemindPassengersToCompleteThePaymentBeforeDisembarking-"
                        val lang = Locale.getDefault().toLanguageTag()
                        Log.d("getSystemLanguage", "language：$lang")
                        // Example: zh-Hans-CN or zh-CN picks zh; zh-TW, zh-Hant-HK and en-US all
                        // pick zh-TW.
                        val suffix = if (lang.contains("Hans") || lang == "zh-CN") "zh" else "zh-TW"
                        Log.d("getSystemLanguage", "res：$suffix")
                        val urls = arrayOf("$base$suffix.mp3")
                        // Throws IllegalStateException if the player is not set up, before any
                        // playback is posted.
                        check(ExoPlayerUtil.isInitialized) { "ExoPlayerUtil is not initialized" }
                        // Playback is handed to the main thread rather than run on the collecting
                        // coroutine's thread.
                        ScopeHolder.runOnMainThread { ExoPlayerUtil.play(urls) }
                    } else {
                        fragment.binding.moneyNotPaidTips.visibility = View.VISIBLE
                        fragment.binding.moneyNotPaidTipsBdt.visibility = View.GONE
                    }
                } else {
                    // Both tip views hide whether or not isBdt is true; only the closing prompt
                    // depends on it.
                    fragment.binding.moneyNotPaidTipsBdt.visibility = View.GONE
                    fragment.binding.moneyNotPaidTips.visibility = View.GONE
                    if (VellaraDriverHelper.isBdt()) {
                        val base = "https://media.example/recording/cn/AfterThePaymentIsCompletedWeLookForwardToSeeingYouNextTime-"
                        val lang = Locale.getDefault().toLanguageTag()
                        Log.d("getSystemLanguage", "language：$lang")
                        val suffix = if (lang.contains("Hans") || lang == "zh-CN") "zh" else "zh-TW"
                        Log.d("getSystemLanguage", "res：$suffix")
                        val urls = arrayOf("$base$suffix.mp3")
                        check(ExoPlayerUtil.isInitialized) { "ExoPlayerUtil is not initialized" }
                        ScopeHolder.runOnMainThread { ExoPlayerUtil.play(urls) }
                    }
                }
                return
            }

            else -> {
                val showIcon = value as Boolean
                if (showIcon) {
                    val context = fragment.context
                    drawable = context?.getDrawable(R.drawable.icon_arrow_right_black)
                    drawable?.let {
                        // Converts 24 dp to pixels, rounding half up: density 2.75 gives 66 + 0.5
                        // = 66.5, so 66 px on each side.
                        val dp24 = (24f * fragment.binding.root.context.resources.displayMetrics.density + 0.5f).toInt()
                        it.setBounds(0, 0, dp24, (24f * fragment.binding.root.context.resources.displayMetrics.density + 0.5f).toInt())
                    }
                    // setCompoundDrawables draws with the bounds set above; without them the arrow
                    // would have empty bounds.
                    fragment.binding.iconMoney.setCompoundDrawables(null, null, drawable, null)
                    fragment.binding.iconMoney.isClickable = true
                } else {
                    // Removing the arrow and clickability together keeps both in step with
                    // showIcon.
                    fragment.binding.iconMoney.setCompoundDrawables(null, null, null, null)
                    fragment.binding.iconMoney.isClickable = false
                }
                return
            }
        }
    }

}
