package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the view model's order flow while the fragment is at least STARTED.
 */
class StartedStateCollector2(	private val fragment: HomeFragment): suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {

		// Collection is cancelled whenever the fragment drops below STARTED and restarts with a
		// new collector when it is STARTED again. The call returns only once the fragment is
		// destroyed.
		fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {

			fragment.viewModel.closeReviewDialog.collect(OrderStateCollector(fragment, 10))
		}
	}
}
