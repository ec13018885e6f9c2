/*
 * Reruns refreshData on each status change, collecting only while the fragment is at least
 * started.
 */
package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun HomeFragment.observeState() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.statusChanged.collect { refreshData() }
    }
}
