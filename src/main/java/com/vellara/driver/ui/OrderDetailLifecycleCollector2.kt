/*
 * Collects the activity's subtypeText flow into GrabOrderFlowCollector mode 2 only while the
 * activity is at least STARTED. repeatOnLifecycle cancels collection on stop, restarts it on the
 * next start, and keeps collect() suspended until the activity is destroyed.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class OrderDetailLifecycleCollector2(
    private val activity: GrabOrderDetailActivity
) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            OrderDetailFlowCollector(activity).collect()
        }
    }

    private class OrderDetailFlowCollector(
        private val activity: GrabOrderDetailActivity
    ) {
        suspend fun collect() {
            activity.viewModel.subtypeText
                .collect(GrabOrderFlowCollector(activity, 2))
        }
    }
}
