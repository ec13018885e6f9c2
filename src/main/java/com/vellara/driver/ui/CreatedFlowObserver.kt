/*
 * Collects the fragment's view model waitCountDownFlow into an OrderUiFlowCollector tagged 1.
 * Collection starts each time the fragment reaches CREATED and is cancelled whenever its lifecycle
 * drops below that.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class CreatedFlowObserver(private val fragment: NaviFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            CreatedFlowCollector(fragment).invoke(this)
        }
    }

    class CreatedFlowCollector(private val fragment: NaviFragment) {
        suspend operator fun invoke(scope: CoroutineScope) {
            fragment.viewModel.waitCountDownFlow.collect(OrderUiFlowCollector(fragment, 1))
        }
    }
}
