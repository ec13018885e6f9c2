/*
 * Collects order status events from the activity's view model and passes each one to
 * ProcessOrderFlowCollector. collectState suspends until the calling coroutine is cancelled.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal class ProcessOrderStateCollector(
    private val activity: ProcessOrderActivity,
) {
    /**
     * 页面至少处于 STARTED 状态时收集订单状态事件
     */
    suspend fun collectState() {
        activity.viewModel.orderStatusEvents.flowWithLifecycle(
            activity.lifecycle,
            Lifecycle.State.STARTED
        ).collect(ProcessOrderFlowCollector(activity))
    }
}
