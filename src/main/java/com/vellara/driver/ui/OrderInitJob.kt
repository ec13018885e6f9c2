/*
 * Reads the order id from the intent's bundle, then either loads that order or re-emits the order
 * cached in DriverManager and clears it. Afterwards it publishes the id, fetches user ports with
 * callback tag 2 and stores pageSource as currentCityId.
 */
package com.vellara.driver.ui

import com.vellara.driver.model.DriverManager
import com.vellara.driver.viewmodel.ApiResultCallback
import locator.ServiceLocator
import app.logging.Logs

suspend fun ProcessOrderActivity.initOrderData() {
    // Without the bundle nothing below runs.
    val bundle = intent.getBundleExtra("bundle") ?: return
    // A missing key reads as 0, which skips the load below.
    val orderId = bundle.getLong("driverOrderId")
    Logs.withTag("ProcessOrderActivity")
        .log(3, "initOrderData orderId---$orderId currentOrderDetail:${DriverManager.currentOrder}")

    if (DriverManager.currentOrder == null) {
        if (orderId > 0) {
            viewModel.loadOrderById(orderId, false)
        }
    } else {
        viewModel.orderStatusEvents.emit(DriverManager.currentOrder)
        // Clearing the cache after emitting keeps a later init from reusing this order.
        DriverManager.currentOrder = null
    }
    viewModel.orderIdFlow.emit(orderId)


    ServiceLocator.get().fetchUserPorts(ApiResultCallback(viewModel, 2))

    viewModel.currentCityId = bundle.getString("pageSource", "")
}
