/*
 * Suspends for the first value of refreshRequests, then opens PayoutMethodsActivity with that
 * value as driverOrderId and pageSource "orderDetail", both inside a "bundle" extra.
 */
package com.vellara.driver.ui

import android.content.Intent
import android.os.Bundle
import kotlinx.coroutines.flow.first

class PayoutMethodsLauncher(private val activity: OrderDetailActivity) {
    suspend operator fun invoke() {
        val orderId = activity.viewModel.refreshRequests.first()

        val intent = Intent(activity, PayoutMethodsActivity::class.java)
        val bundle = Bundle().apply {
            putLong("driverOrderId", orderId)
            putString("pageSource", "orderDetail")
        }
        intent.putExtra("bundle", bundle)
        // If PayoutMethodsActivity is already in the task, the activities above it are closed
        // instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
    }
}
