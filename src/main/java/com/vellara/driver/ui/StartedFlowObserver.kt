/*
 * Collects DriverManager.orderStatus into an OrderUiFlowCollector tagged 0 only while the fragment
 * is at least STARTED. repeatOnLifecycle cancels collection on stop and builds a fresh collector,
 * with a new OrderUiFlowCollector, on each restart.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.vellara.driver.model.DriverManager
import kotlinx.coroutines.CoroutineScope

class StartedFlowObserver(private val fragment: NaviFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StartedFlowCollector(fragment).invoke(this)
        }
    }

    class StartedFlowCollector(private val fragment: NaviFragment) {
        suspend operator fun invoke(scope: CoroutineScope) {
            DriverManager.orderStatus.collect(OrderUiFlowCollector(fragment, 0))
        }
    }
}
