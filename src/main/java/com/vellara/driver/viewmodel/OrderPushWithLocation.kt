/*
 * Sends an order status change with the driver's position. It reads the location once, then packs
 * the order id, status name and coordinates into an insertion-ordered map. It sets loading state
 * and the dispatched flag, then hands orderPush an OrderPushCallback carrying the order id and
 * speech text.
 */
package com.vellara.driver.viewmodel

import android.util.Log
import com.vellara.driver.enums.OrderState
import com.vellara.driver.enums.PageState
import com.vellara.driver.model.BusinessModel
import com.vellara.driver.model.DriverManager
import com.vellara.driver.service.LocationRecordManager
import java.util.LinkedHashMap
import kotlinx.coroutines.flow.first

suspend fun DriverOrderViewModel.orderPushWithLocation(
    orderId: Long,
    orderStatus: OrderState,
    ttsMsg: String?
): String {
    val currLocation = LocationRecordManager.getInstance().currlocation.first()
    Log.d(GrabOrderViewModel.TAG, "orderPush start $currLocation")

    val params: LinkedHashMap<String, Any?> = LinkedHashMap()
    orderId.also { params["orderId"] = it }
    orderStatus.also {
        params["orderStatus"] = it.name
    }
    // If the location or a coordinate is null, the key is still sent, with an empty string as its
    // value.
    currLocation?.longitude?.also {
        params["longitude"] = it
    } ?: kotlin.run {
        params["longitude"] = ""
    }
    currLocation?.latitude?.also {
        params["latitude"] = it
    } ?: kotlin.run {
        params["latitude"] = ""
    }

    pageState.value = PageState.Loading
    DriverManager.orderDispatched = true
    BusinessModel.getInstance().orderPush(params, OrderPushCallback(this, orderId, ttsMsg))
    return "Done"
}
