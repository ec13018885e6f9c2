/*
 * Collects the view model's districtsState into a mode-2 DistrictFlowCollector while the activity
 * is at least STARTED. repeatOnLifecycle cancels collection on stop, restarts it with a new
 * collector on the next start, and keeps invoke suspended until the lifecycle is destroyed.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class DistrictPolicyLaunchCoroutine(private val activity: DistrictSelectActivity) {

    suspend fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CollectDistrictPolicyCoroutine(activity).invoke()
        }
    }

    class CollectDistrictPolicyCoroutine(private val activity: DistrictSelectActivity) {
        suspend fun invoke() {
            activity.viewModel.districtsState.collect(
                DistrictFlowCollector(
                    activity,
                    2
                )
            )
        }
    }
}
