/*
 * While the fragment is at least STARTED, collects isNotShuttleFlow into a StatusFlowCollector
 * built with 2.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun OrderCompleteFragment.startedLifecycleCoroutine() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.isNotShuttleFlow.collect(StatusFlowCollector(this@startedLifecycleCoroutine, 2))
    }
}
