/*
 * Collects the view model's pageEvents flow into a GrabOrderFlowCollector2 while the activity is
 * at least STARTED. The collect is cancelled when the activity stops and started anew when it
 * starts again.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class StartedActivityCollector(private val activity: GrabOrderDetailActivity) {
    class ViewModelTextCollector(private val activity: GrabOrderDetailActivity) {
        suspend fun invoke() {
            activity.viewModel.pageEvents.collect(GrabOrderFlowCollector2(activity))
        }
    }

    suspend fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ViewModelTextCollector(activity).invoke()
        }
    }
}
