/*
 * Sends DriverManager.lastError to a PayStatusCollector for the payout fragment while it is at
 * least STARTED. invoke suspends until the fragment is destroyed, so the caller runs it in its own
 * coroutine, as onCreateView does.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.vellara.driver.model.DriverManager
import kotlinx.coroutines.CoroutineScope

class StartedSharedEventObserver(private val fragment: PayoutMethodsFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StartedSharedEventCollector(fragment).invoke(this)
        }
    }

    class StartedSharedEventCollector(private val fragment: PayoutMethodsFragment) {
        suspend operator fun invoke(scope: CoroutineScope) {
            DriverManager.lastError.collect(PayStatusCollector(fragment))
        }
    }
}
