/*
 * Collects selectedDistricts into a mode-0 DistrictFlowCollector only while the activity is
 * STARTED, so the OK button follows the selection while visible. Collection is cancelled on stop
 * and restarted with a fresh collector on start.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class DistrictStartedLaunchCoroutine(private val activity: DistrictSelectActivity) {

    suspend fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CollectDistrictsCoroutine(activity).invoke()
        }
    }

    class CollectDistrictsCoroutine(private val activity: DistrictSelectActivity) {
        suspend fun invoke() {
            activity.viewModel.selectedDistricts.collect(
                DistrictFlowCollector(
                    activity,
                    0
                )
            )
        }
    }
}
