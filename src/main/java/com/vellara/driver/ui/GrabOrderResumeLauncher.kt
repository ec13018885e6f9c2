/*
 * Collects remainingSeconds into a mode-0 GrabOrderFlowCollector only while the activity is
 * resumed, restarting collection on each resume; invoke suspends until destruction.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class GrabOrderResumeLauncher(private val activity: GrabOrderDetailActivity) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            activity.viewModel.remainingSeconds.collect(
                GrabOrderFlowCollector(
                    activity,
                    mode = 0
                )
            )
        }
    }
}
