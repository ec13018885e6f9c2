/*
 * Collects the fragment view model's subtypeText into OrderTagCollector (mode 1) while the
 * fragment is at least STARTED; repeatOnLifecycle cancels the collection on stop and starts it
 * again on start.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleStateCollector(private val fragment: OrderPreviewMapFragment) {
    suspend fun collectWhileStarted() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.subtypeText.collect(OrderTagCollector(fragment, 1))
        }
    }
}
