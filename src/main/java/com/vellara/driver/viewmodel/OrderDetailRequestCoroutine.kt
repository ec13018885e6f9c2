/*
 * Sends a grab request for the current order of DriverOrderViewModel and puts the page into
 * Loading; GrabOrderCallback2 receives the reply.
 */
package com.vellara.driver.viewmodel

import com.vellara.driver.enums.PageState
import com.vellara.driver.model.BusinessModel
import com.vellara.driver.model.DriverManager
import app.util.AppUtils

fun DriverOrderViewModel.requestOrderDetail() {
    val order = currentOrder
    // With no current order or driver, the ids are sent as empty strings and 0.
    val requestMap = mutableMapOf<String, Any>(
        "channelOrderId" to (order?.channelOrderId ?: ""),
        "orderId" to (order?.userOrderId ?: ""),
        "driverId" to ((DriverManager.driverInfo.value)?.driver?.driverId
            ?: 0L)
    )
    pageState.value = PageState.Loading
    val model = BusinessModel.serviceLazy
    val callback = GrabOrderCallback2(this)
    AppUtils.launchInScope {
        model.grabOrder(requestMap, callback)
    }
}
