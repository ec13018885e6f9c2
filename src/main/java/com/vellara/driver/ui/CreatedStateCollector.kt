/*
 * While the fragment is at least CREATED, each non-empty pending-order list opens the wait-payment
 * dialog; the host must be a DriverMainActivity.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.vellara.driver.model.DriverManager

suspend fun OrderCompleteFragment.collectCreatedState() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        DriverManager.pendingOrders.collect { orders ->
            if (orders.isNotEmpty()) {
                (requireActivity() as DriverMainActivity).showWaitPaymentDialog()
            }
        }
    }
}
