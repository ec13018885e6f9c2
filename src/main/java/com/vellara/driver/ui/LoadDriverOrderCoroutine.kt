/*
 * Emits any cached current order to the view model at once, then asks for a refresh of the order
 * id carried in the intent bundle.
 */
package com.vellara.driver.ui

import android.text.TextUtils
import com.vellara.driver.model.DriverManager

suspend fun OrderDetailActivity.loadDriverOrder() {
    val bundle = intent.getBundleExtra("bundle") ?: return
    val driverOrderId = bundle.getLong("driverOrderId")

    val temp = DriverManager.currentOrder
    if (temp != null) {
        viewModel.orderDetailFlow.emit(temp)
        // Cleared so the cached order is consumed only once.
        DriverManager.currentOrder = null
        if (TextUtils.isEmpty(viewModel.orderId.getValue())) {}
    }
    viewModel.refreshRequests.emit(driverOrderId)
}
