/*
 * Starts recording for OrderCompleteFragment's activity and, only if that succeeds, requests the
 * order status.
 */
package com.vellara.driver.ui

import com.vellara.driver.service.ServiceController

class FragmentActionChecker(private val fragment: OrderCompleteFragment) {
    suspend operator fun invoke() {
        // A detached fragment makes this a no-op.
        val activity = fragment.activity ?: return
        val isOk = ServiceController.startRecordWithPermission(activity)
        if (isOk) {
            fragment.viewModel.requestOrderStatus(activity)
        }
    }
}
