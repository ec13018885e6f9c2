/*
 * Chooses one of two layouts by mode, which the constructors fix: the observer constructor gives a
 * centred cancel confirmation whose reset button counts down, and the plain one gives a fee list
 * that closes on tap. The three Any fields change meaning by mode, so every cast must match it.
 * The countdown starts when the dialog is shown and is cancelled on dismissal. setItems may run
 * before createView, because it keeps the list in data and createView passes that list on once the
 * adapter exists.
 */
package app.dialog

import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.content.DialogInterface
import androidx.recyclerview.widget.LinearLayoutManager
import com.vellara.driver.base.BaseDialog
import com.vellara.driver.ui.HomeStateObserver
import com.vellara.driver.ui.adapter.FeeDetailAdapter
import app.ui.binding.ResetContinueBinding as DialogCancelOrderBinding
import app.ui.binding.FeeBreakdownBinding as DialogFeeBreakdownBinding
import app.res.StringRes

// Mode 0 is the cancel confirmation with a countdown, mode 1 the fee breakdown.
class OrderCancelDialog : BaseDialog {

    // Mode 0: the layout binding; mode 1: the fee adapter.
    var binding: Any? = null
    // Mode 0: the countdown timer; mode 1: the fee items.
    var data: Any? = null
    // Mode 0: the observer told when the countdown ends; mode 1: the layout binding.
    var listener: Any? = null
    val mode: Int

    constructor(context: Context) : super(context) {
        mode = 1
    }
    constructor(context: Context, listener: HomeStateObserver) : super(context) {
        this.listener = listener
        data = CancelCountdownTimer(this, context)
        mode = 0
        gravity = Gravity.CENTER
        canceledOnTouchOutside = false
    }

    override fun createView(): View {
        return when (mode) {
            0 -> {
                binding = DialogCancelOrderBinding.inflate(LayoutInflater.from(context))
                (binding as DialogCancelOrderBinding).confirmButton.setOnClickListener(ConfirmClickListener(this, 0))
                (binding as DialogCancelOrderBinding).resetButton.setOnClickListener(ConfirmClickListener(this, 1))
                (binding as DialogCancelOrderBinding).resetButton.text = context.getString(StringRes.order_cancel_dialog_rest, "10")
                // Tying start to show and cancel to dismiss stops a dismissed dialog from later
                // reporting "finish" or being closed again by the timer.
                onShowListener = DialogInterface.OnShowListener {
                    (data as CountDownTimer).start()
                }
                onDismissListener = DialogInterface.OnDismissListener {
                    (data as CountDownTimer).cancel()
                }
                (binding as DialogCancelOrderBinding).root
            }
            else -> {
                listener = DialogFeeBreakdownBinding.inflate(LayoutInflater.from(context)).apply {
                    binding = FeeDetailAdapter(0)
                    rvList.layoutManager = LinearLayoutManager(context)
                    rvList.adapter = binding as FeeDetailAdapter
                }
                (data as List<*>?)?.let { items ->
                    setItems(items)
                }
                (listener as DialogFeeBreakdownBinding).flContainer.setOnClickListener {
                    dismiss2()
                }
                (listener as DialogFeeBreakdownBinding).root
            }
        }
    }

    /**
     * Stores the list, then, if the adapter exists, replaces its items with the non-null entries
     * and redraws; for example, [a, null, b] leaves the adapter holding [a, b]. A null list clears
     * the adapter, and before createView only data changes.
     */
    fun setItems(items: List<*>?) {
        data = items
        val pdpAdapter = (binding as FeeDetailAdapter?)
        pdpAdapter?.run {
            val fee1 = this.items
            fee1.clear()
            items?.let {
                fee1.addAll(it.filterNotNull())
            }
            Log.d("NotifyDataSetChanged", "idp-->$fee1")
            notifyDataSetChanged()
        }
    }
}
