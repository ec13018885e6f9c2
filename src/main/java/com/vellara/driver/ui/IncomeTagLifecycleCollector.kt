/*
 * Collects the fragment's additionalFee flow into OrderTagCollector mode 0 only while the fragment
 * is at least STARTED. repeatOnLifecycle cancels collection on stop, restarts it on the next
 * start, and keeps collect() suspended until the fragment is destroyed.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class IncomeTagLifecycleCollector(
    private val fragment: OrderPreviewMapFragment
) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            IncomeTagFlowCollector(fragment).collect()
        }
    }

    private class IncomeTagFlowCollector(
        private val fragment: OrderPreviewMapFragment
    ) {
        suspend fun collect() {
            fragment.viewModel.additionalFee
                .collect(OrderTagCollector(fragment, 0))
        }
    }
}
