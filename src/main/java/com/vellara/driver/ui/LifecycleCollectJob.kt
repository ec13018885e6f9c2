/*
 * While the fragment is at least STARTED, forwards closeCancelDialog emissions to an
 * OrderStateCollector tagged 1.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun HomeFragment.collectUiEvents() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.closeCancelDialog.collect(OrderStateCollector(this@collectUiEvents, 1))
    }
}
