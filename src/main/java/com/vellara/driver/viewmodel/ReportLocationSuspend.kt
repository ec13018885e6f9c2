/*
 * Reports the driver's position for the current order. It gathers the driver id, the order id,
 * latitude, longitude and order status into a string map and hands that map to an ApiCallTask2
 * started through AppUtils.launchInScope. The two callbacks are wrapped in AbandonOrderCallback
 * and run later, after this function has already returned.
 */
package com.vellara.driver.viewmodel

import com.amap.api.services.core.LatLonPoint
import com.vellara.driver.bean.LoginBean
import com.vellara.driver.bean.OrderHallBean
import com.vellara.driver.model.ApiCallTask2
import com.vellara.driver.model.DriverManager
import com.vellara.driver.model.BusinessModel
import app.util.AppUtils

/**
 * Sends the driver's current position for the order shown in the order hall.
 * Missing values are sent as the text "null".
 */
internal suspend fun OrderHallViewModel2.sendLocationReport(
    callback: (String?) -> Unit,
    fail: (String?) -> Unit
) {
    // LinkedHashMap keeps the keys in the order they are put in, so the request fields always come
    // out in the order written here.
    val linkedHashMap = LinkedHashMap<String, String>()
    val driverInfo = DriverManager.driverInfo.value as LoginBean.DriverInfo?
    linkedHashMap["driverId"] = driverInfo?.driver?.driverId.toString()
    val orderData: OrderHallBean.Data? = this.orderData
    linkedHashMap["userOrderId"] = orderData?.userOrderId.toString()
    linkedHashMap["latitude"] = (currentLocation.value as LatLonPoint?)?.latitude.toString()
    linkedHashMap["longitude"] = (currentLocation.value as LatLonPoint?)?.longitude.toString()
    val orderData2: OrderHallBean.Data? = this.orderData
    linkedHashMap["orderStatus"] = orderData2?.orderStatus.toString()
    val businessModel = BusinessModel.serviceLazy
    AppUtils.launchInScope(
        ApiCallTask2(businessModel, linkedHashMap, AbandonOrderCallback(callback, fail), 6)
    )
}
