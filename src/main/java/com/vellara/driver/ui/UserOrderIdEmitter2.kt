/*
 * Emits the bundle extra's userOrderId into orderIdFlow; with no bundle, nothing is emitted.
 */
package com.vellara.driver.ui

internal suspend fun emitUserOrderId(activity: GrabOrderActivity) {
    val extras = activity.intent.getBundleExtra("bundle")
    if (extras != null) {
        activity.viewModel.orderIdFlow.emit(extras.getLong("userOrderId"))
    }
}
