/*
 * Collects DriverManager's selected-order flow into the home fragment's notification collector
 * while the fragment is at least CREATED, so collection also runs when the fragment is not
 * visible.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.vellara.driver.model.DriverManager
import kotlinx.coroutines.CoroutineScope

/**
 * 在 CREATED 状态下收集 DriverManager.selectedOrder
 */
internal class OrderNotifyLauncher(private val host: HomeFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        host.repeatOnLifecycle(Lifecycle.State.CREATED) {
            DriverManager.selectedOrder.collect(OrderNotifyCollector2(host))
        }
    }
}
