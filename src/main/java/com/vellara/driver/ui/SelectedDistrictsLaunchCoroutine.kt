/*
 * Collects DriverManager.orderRoute, a flow held outside the activity's view model, into a mode-1
 * DistrictFlowCollector while the activity is STARTED, so the district list adapter is rebuilt
 * from each emitted list. Collection stops on stop and resumes with a new collector on start.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.vellara.driver.model.DriverManager

class SelectedDistrictsLaunchCoroutine(private val activity: DistrictSelectActivity) {

    suspend fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CollectSelectedDistrictsCoroutine(activity).invoke()
        }
    }

    class CollectSelectedDistrictsCoroutine(private val activity: DistrictSelectActivity) {
        suspend fun invoke() {
            DriverManager.orderRoute.collect(
                DistrictFlowCollector(
                    activity,
                    1
                )
            )
        }
    }
}
