/*
 * Collects DriverManager's last order result into an order-state collector while the home fragment
 * is at least CREATED, and starts collecting again whenever that state is reached anew.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.vellara.driver.model.DriverManager
import kotlinx.coroutines.CoroutineScope

/**
 * 在 CREATED 状态下收集 DriverManager.lastOrderResult
 */
internal class ReceiverLauncher(private val host: HomeFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        host.repeatOnLifecycle(Lifecycle.State.CREATED) {
            DriverManager.lastOrderResult.collect(OrderStateCollector(host, 2))
        }
    }
}
