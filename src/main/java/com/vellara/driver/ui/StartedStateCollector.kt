/*
 * While STARTED, each non-null order-status event marks the order as charge-pay complete and is
 * then cleared.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun OrderCompleteFragment.collectStartedState() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.orderStatusEvents.collect {
            if (it != null) {
                viewModel.orderDetail.orderStatus =
                    DriverOrderStatus.ChargePayComplete.status
                // Resetting to null consumes the event, and the null check skips it.
                viewModel.orderStatusEvents.tryEmit(null)
            }
        }
    }
}
