/*
 * Routes each value a flow emits to one of several handlers, chosen by the selector a, with b as
 * the object that handler works on. Every branch casts both value and b to the types it expects,
 * so a selector paired with the wrong object or value type throws ClassCastException. The handlers
 * update a dialog, a view, a timer or a remote fetch; emit keeps no state of its own. v_2 builds
 * this collector with selector 0 and itself as b.
 */
package androidx.databinding

import android.util.Log
import androidx.datastore.core.P_2
import androidx.datastore.core.b0_2
import com.vellara.driver.base.DialogActionListener
import com.vellara.driver.base.DismissListener
import com.vellara.driver.model.BusinessModel
import com.vellara.driver.model.DriverManager
import com.vellara.driver.service.LocationRecordManager
import com.vellara.driver.ui.GrabOrderActivity
import com.vellara.driver.ui.MenuClickListener
import com.vellara.driver.ui.OrderDetailActivity
import com.vellara.driver.ui.login.LoginSmsActivity
import com.vellara.driver.viewmodel.DriverHomeViewModel
import com.vellara.driver.viewmodel.FailCallback
import com.vellara.driver.viewmodel.OrderHallViewModel
import com.vellara.driver.viewmodel.OrderHallViewModel2
import app.dialog.CountryCode
import app.dialog.DialogContentView
import app.dialog.DialogParams
import app.dialog.ToastDialog
import app.logging.Logs
import app.res.DrawableBackgrounds
import app.res.StringRes
import app.res.ViewIds
import tasks.RecordTask
import java.util.LinkedHashMap
import java.util.Timer
import kotlinx.coroutines.flow.FlowCollector

