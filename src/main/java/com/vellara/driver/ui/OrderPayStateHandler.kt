/*
 * Responds to order payment updates on the payout screen, with action choosing the branch. For a
 * cash order it shows the cash layout, with a slide button labelled with the real total fee. For
 * any other order type it shows the confirm and cancel buttons, re-registers an observer on
 * payStatusEvent that uses action 0, and starts a Timer that reloads the order info. Action 0
 * later moves to the next step once payment is reported as true and stops that timer, so the
 * fragment's pollTimer is state that the branches cancel before replacing or dropping it.
 */
package com.vellara.driver.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatTextView
import app.res.StringRes
import kotlin.concurrent.timerTask
import java.util.Timer

class OrderPayStateHandler(
    private val fragment: PayoutMethodsFragment,
    private val action: Int,
) : (Any?) -> Unit {

    override fun invoke(result: Any?): Unit {
        when (action) {
            0 -> {
                // A false result leaves the timer running, so polling goes on.
                if (result as Boolean) {
                    val imm = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(fragment.binding.slideButton, 0)
                    // gotoNextStep runs only while the fragment is attached to an activity.
                    fragment.activity?.let { fragment.viewModel.gotoNextStep(it) }
                    fragment.pollTimer?.cancel()
                    // A null field marks that no poll is running.
                    fragment.pollTimer = null
                }
            }
            1 -> {
                val orderType = result as Int?
                // 1 means the order is paid in cash
                if (orderType == 1) {
                    (fragment.toolBarUtils.title as AppCompatTextView).setText(StringRes.order_bill_pay_cash)
                    fragment.binding.apply {
                        priceText.setText(fragment.getString(StringRes.order_state_payout_online))
                        slideButton.setVisibility(0)
                        cancelButton.setVisibility(8)
                        confirmButton.setVisibility(8)
                        titleText.setVisibility(0)
                        // The fee text is read once here; a later change to realTotalFeeText
                        // doesn't update the label.
                        slideButton.setText(fragment.getString(StringRes.order_bill_cash_received, fragment.viewModel.realTotalFeeText.value))
                    }
                    fragment.pollTimer?.cancel()
                    fragment.pollTimer = null
                } else {
                    (fragment.toolBarUtils.title as AppCompatTextView).setText(StringRes.order_bill_pay_online)
                    fragment.binding.apply {
                        priceText.setText(fragment.getString(StringRes.order_state_payout_cash))
                        slideButton.setVisibility(8)
                        cancelButton.setVisibility(0)
                        confirmButton.setVisibility(0)
                        titleText.setVisibility(8)
                    }
                    // Removing the observers first keeps repeated online emissions from stacking
                    // several observers on the same event.
                    fragment.viewModel.payStatusEvent.removeObservers(fragment.getViewLifecycleOwner())
                    fragment.viewModel.payStatusEvent.observe(
                        fragment.getViewLifecycleOwner(),
                        FunctionObserver(8, OrderPayStateHandler(fragment, 0))
                    )
                    // Any earlier timer is cancelled before the new one is made, so this path
                    // never leaves two polls running.
                    fragment.pollTimer?.cancel()
                    // repeats every five seconds until the timer is cancelled
                    Timer().also { fragment.pollTimer = it }.schedule(timerTask { fragment.viewModel.loadOrderInfo() }, 0, 5000)
                }
            }
            2 -> {
                fragment.binding.slideButton.reset()
            }
            else -> {
                // Actions 3 and above act like action 0 but only advance, without touching the
                // timer.
                if (result as Boolean) {
                    fragment.activity?.let { fragment.viewModel.gotoNextStep(it) }
                }
            }
        }
    }
}
