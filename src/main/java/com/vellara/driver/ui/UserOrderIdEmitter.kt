package com.vellara.driver.ui

/**
 * 从 Intent 中提取 userOrderId 并发送到 ViewModel
 */
class UserOrderIdEmitter(private val activity: GrabRealTimeOrderActivity) {

    /**
     * Nothing is emitted without the "bundle" extra. A bundle lacking userOrderId emits 0.
     */
    suspend fun emit() {

        // 1. 从 Activity Intent 中取出 bundle
        val bundle = activity.intent.getBundleExtra("bundle")

        bundle?.let {

            // 2. 提取 userOrderId
            val orderId = it.getLong("userOrderId")

            // 3. 将 orderId 写入 ViewModel
            activity.viewModel.orderIdFlow.emit(orderId)
        }
    }
}
