/*
 * Runs while the activity is at least STARTED, passing each routeList value from its view model to
 * a HeatmapCollector; collection is cancelled on stop and restarted on the next start.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class LifecycleStartedLauncher(private val activity: HeatMapActivity) {
    suspend fun launch(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // 开始收集数据
            OrderStateCollector(activity).collect()
        }
    }

    class OrderStateCollector(private val activity: HeatMapActivity) {
        suspend fun collect() {
            activity.viewModel.routeList.collect(HeatmapCollector(activity))
        }
    }
}
