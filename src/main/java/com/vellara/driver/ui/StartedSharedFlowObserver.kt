/*
 * Collects DriverManager.alertEvents into an OrderUiFlowCollector tagged 2 while the fragment is
 * at least STARTED. Collection is cancelled on stop and starts again on the next start with a new
 * collector.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.vellara.driver.model.DriverManager
import kotlinx.coroutines.CoroutineScope

class StartedSharedFlowObserver(private val fragment: NaviFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StartedSharedFlowCollector(fragment).invoke(this)
        }
    }

    class StartedSharedFlowCollector(private val fragment: NaviFragment) {
        suspend operator fun invoke(scope: CoroutineScope) {
            DriverManager.alertEvents.collect(OrderUiFlowCollector(fragment, 2))
        }
    }
}