// Shared flow collector: [a] selects which handler runs, [b] is the object it works on.
class t_2(
    val b: Any?,
    val a: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (a) {
            0 -> {
                // When get() on the weak listener c yields null, c.a() is called and nothing is
                // forwarded; otherwise f receives c.b, then 0, then c.c.
                val instance = b as v_2
                val binding = instance.c.get()
                if(binding == null) {
                    instance.c.a()
                }
                binding?.f(instance.c.b, 0, instance.c.c)
            }
            1 -> {
                val instance = b as P_2<Any?>
                // f(true) runs only when h.n() returns something other than a b0_2; a b0_2 result
                // makes this emission a no-op.
                if (instance.h.n() !is b0_2<*>) {
                    instance.f(true)
                }
            }
            2 -> {
                value as Long
                val instance = b as LocationRecordManager
                // The timer is rebuilt when nothing is marked running or the emitted interval
                // differs from the stored one: running at 5000 ms, a second 5000 is ignored, while
                // 10000 restarts it.
                if (!instance.running || LocationRecordManager.heartbeatIntervalMs != value) {
                    instance.running = false
                    LocationRecordManager.heartbeatIntervalMs = value
                    // While logged out, the new interval is stored but running stays false, so the
                    // next emission enters this block again even if its value is unchanged.
                    if (DriverManager.loginState.value == true) {
                        if (!instance.running) {
                            instance.running = true
                            // The old Timer is cancelled and purged because a cancelled Timer
                            // accepts no new tasks. The task starts at once and then repeats every
                            // heartbeatIntervalMs; a period of 0 or less makes schedule throw
                            // IllegalArgumentException.
                            instance.timer?.cancel()
                            instance.timer?.purge()
                            instance.timer = Timer()
                            instance.timer?.schedule(
                                RecordTask(instance, 3),
                                0,
                                LocationRecordManager.heartbeatIntervalMs
                            )
                        }
                    }
                }
            }
            3 -> {
                value as Pair<*, *>
                val instance = b as GrabOrderActivity
                // The pair's first element picks the success dialog or the error toast. Its second
                // element supplies the title or message, and a null there becomes an empty string.
                if (value.first as Boolean) {
                    // The held dialog is dismissed before the field is overwritten, since
                    // overwriting drops the only reference this branch keeps to it.
                    instance.routeUpdateJob?.dismiss2()
                    // cancelable is assigned twice and the later false wins, so the finished
                    // dialog cannot be cancelled; autoDismiss is true both times.
                    val params = DialogParams().apply {
                        cancelable = true
                        autoDismiss = true
                        context = instance
                        title = (value.second as String?) ?: ""
                        autoDismiss = true
                        positiveText = requireContext().getText(StringRes.grab_order_success_dlg_ok)
                        positiveListener = DialogActionListener(1)
                        negativeText = requireContext().getText(StringRes.grab_order_success_dlg_cancel)
                        negativeListener = DialogActionListener(2)
                        cancelable = false
                    }
                    val dialog = DialogContentView(params.requireContext(), 0)
                    dialog.params = params
                    dialog.cancelable = params.cancelable
                    dialog.cancelOnTouchOutside = params.cancelOnTouchOutside
                    instance.routeUpdateJob = dialog
                    instance.routeUpdateJob?.show2()
                    // The dismiss listener is attached only after show2 has been called.
                    instance.routeUpdateJob?.onDismissListener = DismissListener(1)

                } else {
                    instance.errorDialog?.dismiss2()
                    instance.errorDialog = ToastDialog(instance, (value.second as String?) ?: "")
                    instance.errorDialog?.clickListener = MenuClickListener(0)
                    instance.errorDialog?.show2()
                }
            }
            5 -> {
                value as Boolean
                val instance = b as OrderDetailActivity
                // true shows a right arrow and makes the action view clickable; false clears every
                // compound drawable and turns clicks off.
                if (value) {
                    val drawable = instance.getDrawable(DrawableBackgrounds.icon_arrow_right_black)
                    // setCompoundDrawables draws with bounds already set on the drawable, so they
                    // are set to 24 dp in pixels, rounded: density 2.0 gives 48.5, truncated to
                    // 48; density 1.5 gives 36.
                    drawable?.setBounds(
                        0,
                        0,
                        (24 * instance.binding.e.context.resources.displayMetrics.density + 0.5f).toInt(),
                        (24 * instance.binding.e.context.resources.displayMetrics.density + 0.5f).toInt()
                    )
                    instance.binding.actionView.setCompoundDrawables(null, null, drawable, null)
                    instance.binding.actionView.isClickable = true
                } else {
                    instance.binding.actionView.setCompoundDrawables(null, null, null, null)
                    instance.binding.actionView.isClickable = false
                }
            }
            6 -> {
                value as Int
                val instance = b as LoginSmsActivity
                // value is the seconds left: 0 restores the resend prompt, while 30 shows "30 "
                // followed by the seconds-to-resend string.
                if (value == 0) {
                    instance.binding.subtitleText.setText(StringRes.login_stepTwo_resend)
                } else {
                    instance.binding.subtitleText.text =
                        value.toString() + " " + instance.resources.getString(StringRes.login_stepTwo_seconds_resend)
                }
            }
            7 -> {
                value as Long
                Log.d("o", "find userOrderId $value")
                val instance = b as OrderHallViewModel
                // The request carries a single entry, the order id as decimal text, so 1024
                // becomes "1024". FailCallback receives the view model, these params and selector
                // 0.
                val params = LinkedHashMap<String, String>()
                params["userOrderId"] = value.toString()
                BusinessModel.serviceLazy.getDriverStore().fetchOrderHallDetail(
                    params,
                    FailCallback(instance, params, 0)
                )
            }
            8 -> {
                value as Long
                Log.d("w", "find userOrderId $value")
                val instance = b as OrderHallViewModel2
                // This is the same request as selector 7, made for OrderHallViewModel2, with
                // FailCallback selector 1.
                val params = LinkedHashMap<String, String>()
                params["userOrderId"] = value.toString()
                BusinessModel.serviceLazy.getDriverStore().fetchOrderHallDetail(
                    params,
                    FailCallback(instance, params, 1)
                )
            }
            else -> {
                // Every selector not matched above, 4 included, lands here and expects a String
                // value. Only the exact text "852" selects the HK code; anything else, an empty
                // string too, selects CH.
                value as String
                val instance = b as DriverHomeViewModel

                if (value == "852") {
                    instance.countryCode.g(CountryCode.COUNTRY_CODE_HK)
                } else {
                    instance.countryCode.g(CountryCode.COUNTRY_CODE_CH)
                }
            }
        }
    }
}
