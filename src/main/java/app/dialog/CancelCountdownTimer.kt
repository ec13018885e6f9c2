/*
 * Runs a ten-second countdown in one-second ticks for an OrderCancelDialog in mode 0, writing the
 * seconds left into its reset button, then notifying its observer with "finish" and closing it.
 */
package app.dialog

import android.content.Context
import android.os.CountDownTimer
import com.vellara.driver.ui.HomeStateObserver
import app.ui.binding.ResetContinueBinding as DialogCancelOrderBinding
import app.res.StringRes

class CancelCountdownTimer(val host:OrderCancelDialog, val context:Context):CountDownTimer(10000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        (host.binding as DialogCancelOrderBinding).resetButton.text = context.getString(StringRes.order_cancel_dialog_rest, (millisUntilFinished / 1000).toString())
    }

    override fun onFinish() {
        // When the listener is null the notice is skipped, but the dialog still closes.
        host.listener?.let {
            (it as HomeStateObserver).invoke("finish")
        }
        host.dismiss2()
    }
}
