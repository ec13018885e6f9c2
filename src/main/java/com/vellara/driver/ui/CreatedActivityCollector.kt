/*
 * Collects the view model's grabFailed flow into a GrabOrderFlowCollector built with 1 while the
 * activity is at least CREATED, and restarts that collection each time the activity returns to
 * that state.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class CreatedActivityCollector(private val activity: GrabOrderDetailActivity) {
    class ViewModelYCollector(private val activity: GrabOrderDetailActivity) {
        suspend fun invoke() {
            activity.viewModel.grabFailed.collect(
                GrabOrderFlowCollector(activity, 1),
            )
        }
    }

    suspend fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            ViewModelYCollector(activity).invoke()
        }
    }
}
