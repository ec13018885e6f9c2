/*
 * Reads the current location once, builds the completed request from it and the order id, marks
 * the page loading and the order dispatched, then sends it. OrderPushCompletedCallback handles the
 * reply later, so "Done" only means the request went out.
 */
package com.vellara.driver.viewmodel

import android.util.Log
import com.vellara.driver.bean.OrderPushCompletedRequest
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.BusinessModel
import com.vellara.driver.model.DriverManager
import com.vellara.driver.service.LocationRecordManager
import kotlinx.coroutines.flow.first

suspend fun ProcessOrderViewModel.orderPushCompletedWithLocation(
    orderId: Long
): String {
    // first() suspends until the location flow yields a value, then stops collecting.
    val currLocation = LocationRecordManager.getInstance().currlocation.first()
    Log.d(ProcessOrderViewModel.TAG, "$currLocation")

    val request: OrderPushCompletedRequest = getOrderPushCompletedRequest(orderId, currLocation)
    Log.d(ProcessOrderViewModel.TAG, "$request")

    pageState.postValue(PageState.Loading)
    DriverManager.orderDispatched = true
    BusinessModel.getInstance().orderPushCompleted(request, OrderPushCompletedCallback(this))
    return "Done"
}
