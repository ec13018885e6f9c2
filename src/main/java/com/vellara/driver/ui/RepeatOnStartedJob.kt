/*
 * Collects the fragment's cancel-policy events with ErrorMessageCollector only while it is
 * STARTED, restarting each time it starts again.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class RepeatOnStartedJob(
    private val owner: NaviFragment
) {
    suspend fun run() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            owner.viewModel.cancelPolicyEvent.collect(ErrorMessageCollector(owner))
        }
    }
}
