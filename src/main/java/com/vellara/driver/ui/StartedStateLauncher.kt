/*
 * Collects the view model's cancel-policy events while the order map fragment is at least STARTED,
 * stops when the fragment falls below that state, and resumes when it starts again.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * 在 STARTED 状态下收集 viewModel.cancelPolicyFlow
 */
internal class StartedStateLauncher(private val host: OrderConfirmMapFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        host.repeatOnLifecycle(Lifecycle.State.STARTED) {
            host.viewModel.cancelPolicyEvent.collect(CancelPolicyCollector(host))
        }
    }
}
