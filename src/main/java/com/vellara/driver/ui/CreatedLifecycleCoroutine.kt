/*
 * While the fragment is at least CREATED, collects isUnpaidFlow into a StatusFlowCollector built
 * with 1.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun OrderCompleteFragment.createdLifecycleCoroutine() {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.isUnpaidFlow.collect(StatusFlowCollector(this@createdLifecycleCoroutine, 1))
    }
}
