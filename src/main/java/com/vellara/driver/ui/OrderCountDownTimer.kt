/*
 * A one-second CountDownTimer whose constructor fixes mode and owner as a pair. Mode 0 holds an
 * OrderDetailActivity, mode 1 an OrderPreviewMapFragment with a fixed five-second run, and mode 2
 * a DriverOrderViewModel that times a wait. onTick and onFinish cast owner back according to mode,
 * so the two must stay matched. Only mode 2 acts on ticks.
 */
package com.vellara.driver.ui

import android.os.CountDownTimer
import android.util.Log
import com.vellara.driver.viewmodel.DriverOrderViewModel
import kotlin.jvm.internal.Ref
import app.logging.Logs
import app.res.StringRes

/**
 * 倒计时器，mode 决定 owner 的类型以及计时中、计时结束时的处理
 */
class OrderCountDownTimer : CountDownTimer {
    /**
     * Set only by the constructors, to 0, 1 or 2. onTick and onFinish treat any value other than 0
     * and 1 like 2.
     */
    val mode: Int
    val owner: Any

    /**
     * A null orderOfferTimeMillis throws NullPointerException at !! before the timer is built.
     */
    constructor(
        orderOfferTimeMillis : Long?,
        orderDetailActivity : OrderDetailActivity
    ) : super(orderOfferTimeMillis!!, 1000L) {
        mode = 0
        owner = orderDetailActivity
    }

    constructor(fragment: OrderPreviewMapFragment) : super(5000L, 1000L) {
        mode = 1
        owner = fragment
    }

    /**
     * The LongRef's element is read once here, so later changes to waitTime don't change this
     * timer's length.
     */
    constructor(waitTime: Ref.LongRef, viewModel: DriverOrderViewModel) : super(waitTime.element, 1000L) {
        mode = 2
        owner = viewModel
    }

    private fun updateRemaining(remaining: Long) {
    }

    private fun syncRemaining(remaining: Long) {
    }

    override fun onFinish() {
        when (mode) {
            // Once the offer time runs out, offline payment is turned off.
            0 -> (owner as OrderDetailActivity).viewModel.canPayOffline.setValue(false)
            1 -> {
                val fragment = owner as OrderPreviewMapFragment
                Log.d(fragment.TAG, "starCountDown--\u5012\u8ba1\u65f6\uff1aonFinish")
                val activity = fragment.activity
                // A fragment with no activity leaves the order neither marked confirmed nor
                // advanced.
                if (activity != null) {
                    fragment.viewModel.isOrderConfirmed = true
                    fragment.viewModel.gotoNextStep(activity)
                }
            }
            else -> {
                Logs.logDebug("startWaitDownTime: onFinish")
                (owner as DriverOrderViewModel).isWaitTimeout.setValue(true)
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (mode) {
            0, 1 -> {
            }
            else -> {
                val viewModel = owner as DriverOrderViewModel
                Logs.logDebug(
                    "startWaitDownTime: millisUntilFinished  $millisUntilFinished  waitCountDownNumber ${viewModel.waitCountDownNumber}"
                )
                try {
                    // The countdown shows only in the final stretch. With waitCountDownNumber
                    // 60000, a tick at 120000 ms does nothing. Each tick from 60000 ms down shows
                    // the countdown and emits the remaining milliseconds.
                    if (millisUntilFinished <= viewModel.waitCountDownNumber) {
                        viewModel.showWaitCountDown.setValue(true)
                        viewModel.waitCountDownFlow.tryEmit(millisUntilFinished)
                        // The wait-for-customer title is set only while isWaitFinished is false,
                        // so a finished wait keeps its title.
                        if (!viewModel.isWaitFinished.value) {
                            viewModel.stateTitle.setValue(
                                viewModel.appContext().getString(StringRes.order_state_wait_customer)
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions from these updates are printed and swallowed, so later ticks and
                    // onFinish still run.
                    e.printStackTrace()
                }
            }
        }
    }
}
