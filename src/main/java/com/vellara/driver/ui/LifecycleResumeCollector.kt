package com.vellara.driver.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.vellara.driver.model.DriverManager

/**
 * Collect [DriverManager.isAutoAccept] only while the HomeFragment is RESUMED.
 * Uses viewLifecycleOwner so the collector stops when the fragment's view is gone.
 */
internal suspend inline fun HomeFragment.collectWhileResumed() {
    // Collection starts on each resume and is cancelled when the view drops below RESUMED. This
    // call suspends until the view lifecycle is destroyed.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        DriverManager.isAutoAccept.collect(OrderStateCollector(this@collectWhileResumed, 6))
    }
}
